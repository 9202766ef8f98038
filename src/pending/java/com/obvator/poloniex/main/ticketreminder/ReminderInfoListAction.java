/*
 * Supplies two lazily run actions for ReminderInfoListFragment, picked by actionId when invoke is
 * called. Action 0 builds the fragment's ReminderInfoListAdapter, wiring in handlers 0 and 1 and a
 * nested action with id 1. Any other id opens a SymbolSearchFragment set for spot or futures pairs
 * to match the fragment, with handler 3 registered to receive the chosen pair. The search branch
 * returns Unit, while action 0 returns the new adapter.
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

public final class ReminderInfoListAction implements Function0 {
    /** 0 creates the list adapter, any other value opens the symbol search. */
    public final int actionId;
    public final ReminderInfoListFragment fragment;

    public ReminderInfoListAction(ReminderInfoListFragment reminderInfoListFragment, int i) {
        this.actionId = i;
        this.fragment = reminderInfoListFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        ReminderInfoListFragment reminderInfoListFragment = this.fragment;
        switch (i) {
            case 0: {
                int defaultCode = ReminderInfoListFragment.DEFAULT_CODE;
                // The nested action has id 1, so invoking it runs the default branch below and
                // opens symbol search for this same fragment.
                return new ReminderInfoListAdapter(new ReminderInfoListHandler(reminderInfoListFragment, 0), new ReminderInfoListAction(reminderInfoListFragment, 1), new ReminderInfoListHandler(reminderInfoListFragment, 1), null, 8);
            }
            default: {
                int defaultCode = ReminderInfoListFragment.DEFAULT_CODE;
                SymbolSearchFragment symbolSearchFragment = new SymbolSearchFragment();
                Bundle arg = k.d("param_current_selected", "");
                // is_future is the negation of isSpot, so a spot list searches spot pairs: isSpot
                // true gives is_future false.
                arg.putBoolean("is_future", !reminderInfoListFragment.isSpot);
                arg.putBoolean("show_all", false);
                arg.putInt("type", 1);
                // The selection callback is set before the fragment is opened, so a chosen pair is
                // routed back to this list fragment through handler id 3.
                symbolSearchFragment.onPairSelected = new ReminderInfoListHandler(reminderInfoListFragment, 3);
                symbolSearchFragment.setArguments(arg);
                Function1<Fragment, Unit> openFragmentInvoke = CommonController.Companion.getOpenFragment();
                // With no open-fragment callback registered, the search fragment is built but not
                // shown, and Unit is still returned.
                if (openFragmentInvoke != null) {
                    openFragmentInvoke.invoke(symbolSearchFragment);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
