/*
 * Asks for the daily water target as a number and owns its storage: getTarget reads it from the
 * app's preferences file, and OK writes the entry there before telling the listener and closing.
 */
package he.shui.ba.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import he.shui.ba.App;

public class TargetDialog extends AlertDialog {

    public interface OnTargetChangeListener {
        void onTargetChange(int target);
    }

    private static final String KEY_TARGET = "target";
    private final EditText input;
    private OnTargetChangeListener listener;

    public TargetDialog(Context context) {
        super(context);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        setTitle("每日目标(ml)");
        setView(input);
        // The null listener only makes the button exist; its real handler is set in onCreate, once
        // getButton can return it.
        setButton(BUTTON_POSITIVE, "确定", (OnClickListener) null);
    }

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("water", Context.MODE_PRIVATE);
    }

    public static int getTarget() {
        // 2000 until a target has been saved.
        return preferences().getInt(KEY_TARGET, 2000);
    }

    public void setOnTargetChangeListener(OnTargetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button's own handler would close the dialog on an empty entry too.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.isEmpty()) {
                Toast.makeText(getContext(), "请输入目标", Toast.LENGTH_SHORT).show();
                return;
            }
            int target = Integer.parseInt(text);
            // Saved before the listener runs, so a listener calling getTarget sees the new value;
            // the listener must be set before OK is pressed.
            preferences().edit().putInt(KEY_TARGET, target).apply();
            listener.onTargetChange(target);
            dismiss();
        });
    }
}
