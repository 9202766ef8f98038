/*
 * Binds the view tree of R.layout.fragment_spot_earn_activity, whose root is a
 * PullToRefreshLayout, to public final fields a through i. inflate builds the tree, and bind
 * resolves seven children by id in order; for example, b comes from coinFilterButton and h from
 * recycler. bind then passes the root for both a and i. Unlike the other bindings here, the
 * constructor is public, so an instance can also be assembled directly from any views.
 */
package com.belbetor.spotearn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.spotearn.R;
import com.velrivex.design.view.ActivityDropdownButton;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentSpotEarnActivityBinding implements ViewBinding {
    /**
     * The root view; i holds the same object.
     */
    @NonNull
    public final PullToRefreshLayout a;

    @NonNull
    public final ActivityDropdownButton b;

    @NonNull
    public final View c;

    @NonNull
    public final ConstraintLayout d;

    @NonNull
    public final ImageView e;

    @NonNull
    public final ActivityDropdownButton f;

    @NonNull
    public final ActivityDropdownButton g;

    @NonNull
    public final RecyclerView h;

    @NonNull
    public final PullToRefreshLayout i;

    /**
     * Stores the nine views as given and checks neither that a and i match nor that the children
     * sit under a.
     */
    public FragmentSpotEarnActivityBinding(@NonNull PullToRefreshLayout a, @NonNull ActivityDropdownButton b, @NonNull View c, @NonNull ConstraintLayout d, @NonNull ImageView e, @NonNull ActivityDropdownButton f, @NonNull ActivityDropdownButton g, @NonNull RecyclerView h, @NonNull PullToRefreshLayout i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    /**
     * Returns a, not i; in a directly built instance where the two differ, the root and i are
     * separate views.
     */
    @Override
    @NonNull
    public PullToRefreshLayout getRoot() {
        return a;
    }

    @NonNull
    public static FragmentSpotEarnActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpotEarnActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root to parent only when asked, in which case parent must
        // be non-null.
        View root = inflater.inflate(R.layout.fragment_spot_earn_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpotEarnActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each id is checked in turn, and the first absent one ends the block; for example, if
            // emptyContainer and recycler both lack views, the error names emptyContainer.
            id = R.id.coinFilterButton;
            ActivityDropdownButton b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.dividerFilter;
            // Bound as plain View, so any widget type at dividerFilter passes.
            View c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.emptyContainer;
            ConstraintLayout d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.interestRule_icon;
            ImageView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.interestTypeFilter_button;
            ActivityDropdownButton f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.productTypeFilter_button;
            ActivityDropdownButton g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            // Both root casts throw ClassCastException if the layout root is not a
            // PullToRefreshLayout, and this happens only after all seven children were found.
            return new FragmentSpotEarnActivityBinding((PullToRefreshLayout) rootView, b, c, d, e, f, g, h, (PullToRefreshLayout) rootView);
        }
        // id holds the failing lookup's id here, and it is turned into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
