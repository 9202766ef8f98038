/*
 * Binds one item_convert_order row: four text views (tv_coin, tv_trx, tv_date, tv_fee) plus a
 * plain view_line view, under a LinearLayout root. inflate produces the view tree and passes its
 * root to bind. bind fetches the five children by id in field order and throws on the first one
 * absent, so a returned binding holds no null field.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemConvertOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvTrx;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final View viewLine;

    private ItemConvertOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCoin, @NonNull TextView tvTrx, @NonNull TextView tvDate, @NonNull TextView tvFee, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvCoin = tvCoin;
        this.tvTrx = tvTrx;
        this.tvDate = tvDate;
        this.tvFee = tvFee;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConvertOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConvertOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here, and attaching is done afterwards by addView. So
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_convert_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConvertOrderBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set, which skips the
        // constructor call and falls through to the exception.
        missingId:
        {
            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_trx;
            TextView tvTrx = ViewBindings.findChildViewById(rootView, id);
            if (tvTrx == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_fee;
            TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            // view_line is a plain View, so a view of any type with that id satisfies the lookup.
            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast requires the root given to bind to be a LinearLayout.
            return new ItemConvertOrderBinding((LinearLayout) rootView, tvCoin, tvTrx, tvDate, tvFee, viewLine);
        }
        // Only the first missing id is named, because later ones are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
