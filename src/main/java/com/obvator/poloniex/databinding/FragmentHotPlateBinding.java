/*
 * Holds typed references to the views of the fragment_hot_plate layout: a title bar with back and
 * share icons, a sort container with its icon, and a RecyclerView. Both inflate methods build the
 * view tree and pass its root to bind. bind looks up each required child by id in a fixed order
 * and calls the private constructor only once all six are found. If any lookup returns null, bind
 * throws instead of returning a partly filled binding, so every public field of a returned
 * instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FragmentHotPlateBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is private and reached through getRoot, which returns it typed
     * as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final LinearLayout llSort;

    @NonNull
    public final ImageView ivSort;

    @NonNull
    public final RecyclerView rvPlate;

    private FragmentHotPlateBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack, @NonNull ImageView ivShare, @NonNull LinearLayout llSort, @NonNull ImageView ivSort, @NonNull RecyclerView rvPlate) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.llSort = llSort;
        this.ivSort = ivSort;
        this.rvPlate = rvPlate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHotPlateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout parameters have no container to resolve
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHotPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters suited to it;
        // attaching is done separately below, so attachToParent true requires a non-null parent or
        // addView throws.
        View root = inflater.inflate(R.layout.fragment_hot_plate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHotPlateBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block past the return, and id still holds
        // the id just tried, so the error names the first missing view in lookup order.
        missingId:
        {
            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ll_sort;
            LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
            if (llSort == null) {
                break missingId;
            }

            id = R.id.iv_sort;
            ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
            if (ivSort == null) {
                break missingId;
            }

            id = R.id.rv_plate;
            RecyclerView rvPlate = ViewBindings.findChildViewById(rootView, id);
            if (rvPlate == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new FragmentHotPlateBinding((LinearLayout) rootView, clTitle, ivBack, ivShare, llSort, ivSort, rvPlate);
        }
        // Example: if cl_title and iv_back are found but iv_share is not, id is R.id.iv_share and
        // the message ends with its resource name in package:type/entry form, ending in
        // id/iv_share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
