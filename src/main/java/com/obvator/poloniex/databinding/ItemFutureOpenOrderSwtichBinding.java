/*
 * Binds a FrameLayout root that holds a BasicSwitchView and a TextView. The two-argument inflate
 * inflates the layout detached and resolves both children through nested checks. The
 * three-argument form builds on it and adds the root to the parent afterwards when asked.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.BasicSwitchView;
import com.obvator.poloniex.R;

public final class ItemFutureOpenOrderSwtichBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final BasicSwitchView switchHide;
    public final TextView tvCancelAll;

    public ItemFutureOpenOrderSwtichBinding(FrameLayout rootView, BasicSwitchView switchHide, TextView tvCancelAll) {
        this.rootView = rootView;
        this.switchHide = switchHide;
        this.tvCancelAll = tvCancelAll;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemFutureOpenOrderSwtichBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Binding, and so any missing-view exception, happens before attachment, so a failed bind
        // never adds anything to parent.
        ItemFutureOpenOrderSwtichBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    /**
     * id is updated before each lookup, so when a check fails, the fall-through to the throw names
     * the missing view. If switch_hide is found but tv_cancel_all is not, id is
     * R.id.tv_cancel_all. Each lookup passes the R.id constant, which equals id at that point.
     */
    public static ItemFutureOpenOrderSwtichBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_future_open_order_swtich, parent, false);
        int id = R.id.switch_hide;
        BasicSwitchView switchHide = (BasicSwitchView) ViewBindings.findChildViewById(rootView, R.id.switch_hide);
        if (switchHide != null) {
            id = R.id.tv_cancel_all;
            TextView tvCancelAll = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_cancel_all);
            if (tvCancelAll != null) {
                return new ItemFutureOpenOrderSwtichBinding((FrameLayout) rootView, switchHide, tvCancelAll);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
