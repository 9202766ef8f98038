/*
 * Gives typed access to the views of R.layout.security_item_view, a LinearLayout with two
 * ImageViews, a TextView and a plain View. bind resolves each child through find. find returns the
 * typed view or throws a NullPointerException naming the missing id.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.securitycenter.R;

public final class SecurityItemViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView text;
    /**
     * recommend is typed only as View, so callers can change its visibility or layout but must
     * cast to reach anything more specific.
     */
    public final View recommend;
    public final ImageView status;

    public SecurityItemViewBinding(LinearLayout rootView, ImageView icon, TextView text, View recommend, ImageView status) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
        this.recommend = recommend;
        this.status = status;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SecurityItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SecurityItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.security_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SecurityItemViewBinding bind(View rootView) {
        // Arguments are evaluated left to right, so icon is checked first and the first missing id
        // in this order is the one reported. The root cast precedes all lookups.
        return new SecurityItemViewBinding((LinearLayout) rootView,
            find(rootView, R.id.icon),
            find(rootView, R.id.text),
            find(rootView, R.id.recommend),
            find(rootView, R.id.status));
    }

    /**
     * T comes from the parameter the result is passed to. A view with the right id but the wrong
     * class fails with ClassCastException in bind.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
