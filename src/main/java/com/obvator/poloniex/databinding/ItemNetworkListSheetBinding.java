/*
 * Holds a divider view and a text view found inside the item_network_list_sheet layout. Both
 * inflate overloads route through bind, which requires both children and throws a
 * NullPointerException naming whichever one is missing first.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import android.view.View;

public final class ItemNetworkListSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView text;

    private ItemNetworkListSheetBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull TextView text) {
        this.rootView = rootView;
        this.divider = divider;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNetworkListSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNetworkListSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching afterwards keeps the inflated root as the value given to bind. attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_network_list_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNetworkListSheetBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups store their ID before searching. If divider is found but text is not, the
        // break leaves id equal to R.id.text, and that name is reported.
        missingId:
        {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Requires the root element of the layout to be a LinearLayout.
            return new ItemNetworkListSheetBinding((LinearLayout) rootView, divider, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
