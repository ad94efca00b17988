/*
 * Shows today's water intake and lets the user log a new drink or change the daily target. init
 * builds a list whose header holds a ring progress and text fields, then loadTodayRecords fills
 * todayRecords with today's stored WaterModel rows, newest first. refreshSummary sums those rows
 * into drunkAmount and redraws the header against targetAmount. The header's mark button and the
 * top bar icon each store a view id in pendingActionId and call requestPendingAction.
 * runPendingAction later reads that id to open the bottom popup, which is built lazily, or the
 * target dialog. Confirming the popup saves a record, puts it at the front of todayRecords,
 * refreshes the header and posts an AddWaterModel event.
 */
package he.shui.ba.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.shui.ba.R;
import he.shui.ba.core.ActionFragment;
import he.shui.ba.adapter.WaterRecordAdapter;
import he.shui.ba.entity.AddWaterModel;
import he.shui.ba.entity.WaterModel;
import he.shui.ba.view.TargetDialog;
import he.shui.ba.view.ring.CircleProgress;
import he.shui.ba.view.tapel.TapeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class HomeFragment extends ActionFragment implements View.OnClickListener {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    // id of the view whose action runs in runPendingAction(), View.NO_ID if none
    private int    pendingActionId = View.NO_ID;
    /**
     * Sum of the amounts in todayRecords; refreshSummary recomputes it from scratch and never
     * adjusts it by a single record.
     */
    private int    drunkAmount;
    /**
     * Daily goal, read from TargetDialog when init runs and replaced whenever the dialog reports a
     * new target.
     */
    private int    targetAmount;
    /**
     * Shared between the adapter and this fragment, so it is always changed in place and followed
     * by notifyDataSetChanged.
     */
    private List<WaterModel> todayRecords;
    private WaterRecordAdapter recordAdapter;
    private CircleProgress progressView;
    private TextView curWaterText;
    private TextView totalWaterText;
    private TextView tipTimeText;
    private PopupWindow markPopup;
    private TextView   markValueText;
    private TextView   defaultValue1Text;
    private TextView   defaultValue2Text;
    private TextView   defaultValue3Text;
    private TextView   defaultValue4Text;
    private TapeView   tapeView;
    private TargetDialog targetDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.framgment_home_ui;
    }

    @Override
    protected void init() {
        // Both clicks only record which action is wanted; the popup or dialog opens later from
        // runPendingAction.
        topBar.setTitle("喝水");
        topBar.addRightImageButton(R.mipmap.tab1_set_icon, R.id.qmui_dialog_edit_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingActionId = R.id.qmui_dialog_edit_right_icon;
                requestPendingAction();
            }
        });
        targetAmount = TargetDialog.getTarget();
        todayRecords = new ArrayList<>();
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordAdapter = new WaterRecordAdapter(todayRecords);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.home_header, null);
        progressView = header.findViewById(R.id.progress);
        // The maximum is set before loadTodayRecords so that the first setProgress call is
        // measured against the stored target.
        progressView.setMaxValue(targetAmount);
        curWaterText = header.findViewById(R.id.curWater);
        totalWaterText = header.findViewById(R.id.totalWater);
        tipTimeText = header.findViewById(R.id.tipTime);
        header.findViewById(R.id.mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingActionId = R.id.mark;
                requestPendingAction();
            }
        });
        // The header sits in the adapter as its own row, so it scrolls together with the records.
        recordAdapter.addHeaderView(header);
        list.setAdapter(recordAdapter);

        loadTodayRecords();

    }

    private void initMarkPopup() {
        View markView = LayoutInflater.from(getActivity()).inflate(R.layout.tab1_mark_view, null, false);
        tapeView = markView.findViewById(R.id.seekView);
        // The tape reports a float, and the cast truncates it, so 249.8 is shown as "249ml". The
        // confirm button later parses this text back.
        tapeView.setOnValueChangeListener(new TapeView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                markValueText.setText((int) value + "ml");
            }
        });

        markValueText = markView.findViewById(R.id.value);
        defaultValue1Text = markView.findViewById(R.id.defaultValue1);
        defaultValue2Text = markView.findViewById(R.id.defaultValue2);
        defaultValue3Text = markView.findViewById(R.id.defaultValue3);
        defaultValue4Text = markView.findViewById(R.id.defaultValue4);

        defaultValue1Text.setOnClickListener(this);
        defaultValue2Text.setOnClickListener(this);
        defaultValue3Text.setOnClickListener(this);
        defaultValue4Text.setOnClickListener(this);
        markView.findViewById(R.id.sureBtn).setOnClickListener(this);

        markPopup = new PopupWindow(markView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // An empty background drawable, together with outside-touchable, lets a tap outside the
        // popup close it.
        markPopup.setBackgroundDrawable(new BitmapDrawable());
        markPopup.setOutsideTouchable(true);
        markPopup.setTouchable(true);
        markPopup.setAnimationStyle(R.style.MyPopWindowAnim);
    }

    // Collects the records saved since today's midnight, newest first
    private void loadTodayRecords() {
        List<WaterModel> waterModels = LitePal.findAll(WaterModel.class);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so March gives 2, and adding 1 makes it 3, padded to
        // "03". The string is then parsed back to get the epoch millis of today's local midnight.
        String midnight = String.format("%d-%02d-%02d 00:00:00", year, month, day);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long time = simpleDateFormat.parse(midnight).getTime();
            // The scan walks backward from the last stored row and stops at the first row before
            // midnight. This assumes rows are stored in ascending time order, as onClick saves
            // them with the current time. The result is newest first, matching the order in which
            // onClick puts new records at the front.
            for (int i = waterModels.size() - 1; i >= 0; i--) {
                WaterModel m = waterModels.get(i);
                if (m.getTime() >= time) {
                    todayRecords.add(m);
                } else {
                    break;
                }
            }
            refreshSummary();
            recordAdapter.notifyDataSetChanged();
        } catch (ParseException e) {
            // If parsing fails, the list stays empty and the header is never refreshed.
            e.printStackTrace();
        }
    }

    private void showMarkPopup() {
        markPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The dialog and its listener are created once and reused on every later open.
     */
    private void showTargetDialog() {
        if (targetDialog == null) {
            targetDialog = new TargetDialog(getActivity());
            targetDialog.setOnTargetChangeListener(new TargetDialog.OnTargetChangeListener() {
                @Override
                public void onTargetChange(int target) {
                    targetAmount = target;
                    totalWaterText.setText(targetAmount + "ml");
                    progressView.setMaxValue(targetAmount);
                    // Progress is reapplied after the maximum changes so the ring is redrawn
                    // against the new target. The event carries no model, so listeners get a
                    // target change and no new drink.
                    progressView.setProgress(drunkAmount);
                    EventBus.getDefault().post(new AddWaterModel(null));
                }
            });
        }
        targetDialog.show();
    }

    private void refreshSummary() {
        drunkAmount = 0;
        for (int i = 0; i < todayRecords.size(); i++) {
            WaterModel model = todayRecords.get(i);
            drunkAmount += model.getAmount();
        }
        // For 350 drunk, the text is "350ml" with length 5: characters 0 to 3 are drawn at 50dp
        // and the trailing "ml" (3 to 5) at 24dp. With nothing drunk it reads "0ml".
        SpannableString ss = new SpannableString(drunkAmount + "ml");
        ss.setSpan(new AbsoluteSizeSpan(50, true), 0, ss.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(24, true), ss.length() - 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        curWaterText.setText(ss);
        progressView.setProgress(drunkAmount);
        totalWaterText.setText(targetAmount + "ml");
        // The pattern puts the AM/PM marker before a 24-hour time, for example "PM14:05".
        SimpleDateFormat sd = new SimpleDateFormat("aHH:mm");
        tipTimeText.setText(sd.format(new Date()));
    }

    @Override
    protected void runPendingAction() {
        // The work is posted to the top bar's message queue so it runs on the UI thread after the
        // current pass. The id is reset afterwards, so each request opens its popup or dialog only
        // once.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingActionId == R.id.mark) {
                    if (markPopup == null) {
                        initMarkPopup();
                    }
                    showMarkPopup();
                } else if (pendingActionId == R.id.qmui_dialog_edit_right_icon) {
                    showTargetDialog();
                }
                pendingActionId = View.NO_ID;
            }
        });
    }

    /**
     * Returns true only when it actually closed a visible popup, so a caller can tell whether
     * anything was dismissed.
     */
    public boolean dismissMarkPopup() {
        if (markPopup != null && markPopup.isShowing()) {
            markPopup.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each preset highlights only itself, clears the other three, and copies its tag into
            // the value text in the same "<n>ml" form that the tape writes.
            case R.id.defaultValue1:
                defaultValue1Text.setBackgroundResource(R.mipmap.tab1_mark_sel);
                defaultValue2Text.setBackgroundResource(0);
                defaultValue3Text.setBackgroundResource(0);
                defaultValue4Text.setBackgroundResource(0);
                markValueText.setText(defaultValue1Text.getTag() + "ml");
                break;
            case R.id.defaultValue2:
                defaultValue2Text.setBackgroundResource(R.mipmap.tab1_mark_sel);
                defaultValue1Text.setBackgroundResource(0);
                defaultValue3Text.setBackgroundResource(0);
                defaultValue4Text.setBackgroundResource(0);
                markValueText.setText(defaultValue2Text.getTag() + "ml");
                break;
            case R.id.defaultValue3:
                defaultValue3Text.setBackgroundResource(R.mipmap.tab1_mark_sel);
                defaultValue2Text.setBackgroundResource(0);
                defaultValue1Text.setBackgroundResource(0);
                defaultValue4Text.setBackgroundResource(0);
                markValueText.setText(defaultValue3Text.getTag() + "ml");
                break;
            case R.id.defaultValue4:
                defaultValue4Text.setBackgroundResource(R.mipmap.tab1_mark_sel);
                defaultValue2Text.setBackgroundResource(0);
                defaultValue3Text.setBackgroundResource(0);
                defaultValue1Text.setBackgroundResource(0);
                markValueText.setText(defaultValue4Text.getTag() + "ml");
                break;
            case R.id.sureBtn:
                // The value text must be an integer followed by "ml", or parseInt throws. For
                // "250ml" the saved amount is 250.
                String value = markValueText.getText().toString().replace("ml", "");
                WaterModel model = new WaterModel();
                model.setAmount(Integer.parseInt(value));
                model.setTime(System.currentTimeMillis());
                model.save();
                // Both branches put the new record at the front, which keeps todayRecords newest
                // first.
                if (todayRecords.size() == 0) {
                    todayRecords.add(model);
                } else {
                    todayRecords.add(0, model);
                }
                refreshSummary();
                recordAdapter.notifyDataSetChanged();
                markPopup.dismiss();
                // The event carries the saved model so listeners can react to the new drink.
                EventBus.getDefault().post(new AddWaterModel(model));
                break;
            default:
                break;
        }
    }
}
