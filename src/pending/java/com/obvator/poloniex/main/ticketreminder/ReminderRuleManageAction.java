/*
 * Supplies two lazily run actions for ReminderRuleManageFragment, picked by actionId when invoke
 * is called. Action 0 builds a ReminderInfoListAdapter with handler 0, a nested action with id 1,
 * no third callback and a CallbackDispatcher with id 0. Any other id opens a SymbolSearchFragment
 * limited to spot or futures pairs to match the fragment, with handler 1 registered to take the
 * chosen pair. Action 0 returns the adapter, and the search branch returns Unit.
 */
package com.obvator.poloniex.main.ticketreminder;

import android.os.Bundle;

import androidx.camera.core.impl.k;
import androidx.fragment.app.Fragment;

import com.obvator.poloniex.main.common.CommonController;
import com.obvator.poloniex.main.search.SymbolSearchFragment;
import com.obvator.poloniex.main.ticketreminder.adapter.ReminderInfoListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReminderRuleManageAction implements Function0 {
    /** 0 creates the list adapter, any other value opens the symbol search. */
    public final int actionId;
    public final ReminderRuleManageFragment fragment;

    public ReminderRuleManageAction(ReminderRuleManageFragment reminderRuleManageFragment, int i) {
        this.actionId = i;
        this.fragment = reminderRuleManageFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        ReminderRuleManageFragment reminderRuleManageFragment = this.fragment;
        switch (i) {
            case 0: {
                int defaultIndex = ReminderRuleManageFragment.defaultIndex;
                // Invoking the nested id-1 action reaches the default branch below, so the adapter
                // can start symbol search for this manage fragment.
                return new ReminderInfoListAdapter(new ReminderRuleManageHandler(reminderRuleManageFragment, 0), new ReminderRuleManageAction(reminderRuleManageFragment, 1), null, new CallbackDispatcher(reminderRuleManageFragment, 0), 4);
            }
            default: {
                int defaultIndex = ReminderRuleManageFragment.defaultIndex;
                SymbolSearchFragment symbolSearchFragment = new SymbolSearchFragment();
                Bundle arg = k.d("param_current_selected", "");
                // The market type comes from the fragment's isSpot flag, inverted: a futures
                // manage screen (isSpot false) opens search with is_future true.
                arg.putBoolean("is_future", !reminderRuleManageFragment.isSpot);
                arg.putBoolean("show_all", false);
                arg.putInt("type", 1);
                // The pair-selected callback is attached before the fragment is opened, so a
                // selection is delivered to this manage fragment through handler id 1.
                symbolSearchFragment.onPairSelected = new ReminderRuleManageHandler(reminderRuleManageFragment, 1);
                symbolSearchFragment.setArguments(arg);
                Function1<Fragment, Unit> openFragmentInvoke = CommonController.Companion.getOpenFragment();
                // If no open-fragment callback is registered, nothing is shown and the action
                // still returns Unit.
                if (openFragmentInvoke != null) {
                    openFragmentInvoke.invoke(symbolSearchFragment);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
