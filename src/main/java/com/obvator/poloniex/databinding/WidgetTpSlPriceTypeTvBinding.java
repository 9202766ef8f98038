/*
 * Binds the single tv_price_type TextView of a merge layout that is inflated into a caller's
 * parent. inflate rejects a null parent up front, attaches the layout and calls bind. bind looks
 * up the TextView and throws a NullPointerException naming the id when it is absent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class WidgetTpSlPriceTypeTvBinding implements ViewBinding {
    /**
     * The root view: the parent the merge layout was inflated into.
     */
    public final View root;

    public final TextView tvPriceType;

    public WidgetTpSlPriceTypeTvBinding(View root, TextView tvPriceType) {
        this.root = root;
        this.tvPriceType = tvPriceType;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the merge layout into parent, which becomes the root.
     */
    public static WidgetTpSlPriceTypeTvBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // LayoutInflater cannot inflate a merge layout without a root, so null is turned away here
        // with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.widget_tp_sl_price_type_tv, parent);
        // bind receives parent, so the binding's root is the caller's view group.
        return bind(parent);
    }

    /**
     * Accepts any view as root and needs tv_price_type somewhere among its descendants. That same
     * view is what getRoot returns.
     */
    public static WidgetTpSlPriceTypeTvBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_price_type;
            TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceType == null) {
                break missingId;
            }

            return new WidgetTpSlPriceTypeTvBinding(rootView, tvPriceType);
        }
        // Example: if tv_price_type is absent, id holds R.id.tv_price_type and its resource name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
