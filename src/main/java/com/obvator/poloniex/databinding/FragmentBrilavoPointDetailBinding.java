/*
 * Binds the point detail layout: a ConstraintLayout, a back ImageView, a TabLayout and a
 * ViewPager2 under a LinearLayout root. bind resolves the ids cl_point_detail, iv_back, tab_layout
 * and view_pager in that order. It stores them in the fields a, b, d and e respectively, and
 * throws for the first id it cannot find.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class FragmentBrilavoPointDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout a;

    @NonNull
    public final ImageView b;

    @NonNull
    public final TabLayout d;

    @NonNull
    public final ViewPager2 e;

    /**
     * Parameters are assigned by position, so the order a, b, d, e here must match the argument
     * order used in bind.
     */
    private FragmentBrilavoPointDetailBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout a, @NonNull ImageView b, @NonNull TabLayout d, @NonNull ViewPager2 e) {
        this.rootView = rootView;
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrilavoPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrilavoPointDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_brilavo_point_detail, parent, false);
        // Attaching dereferences parent, so it must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrilavoPointDetailBinding bind(@NonNull View rootView) {
        int id;
        // Example: with cl_point_detail, iv_back and tab_layout found but view_pager absent, id
        // ends as R.id.view_pager and the exception names that id.
        missingId:
        {
            id = R.id.cl_point_detail;
            ConstraintLayout a = ViewBindings.findChildViewById(rootView, id);
            if (a == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new FragmentBrilavoPointDetailBinding((LinearLayout) rootView, a, b, d, e);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
