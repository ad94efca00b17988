/*
 * Wires MineFragment to its view: topBar is looked up by id and must exist with the right type.
 * The about, feedback, privacy and userrule rows each get a click listener that forwards to
 * MineFragment.onClick, which tells them apart by view id. unbind clears neither the field nor the
 * listeners.
 */
package he.shui.ba.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.shui.ba.R;

public class MineFragment_ViewBinding implements Unbinder {
	public MineFragment_ViewBinding(MineFragment target, View source) {
		target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
		// DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap does not
		// open the same screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.userrule, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
	}
}
