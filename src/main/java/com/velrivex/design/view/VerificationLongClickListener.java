/*
 * Consumes every long press by returning true, so no further long-click handling follows.
 */
package com.velrivex.design.view;

import android.view.View;

public final class VerificationLongClickListener implements View.OnLongClickListener {

    // 摒弃粘贴功能
    @Override
    public final boolean onLongClick(View v) {
        int noValue = VerificationCodeEditText.NO_VALUE;
        return true;
    }
}
