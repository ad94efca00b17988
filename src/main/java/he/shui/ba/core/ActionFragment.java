/*
 * Gives subclasses one entry point, requestPendingAction, that runs their pending action at once.
 */
package he.shui.ba.core;

import he.shui.ba.base.BaseFragment;

public abstract class ActionFragment extends BaseFragment {

    protected abstract void runPendingAction();

    protected void requestPendingAction() {
        runPendingAction();
    }
}
