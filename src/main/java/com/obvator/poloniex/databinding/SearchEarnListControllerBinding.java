/*
 * Binds a layout holding a RecyclerView, a NestedScrollView and a TextView under a
 * ConstraintLayout root. Both inflate overloads inflate that layout and end in bind. bind resolves
 * the three children by ID in order and returns a binding only when all are present.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class SearchEarnListControllerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView btnEmpty;

    /**
     * Private and reached only from bind after every lookup has succeeded, so no field is ever
     * null.
     */
    private SearchEarnListControllerBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list, @NonNull NestedScrollView scrollView, @NonNull TextView btnEmpty) {
        this.rootView = rootView;
        this.list = list;
        this.scrollView = scrollView;
        this.btnEmpty = btnEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchEarnListControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only provides layout params, then attaches by hand.
     * Passing attachToParent true with a null parent throws at addView.
     */
    @NonNull
    public static SearchEarnListControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_earn_list_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchEarnListControllerBinding bind(@NonNull View rootView) {
        // Remembers the ID being resolved, so the failure path can name it.
        int id;
        missingId:
        {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.btn_empty;
            TextView btnEmpty = ViewBindings.findChildViewById(rootView, id);
            if (btnEmpty == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view whose root is another type
            // throws ClassCastException after the lookups pass.
            return new SearchEarnListControllerBinding((ConstraintLayout) rootView, list, scrollView, btnEmpty);
        }
        // Example: if scroll_view is missing, list resolves, id holds R.id.scroll_view, and
        // btn_empty is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
