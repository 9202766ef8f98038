/*
 * Binds a tile carousel held in a FrameLayout: a ViewPager2 for the pages and a text view for the
 * index. inflate builds the layout and hands the root to bind. bind looks up both children by ID
 * and creates the binding. getRoot returns the FrameLayout. If either view is missing, bind throws
 * a NullPointerException naming the absent ID.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obvator.poloniex.R;

public final class PromoTilesControllerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 viewPager2;

    @NonNull
    public final TextView tvIndex;

    private PromoTilesControllerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager2, @NonNull TextView tvIndex) {
        this.rootView = rootView;
        this.viewPager2 = viewPager2;
        this.tvIndex = tvIndex;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoTilesControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromoTilesControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from adding the view. The parent only shapes the
        // layout params, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.promo_tiles_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromoTilesControllerBinding bind(@NonNull View rootView) {
        // Left holding the last attempted ID, so a failed lookup can be reported after the break.
        int id;
        missingId:
        {
            // The pager is resolved before the index label. If the pager is missing, the tv_index
            // lookup never runs, and the error names view_pager2.
            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            // Requires the root to be a FrameLayout; otherwise the cast throws ClassCastException.
            return new PromoTilesControllerBinding((FrameLayout) rootView, viewPager2, tvIndex);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
