/*
 * Kotlin Function0 that, when invoked, selects one row of the subscribe fragment's list adapter
 * and reports the chosen position to the adapter's item click listener.
 */
package com.obvator.poloniex.main.earn.subscribe;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectPositionAction implements Function0 {
    public final boolean enabled;
    public final SpotEarnSubscribeFragment.ListAdapter adapter;
    public final int position;

    public SelectPositionAction(boolean enabled, SpotEarnSubscribeFragment.ListAdapter adapter, int position) {
        this.enabled = enabled;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = SpotEarnSubscribeFragment.ListAdapter.ListHolder.ITEM_TYPE;
        // When enabled is true the call does nothing and only returns Unit.
        if (!this.enabled) {
            SpotEarnSubscribeFragment.ListAdapter listAdapter = this.adapter;
            int selected = this.position;
            // Redraws only on a real change: with selectedPosition 2 and position 2 no refresh
            // happens, but the listener below still receives 2.
            if (selected != listAdapter.selectedPosition) {
                listAdapter.selectedPosition = selected;
                listAdapter.notifyDataSetChanged();
            }
            SubscribeFragmentValueHandler subscribeFragmentValueHandler = listAdapter.itemClickListener;
            // The listener may be unset, and the selection still updates in that case.
            if (subscribeFragmentValueHandler != null) {
                subscribeFragmentValueHandler.invoke(Integer.valueOf(selected));
            }
        }
        return Unit.INSTANCE;
    }
}
