/*
 * Binds item_deposit_coin_title_head. inflate builds the tree and calls bind, which requires a
 * TextView under title inside the ConstraintLayout root and throws naming the ID otherwise.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemDepositCoinTitleHeadBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView title;

    /**
     * Public, so a binding can also be built from views found outside bind.
     */
    public ItemDepositCoinTitleHeadBinding(ConstraintLayout rootView,
            TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDepositCoinTitleHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDepositCoinTitleHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the root itself for bind; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_deposit_coin_title_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDepositCoinTitleHeadBinding bind(@NonNull View rootView) {
        // With one lookup, id is set once and the miss throws in place, with no labelled block.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast last; a root that is not a ConstraintLayout throws ClassCastException.
        return new ItemDepositCoinTitleHeadBinding((ConstraintLayout) rootView, title);
    }
}
