/*
 * Hosts the home and mine pages in one container and switches between them with two tabs, showing
 * one fragment and hiding the other so both keep their state. Back first lets the home page close
 * its mark popup.
 */
package he.shui.ba.activty;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import he.shui.ba.R;
import he.shui.ba.fragment.HomeFragment;
import he.shui.ba.fragment.MineFragment;

public class MainActivity extends AppCompatActivity {

    private final HomeFragment home = new HomeFragment();
    private final MineFragment mine = new MineFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction().add(R.id.content, home).add(R.id.content, mine)
                .hide(mine).commit();
        findViewById(R.id.tabHome).setOnClickListener(v -> show(home, mine));
        findViewById(R.id.tabMine).setOnClickListener(v -> show(mine, home));
    }

    private void show(Fragment shown, Fragment hidden) {
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
    }

    @Override
    public void onBackPressed() {
        // dismissMarkPopup returns false when nothing was open; only then does back go on to the
        // default finish.
        if (!home.dismissMarkPopup()) {
            super.onBackPressed();
        }
    }
}
