/*
 * Restyles the transfer amount input container when its focus changes. Focus gains the
 * active-input theme colour and focus loss the content background colour, each drawn as a rounded
 * drawable with an 8dp corner radius. The colour is resolved against the root layout's theme at
 * each change.
 */
package com.obvator.poloniex.main.nts.transfer2;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.velrivex.design.utils.ViewUtils;
import com.obvator.poloniex.R;
import com.obvator.poloniex.databinding.TransferBalancesControllerBinding;
import com.obvator.poloniex.utils.DrawableUtils;

public final class FocusBackgroundListener implements View.OnFocusChangeListener {
    public final TransferFragment fragment;

    public FocusBackgroundListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = TransferFragment.initialFlag;
        TransferFragment transferFragment = this.fragment;
        if (hasFocus) {
            // The binding is read through the fragment at every call, so this listener must only
            // fire while the fragment's binding exists.
            View contentView = ((TransferBalancesControllerBinding) transferFragment.getBinding()).amountInputContainer;
            Number color = com.jallelor.sdk.SdkHelpers.getThemeColorOrNull(R.attr.design_whiteInputActiveBackground, ((TransferBalancesControllerBinding) transferFragment.getBinding()).rootLayout, "getContext(...)");
            GradientDrawable drawable = null;
            // getThemeColorOrNull can return null; the drawable then stays null and setBackground
            // clears the container's background.
            if (color != null) {
                drawable = DrawableUtils.createRoundedDrawable(ViewUtils.Companion.dpToPixels(8.0f), color.intValue());
            }
            contentView.setBackground(drawable);
        } else {
            View contentView = ((TransferBalancesControllerBinding) transferFragment.getBinding()).amountInputContainer;
            Number color = com.jallelor.sdk.SdkHelpers.getThemeColorOrNull(R.attr.design_contentBackground, ((TransferBalancesControllerBinding) transferFragment.getBinding()).rootLayout, "getContext(...)");
            GradientDrawable drawable = null;
            if (color != null) {
                drawable = DrawableUtils.createRoundedDrawable(ViewUtils.Companion.dpToPixels(8.0f), color.intValue());
            }
            contentView.setBackground(drawable);
        }
    }
}
