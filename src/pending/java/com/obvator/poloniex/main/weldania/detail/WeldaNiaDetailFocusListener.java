/*
 * Focus listener that ties one view on the details fragment to the selected state of one of three
 * indicator views, with the choice fixed by the index given at construction.
 */
package com.obvator.poloniex.main.weldania.detail;

import android.view.View;

import com.obvator.poloniex.databinding.FragmentWeldaNiaDetailDetailsBinding;

public final class WeldaNiaDetailFocusListener implements View.OnFocusChangeListener {

    public final int index;
    public final WeldaNiaDetailDetailsFragment fragment;

    public WeldaNiaDetailFocusListener(WeldaNiaDetailDetailsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    // Mirrors the focus state onto the indicator view chosen by index.
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Index 0 picks the first indicator and 1 the second; every other value, including
        // negatives and anything above 2, falls to the third, so index 7 behaves like 2.
        switch (index) {
            case 0:
                ((FragmentWeldaNiaDetailDetailsBinding) fragment.getBinding()).firstFocusIndicator.setSelected(hasFocus);
                return;
            case 1:
                ((FragmentWeldaNiaDetailDetailsBinding) fragment.getBinding()).secondFocusIndicator.setSelected(hasFocus);
                return;
            default:
                ((FragmentWeldaNiaDetailDetailsBinding) fragment.getBinding()).thirdFocusIndicator.setSelected(hasFocus);
                return;
        }
    }
}
