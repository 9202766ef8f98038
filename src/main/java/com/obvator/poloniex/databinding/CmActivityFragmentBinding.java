/*
 * Binds a screen layout with a toolbar row, a back button, a pager and a tab strip. Both inflate
 * overloads inflate the layout and funnel into bind. bind resolves the four required children in a
 * fixed order. It either returns a holder whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.obvator.poloniex.R;

public final class CmActivityFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout toolbarContainer;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ViewPager2 activityVP;

    @NonNull
    public final TabLayout activityTypeTL;

    /**
     * Private, so bind is the only way to get an instance, and bind checks every argument for null
     * before calling it.
     */
    private CmActivityFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbarContainer, @NonNull ImageView backButton, @NonNull ViewPager2 activityVP, @NonNull TabLayout activityTypeTL) {
        this.rootView = rootView;
        this.toolbarContainer = toolbarContainer;
        this.backButton = backButton;
        this.activityVP = activityVP;
        this.activityTypeTL = activityTypeTL;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root: the parent is null and nothing is attached, so the caller
        // must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmActivityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which is why bind can cast it to LinearLayout below.
        View root = inflater.inflate(R.layout.cm_activity_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmActivityFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups search the root's descendants in declaration order and stop at the first
            // miss. When several views are absent, only the earliest one in this order is
            // reported.
            id = R.id.toolbar_container;
            LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.activity_vp;
            ViewPager2 activityVP = ViewBindings.findChildViewById(rootView, id);
            if (activityVP == null) {
                break missingId;
            }

            id = R.id.activity_type_tl;
            TabLayout activityTypeTL = ViewBindings.findChildViewById(rootView, id);
            if (activityTypeTL == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new CmActivityFragmentBinding((LinearLayout) rootView, toolbarContainer, backButton, activityVP, activityTypeTL);
        }
        // Reached only through a break; getResourceName turns the int id into a readable
        // "package:id/name" string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
