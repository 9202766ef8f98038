/*
 * Collapses the spot earn product screen's app bar whenever the watched view gains focus.
 */
package com.obvator.poloniex.main.earn;

import android.view.View;

import com.obvator.poloniex.databinding.SpotEarnProductControllerBinding;

public final class SpotEarnProductFocusListener implements View.OnFocusChangeListener {
    public final SpotEarnProductFragment fragment;

    public SpotEarnProductFocusListener(SpotEarnProductFragment spotEarnProductFragment) {
        this.fragment = spotEarnProductFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int initialTabPosition = SpotEarnProductFragment.INITIAL_TAB_POSITION;
        // Nothing runs when focus is lost, so the bar stays collapsed until something else expands
        // it.
        if (hasFocus) {
            ((SpotEarnProductControllerBinding) this.fragment.getBinding()).appBarLayout.setExpanded(false);
        }
    }
}
