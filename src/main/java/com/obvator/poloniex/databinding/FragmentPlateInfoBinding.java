/*
 * Binds the fragment_plate_info layout to five typed child views and its LinearLayout root. They
 * are a close button, a title, a share button, a tab strip and a ViewPager2. Both inflate
 * overloads end in bind, which looks up each ID in order and throws a NullPointerException naming
 * the first one missing. Every field of a returned instance is non-null.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class FragmentPlateInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final TextView tvPlateName;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Called only from bind once every one of the five lookups has returned a view.
     */
    private FragmentPlateInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFinish, @NonNull TextView tvPlateName, @NonNull ImageView shareButton, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.ivFinish = ivFinish;
        this.tvPlateName = tvPlateName;
        this.shareButton = shareButton;
        this.tabs = tabs;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlateInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies a null parent and no attach, so root layout attributes are not applied as
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlateInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent parameter is unannotated but may be null when attachToParent is false; a true
        // value with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_plate_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlateInfoBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block for early exit: a break leaves id set to the lookup that returned null,
        // which the code after the block reports.
        missingId:
        {
            id = R.id.iv_finish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.tv_plate_name;
            TextView tvPlateName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlateName == null) {
                break missingId;
            }

            id = R.id.share_button;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // All five views were found to reach this line; the cast requires the layout's root
            // element to be a LinearLayout.
            return new FragmentPlateInfoBinding((LinearLayout) rootView, ivFinish, tvPlateName, shareButton, tabs, viewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
