/*
 * Shows either the user agreement or the privacy text as a plain page, chosen by the int extra
 * that start puts in.
 */
package he.shui.ba.activty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        // Only type 1 gives the agreement; any other value, or a missing extra (default 0), gives
        // the privacy text.
        page.setText(getIntent().getIntExtra("type", 0) == 1
                ? "用户协议\n\n本应用免费记录每日饮水，仅供参考。"
                : "隐私政策\n\n饮水记录和每日目标只保存在本机，不会上传。");
        setContentView(page);
    }
}
