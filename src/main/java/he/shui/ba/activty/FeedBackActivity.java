/*
 * Takes free-text feedback and hands it as a plain-text send to whatever app the user picks from a
 * system chooser; the app itself neither stores nor sends it.
 */
package he.shui.ba.activty;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import he.shui.ba.R;

public class FeedBackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        EditText content = findViewById(R.id.content);
        findViewById(R.id.send).setOnClickListener(v -> {
            String text = content.getText().toString();
            // An empty entry only shows a toast and starts nothing; text of spaces alone is not
            // empty and is sent.
            if (text.isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text), "发送反馈"));
        });
    }
}
