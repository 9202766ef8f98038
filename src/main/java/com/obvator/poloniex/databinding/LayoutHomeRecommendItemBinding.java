/*
 * Binds four text views of the layout_home_recommend_item layout to typed fields, for code that
 * fills one recommended-symbol row. inflate creates the view tree and passes its root to bind.
 * bind resolves tv_symbol, tv_percent, tv_price and tv_fiat in turn, stops at the first id it
 * cannot find and throws an exception naming that id. Only a fully resolved tree yields an
 * instance.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class LayoutHomeRecommendItemBinding implements ViewBinding {
    /**
     * Fields carry no nullability annotations here, but bind constructs an instance only after all
     * four lookups return non-null views.
     */
    private final LinearLayout rootView;
    public final TextView tvSymbol;
    public final TextView tvPercent;
    public final TextView tvPrice;
    public final TextView tvFiat;

    private LayoutHomeRecommendItemBinding(LinearLayout rootView, TextView tvSymbol, TextView tvPercent, TextView tvPrice, TextView tvFiat) {
        this.rootView = rootView;
        this.tvSymbol = tvSymbol;
        this.tvPercent = tvPercent;
        this.tvPrice = tvPrice;
        this.tvFiat = tvFiat;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutHomeRecommendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The new view is attached only through addView when attachToParent is true; a null parent
     * with that flag set throws NullPointerException at addView.
     */
    public static LayoutHomeRecommendItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_home_recommend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutHomeRecommendItemBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id naming the view that was missing.
        // For example, if tv_price is absent, tv_fiat is never searched and the message names
        // tv_price.
        missingId:
        {
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }

            id = R.id.tv_percent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_fiat;
            TextView tvFiat = ViewBindings.findChildViewById(rootView, id);
            if (tvFiat == null) {
                break missingId;
            }

            // The layout's root element must be a LinearLayout for this cast to succeed.
            return new LayoutHomeRecommendItemBinding((LinearLayout) rootView, tvSymbol, tvPercent, tvPrice, tvFiat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
