/*
 * Binds the item_recyclerview_footer layout, a LinearLayout root holding a ProgressBar
 * loading_progress and a TextView tv_bottom_hint. inflate creates the tree and delegates to bind,
 * which resolves both ids and throws, naming the first one missing.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemRecyclerviewFooterBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final LinearLayout root;

    public final ProgressBar loadingProgress;

    public final TextView tvBottomHint;

    /**
     * Public, so callers may also build a binding from views they already hold; only bind
     * guarantees that each argument was found in the layout.
     */
    public ItemRecyclerviewFooterBinding(LinearLayout root, ProgressBar loadingProgress, TextView tvBottomHint) {
        this.root = root;
        this.loadingProgress = loadingProgress;
        this.tvBottomHint = tvBottomHint;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemRecyclerviewFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRecyclerviewFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recyclerview_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRecyclerviewFooterBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.tv_bottom_hint;
            TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomHint == null) {
                break missingId;
            }

            return new ItemRecyclerviewFooterBinding((LinearLayout) rootView, loadingProgress, tvBottomHint);
        }
        // id holds loading_progress or tv_bottom_hint, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
