/*
 * Binds a layout made of one TextView that serves as both the root and the value view. inflate
 * inflates it detached, attaches it if asked, and passes it to bind. bind does no child lookup at
 * all.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.R;

/**
 * The root TextView carries the value_text id, so it is both the root and valueText.
 */
public final class ItemKlineIndicatorSubBinding implements ViewBinding {
    public final TextView rootView;
    public final TextView valueText;

    public ItemKlineIndicatorSubBinding(TextView rootView, TextView valueText) {
        this.rootView = rootView;
        this.valueText = valueText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemKlineIndicatorSubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_kline_indicator_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemKlineIndicatorSubBinding bind(View rootView) {
        // Rejects a null view with a NullPointerException labelled rootView. A root that is not a
        // TextView fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both fields get the same object, so text set through valueText shows on the root.
        return new ItemKlineIndicatorSubBinding((TextView) rootView, (TextView) rootView);
    }
}
