/*
 * Binds the home_content_controller layout: a LinearLayout root holding tvTitle, tvMore and a
 * RecyclerView. inflate creates the tree, and bind fetches the three children in order. It returns
 * a binding only if all exist, and otherwise throws a NullPointerException that names the first
 * absent id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class HomeContentControllerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final RecyclerView list;

    private HomeContentControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvMore, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMore = tvMore;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeContentControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeContentControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the returned view is the layout root that bind expects. A
        // true value would hand bind the parent instead.
        View root = inflater.inflate(R.layout.home_content_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeContentControllerBinding bind(@NonNull View rootView) {
        int id;
        // If tv_title and tv_more resolve but list does not, id ends as R.id.list at the break,
        // and the message reports that name.
        missingId:
        {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout, otherwise
            // ClassCastException is thrown.
            return new HomeContentControllerBinding((LinearLayout) rootView, tvTitle, tvMore, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
