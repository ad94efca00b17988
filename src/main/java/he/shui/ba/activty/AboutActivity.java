/*
 * Shows a plain text page with the app's name and the installed version name, read from the
 * package manager for this app's own package; a missing package is rethrown as an unchecked error.
 */
package he.shui.ba.activty;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import he.shui.ba.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        try {
            page.setText(getString(R.string.app_name) + "\n\n版本 "
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        setContentView(page);
    }
}
