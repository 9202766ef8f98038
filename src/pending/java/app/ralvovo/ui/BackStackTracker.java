/*
 * Keeps CommonController.currentFragment in step with the fragment back stack. Registered as a
 * back-stack listener, on every change it asks the controller for its FragmentManager and stores
 * the fragment that CollectionsKt.H picks from that manager's fragment list.
 */
package app.ralvovo.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obvator.poloniex.main.common.CommonController;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BackStackTracker implements FragmentManager.OnBackStackChangedListener {
    public final CommonController controller;

    public BackStackTracker(CommonController commonController) {
        this.controller = commonController;
    }

    @Override
    public final void onBackStackChanged() {
        Fragment fragment;
        List<Fragment> fragments;
        CommonController.Companion companion = CommonController.companion;
        CommonController controller = this.controller;
        FragmentManager findFragmentManager = controller.findFragmentManager();
        // Any null along the chain (no manager, no list, or a null from H) still overwrites
        // currentFragment, with null, instead of keeping the previous fragment.
        if (findFragmentManager == null || (fragments = findFragmentManager.getFragments()) == null || (fragment = (Fragment) CollectionsKt.H(fragments)) == null) {
            fragment = null;
        }
        controller.currentFragment = fragment;
    }
}
