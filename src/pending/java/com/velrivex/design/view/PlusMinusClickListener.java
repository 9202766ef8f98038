/*
 * Routes a click to PlusMinusEditText's static increment helper when index is 0 and to decrement
 * for any other index, passing the clicked view.
 */
package com.velrivex.design.view;

import android.view.View;

public final class PlusMinusClickListener implements View.OnClickListener {

    public final int index;
    public final PlusMinusEditText editText;

    public PlusMinusClickListener(PlusMinusEditText editText, int index) {
        this.index = index;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        if (index == 0) {
            PlusMinusEditText.increment(editText, v);
        } else {
            PlusMinusEditText.decrement(editText, v);
        }
    }
}
