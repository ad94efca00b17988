/*
 * Assigns HomeFragment's topBar, list and rootView from the inflated view by id. Each lookup fails
 * at once if its view is missing or has the wrong type. unbind clears nothing, so the fields keep
 * their views.
 */
package he.shui.ba.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.shui.ba.R;

public class HomeFragment_ViewBinding implements Unbinder {
	public HomeFragment_ViewBinding(HomeFragment target, View source) {
		target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
		target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
		target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
	}

	@Override
	public void unbind() {
	}
}
