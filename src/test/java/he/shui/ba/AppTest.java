/*
 * Robolectric tests that drive the app through its real screens: they click tabs, rows and
 * buttons, run queued main-thread work with idle, and check views, the latest popup, dialog and
 * toast, and the intents captured instead of started. Tests that need data save records to the
 * database before starting MainActivity.
 */
package he.shui.ba;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import he.shui.ba.activty.MainActivity;
import he.shui.ba.entity.WaterModel;
import he.shui.ba.view.TargetDialog;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen gives the list room to lay out several rows, which row reads by child index.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AppTest {

    /**
     * Runs work queued on the main looper, such as committed fragment transactions, so views
     * reflect it before assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Child 0 of the list is the header, so position 1 is the first record row.
     */
    static String row(Activity activity, int position) {
        return text(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.list)).getChildAt(position)).getChildAt(0));
    }

    /**
     * Returns the content of the latest popup window, which the mark click opens.
     */
    static View openMark(Activity activity) {
        activity.findViewById(R.id.mark).performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Robolectric records started intents without launching them, so this builds the activity
     * named by the intent the mine row sent.
     */
    static Activity open(int row) throws Exception {
        MainActivity main = start();
        main.findViewById(R.id.tabMine).performClick();
        main.findViewById(row).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
    }

    /**
     * These pages set a bare TextView as content, so it is the first child of
     * android.R.id.content.
     */
    static String page(int row) throws Exception {
        return text(((ViewGroup) open(row).findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void startsOnHomeAndSwitchesToMine() {
        MainActivity activity = start();
        assertTrue(activity.findViewById(R.id.mark).isShown());
        activity.findViewById(R.id.tabMine).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.about).isShown());
        assertFalse(activity.findViewById(R.id.mark).isShown());
    }

    @Test
    public void homeShowsTodaysRecordsNewestFirst() {
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // One millisecond before today's midnight, midnight itself and now: only the last two are
        // today, so the total is 200 + 300 = 500.
        long[] times = {midnight - 1, midnight, System.currentTimeMillis()};
        for (int i = 0; i < 3; i++) {
            WaterModel model = new WaterModel();
            model.setAmount(100 * (i + 1));
            model.setTime(times[i]);
            model.save();
        }
        MainActivity activity = start();
        assertEquals("500ml", text(activity.findViewById(R.id.curWater)));
        assertEquals("300ml", row(activity, 1));
        assertEquals("200ml", row(activity, 2));
    }

    @Test
    public void markAddsRecordsByPresetAndTape() {
        MainActivity activity = start();
        View popup = openMark(activity);
        popup.findViewById(R.id.defaultValue2).performClick();
        // The chosen preset takes the highlight background and the first preset loses it.
        assertNull(popup.findViewById(R.id.defaultValue1).getBackground());
        assertNotNull(popup.findViewById(R.id.defaultValue2).getBackground());
        popup.findViewById(R.id.sureBtn).performClick();

        popup = openMark(activity);
        View tape = popup.findViewById(R.id.seekView);
        // A drag from x 100 to x 40 moves the tape from 250 to 310, so the total becomes 200 + 310
        // = 510.
        tape.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 5, 0));
        tape.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 5, 0));
        popup.findViewById(R.id.sureBtn).performClick();
        assertEquals("510ml", text(activity.findViewById(R.id.curWater)));
        // A fresh start reloads from the database, newest record first.
        activity = start();
        assertEquals("310ml", row(activity, 1));
        assertEquals("200ml", row(activity, 2));
    }

    @Test
    public void backClosesTheMarkPopupFirst() {
        MainActivity activity = start();
        openMark(activity);
        // The first back only closes the popup; the second finishes the activity.
        activity.onBackPressed();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void targetDialogRefusesEmptyAndKeepsTheNewTarget() {
        MainActivity activity = start();
        activity.findViewById(R.id.qmui_dialog_edit_right_icon).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // OK on an empty entry must toast, keep the dialog open and leave the default 2000.
        ok.performClick();
        assertEquals("请输入目标", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(2000, TargetDialog.getTarget());

        ((TextView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("1500");
        // The entry in the dialog's custom area is saved and shown as the home page's total.
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1500ml", text(activity.findViewById(R.id.totalWater)));
        assertEquals(1500, TargetDialog.getTarget());
    }

    @Test
    public void mineRowsOpenRulesPrivacyAndAbout() throws Exception {
        assertTrue(page(R.id.userrule).startsWith("用户协议"));
        assertTrue(page(R.id.privacy).startsWith("隐私政策"));
        // The About text joins the app name and the build's version name.
        assertEquals("喝水吧\n\n版本 1.0", page(R.id.about));
    }

    @Test
    public void feedbackRefusesEmptyAndHandsTheTextToAChooser() throws Exception {
        Activity feedback = open(R.id.feedback);
        feedback.findViewById(R.id.send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        ((TextView) feedback.findViewById(R.id.content)).setText("好用");
        feedback.findViewById(R.id.send).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        // The send intent arrives wrapped in a chooser, its text in the inner intent's EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("好用", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
