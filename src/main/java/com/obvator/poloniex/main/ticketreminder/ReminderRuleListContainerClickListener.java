/*
 * Handles clicks on the reminder rule list container screen, with one listener class serving two
 * buttons that differ only by actionId. Action 0 asks the hosting activity to go back. Any other
 * id builds a ReminderRuleManageFragment, sets its is_spot argument from the pager page now shown,
 * and hands it to the shared open-fragment callback kept by CommonController. Both paths report
 * the click to the Sensors Data auto-track helper and then return.
 */
package com.obvator.poloniex.main.ticketreminder;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.obvator.poloniex.databinding.FragmentReminderRuleContainerListBinding;
import com.obvator.poloniex.main.common.CommonController;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReminderRuleListContainerClickListener implements View.OnClickListener {
    /** 0 navigates back, any other value opens the rule management screen. */
    public final int actionId;
    /**
     * The container whose activity and view binding each click reads, so the result follows the
     * container's state at click time, not at construction.
     */
    public final ReminderRuleListContainerFragment fragment;

    public ReminderRuleListContainerClickListener(ReminderRuleListContainerFragment reminderRuleListContainerFragment, int i) {
        this.actionId = i;
        this.fragment = reminderRuleListContainerFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        ReminderRuleListContainerFragment reminderRuleListContainerFragment = this.fragment;
        switch (i) {
            case 0: {
                int defaultTab = ReminderRuleListContainerFragment.defaultTab;
                // getActivity returns null while the fragment is detached; the back step is then
                // skipped, but the click is still tracked.
                ComponentActivity activity = reminderRuleListContainerFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                int defaultTab = ReminderRuleListContainerFragment.defaultTab;
                Fragment manageFragment = new ReminderRuleManageFragment();
                Bundle arg = new Bundle();
                // The first pager page holds the spot rules.
                arg.putBoolean("is_spot",
                        ((FragmentReminderRuleContainerListBinding) reminderRuleListContainerFragment.getBinding()).viewpager.getCurrentItem() == 0);
                // The arguments are attached before the fragment is handed on, so is_spot travels
                // with it into the open callback; for example, pager page 1 gives is_spot false.
                manageFragment.setArguments(arg);
                Function1<Fragment, Unit> openFragmentInvoke = CommonController.Companion.getOpenFragment();
                // The open-fragment callback can be null; the manage fragment is then built but
                // not shown, and the click is still tracked.
                if (openFragmentInvoke != null) {
                    openFragmentInvoke.invoke(manageFragment);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
