/*
 * Gives typed access to the whitelist coin search layout: a cancel text, a search input widget,
 * the coin list and an error container. The error container is not held as a plain view. bind
 * finds it by ID and wraps it in its own RecyclerStatusHeadBinding, so callers reach its children
 * through a nested binding. As with the other lookups, a missing view ends bind with a
 * NullPointerException naming it.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.inputs.CleanableInputWidget;

public final class WhitelistCoinSearchControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final CleanableInputWidget searchWidget;

    @NonNull
    public final RecyclerView coinList;

    /**
     * This field holds a binding object rather than a view, built from the view whose ID is
     * error_container.
     */
    @NonNull
    public final RecyclerStatusHeadBinding errorContainer;

    private WhitelistCoinSearchControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull CleanableInputWidget searchWidget, @NonNull RecyclerView coinList, @NonNull RecyclerStatusHeadBinding errorContainer) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.searchWidget = searchWidget;
        this.coinList = coinList;
        this.errorContainer = errorContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhitelistCoinSearchControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhitelistCoinSearchControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. addView attaches the root when asked, so bind
        // always gets the layout's own root.
        View root = inflater.inflate(R.layout.whitelist_coin_search_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhitelistCoinSearchControllerBinding bind(@NonNull View rootView) {
        int id;
        // id records each ID before its lookup. When a lookup returns null, the break skips the
        // return, and the message names that ID, for example coin_list when the list is missing.
        missingId:
        {
            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.search_widget;
            CleanableInputWidget searchWidget = ViewBindings.findChildViewById(rootView, id);
            if (searchWidget == null) {
                break missingId;
            }

            id = R.id.coin_list;
            RecyclerView coinList = ViewBindings.findChildViewById(rootView, id);
            if (coinList == null) {
                break missingId;
            }

            // The container is first found as a plain View; only if it exists is it wrapped in a
            // nested binding, so a missing container is reported here under its own ID.
            id = R.id.error_container;
            View errorContainer = ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }
            // The found container is passed to RecyclerStatusHeadBinding.bind, which builds the
            // nested binding stored in errorContainer.
            RecyclerStatusHeadBinding binderrorContainer = RecyclerStatusHeadBinding.bind(errorContainer);

            // The root is cast to LinearLayout, which throws ClassCastException for a root of any
            // other type.
            return new WhitelistCoinSearchControllerBinding((LinearLayout) rootView, cancelButton, searchWidget, coinList, binderrorContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
