/*
 * Gives typed access to the fragment_plate_news layout: a LinearLayout root holding the
 * RecyclerView listTag and the ViewPager2 viewPager2. inflate builds the view tree and passes it
 * to bind. bind finds each child by id and returns a holder only if both are found; otherwise it
 * throws.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obvator.poloniex.R;

public final class FragmentPlateNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView listTag;

    @NonNull
    public final ViewPager2 viewPager2;

    private FragmentPlateNewsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listTag, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.listTag = listTag;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlateNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlateNewsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than parent, which
        // bind needs for its cast. parent still supplies layout params, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.fragment_plate_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlateNewsBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the first view not
        // found. With listTag present but viewPager2 absent, id ends as R.id.view_pager2.
        missingId:
        {
            id = R.id.list_tag;
            RecyclerView listTag = ViewBindings.findChildViewById(rootView, id);
            if (listTag == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            return new FragmentPlateNewsBinding((LinearLayout) rootView, listTag, viewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
