/*
 * Shows the "Mine" tab with a titled top bar and four rows that open other screens. User rules and
 * privacy both open PrivacyActivity, with 1 and 0 telling them apart, while feedback and about
 * each start their own activity.
 */
package he.shui.ba.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.shui.ba.R;
import he.shui.ba.activty.AboutActivity;
import he.shui.ba.activty.FeedBackActivity;
import he.shui.ba.activty.PrivacyActivity;
import he.shui.ba.base.BaseFragment;

public class MineFragment extends BaseFragment {

	@BindView(R.id.topbar)
	QMUITopBarLayout topBar;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mine_ui;
	}

	@Override
	protected void init() {
		topBar.setTitle("我的");
	}

	/**
	 * Clicks reach this method through MineFragment_ViewBinding. An id outside the four cases does
	 * nothing.
	 */
	@OnClick({R.id.userrule, R.id.privacy, R.id.feedback, R.id.about})
	public void onClick(View source) {
		switch (source.getId()) {
			case R.id.userrule:
				PrivacyActivity.start(getActivity(), 1);
				break;
			case R.id.privacy:
				PrivacyActivity.start(getActivity(), 0);
				break;
			case R.id.feedback:
				startActivity(new Intent(getActivity(), FeedBackActivity.class));
				break;
			case R.id.about:
				startActivity(new Intent(getActivity(), AboutActivity.class));
				break;
		}
	}
}
