/*
 * Inflates and binds the popular deposits header: a ConstraintLayout root with one required
 * RecyclerView, popular_list. inflate delegates to bind, which can also be given a view inflated
 * elsewhere.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DepositListPopularHeaderBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView popularList;

    public DepositListPopularHeaderBinding(ConstraintLayout root, RecyclerView popularList) {
        this.root = root;
        this.popularList = popularList;
    }

    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DepositListPopularHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DepositListPopularHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned root can be passed to bind; it is
        // added to parent only on request.
        View root = inflater.inflate(R.layout.deposit_list_popular_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DepositListPopularHeaderBinding bind(@NonNull View rootView) {
        int id;
        // If popular_list is absent, the block is left and the exception text ends with that ID's
        // resource name.
        missingId: {
            id = R.id.popular_list;
            RecyclerView popularList = ViewBindings.findChildViewById(rootView, id);
            if (popularList == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new DepositListPopularHeaderBinding((ConstraintLayout) rootView, popularList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
