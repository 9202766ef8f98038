/*
 * Wires the four text views of the spot earn wallet title layout to typed fields. Both inflate
 * overloads end in bind. bind looks up each child by its id and builds the binding, or throws an
 * exception naming the first id it cannot find. getRoot hands back the root view that bind
 * received.
 */
package com.belbetor.spotearn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.spotearn.R;

public final class SpotEarnWalletTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView totalBtcValue;

    @NonNull
    public final TextView totalFiatValue;

    @NonNull
    public final TextView lastUsdtValue;

    @NonNull
    public final TextView totalUsdtValue;

    private SpotEarnWalletTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView totalBtcValue, @NonNull TextView totalFiatValue, @NonNull TextView lastUsdtValue, @NonNull TextView totalUsdtValue) {
        this.rootView = rootView;
        this.totalBtcValue = totalBtcValue;
        this.totalFiatValue = totalFiatValue;
        this.lastUsdtValue = lastUsdtValue;
        this.totalUsdtValue = totalUsdtValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpotEarnWalletTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpotEarnWalletTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent set to false so the root is added by addView only when the
        // caller asks for it; bind then gets the same root either way.
        View root = inflater.inflate(R.layout.spot_earn_wallet_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpotEarnWalletTitleBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Every failed lookup breaks out of this labelled block to the throw below; the only way
        // out without an exception is the return at its end.
        missingId:
        {
            id = R.id.total_btc_value;
            TextView totalBtcValue = ViewBindings.findChildViewById(rootView, id);
            if (totalBtcValue == null) {
                break missingId;
            }

            id = R.id.total_fiat_value;
            TextView totalFiatValue = ViewBindings.findChildViewById(rootView, id);
            if (totalFiatValue == null) {
                break missingId;
            }

            id = R.id.last_usdt_value;
            TextView lastUsdtValue = ViewBindings.findChildViewById(rootView, id);
            if (lastUsdtValue == null) {
                break missingId;
            }

            id = R.id.total_usdt_value;
            TextView totalUsdtValue = ViewBindings.findChildViewById(rootView, id);
            if (totalUsdtValue == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout whose root is another view type
            // fails here with a ClassCastException.
            return new SpotEarnWalletTitleBinding((ConstraintLayout) rootView, totalBtcValue, totalFiatValue, lastUsdtValue, totalUsdtValue);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the missing view's layout name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
