/*
 * Binds the notices layout's ImageView and TextSwitcher under a ConstraintLayout root. inflate
 * passes the inflated root to bind, which throws naming the first of the two ids it cannot find.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class NoticesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextSwitcher text;

    /**
     * Public, so a binding can also be built from views obtained elsewhere, bypassing bind's
     * lookups and checks.
     */
    public NoticesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore, @NonNull TextSwitcher text) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root; addView below
        // attaches it only when asked.
        View root = inflater.inflate(R.layout.notices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticesBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            // The view under text must be a TextSwitcher; any other class there makes this
            // assignment throw ClassCastException instead of taking the missing-id path.
            id = R.id.text;
            TextSwitcher text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new NoticesBinding((ConstraintLayout) rootView, ivMore, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
