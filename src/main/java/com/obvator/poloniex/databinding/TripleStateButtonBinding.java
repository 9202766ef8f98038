/*
 * Binds a button layout with a name text and up and down icons, inflated as a merge layout
 * directly into a parent that becomes the root. inflate requires a non-null parent, adds the
 * content to it and calls bind on the parent. bind looks up the down icon, the name and the up
 * icon in that order. When several are missing, the down icon's id is the one reported in the
 * NullPointerException.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class TripleStateButtonBinding implements ViewBinding {
    /**
     * The root view: the parent the merge layout was inflated into.
     */
    public final View root;

    public final TextView viewName;

    public final ImageView viewUpIcon;

    public final ImageView viewDownIcon;

    /**
     * Public and unchecked, so views passed here need not have come through bind.
     */
    public TripleStateButtonBinding(View root, TextView viewName, ImageView viewUpIcon, ImageView viewDownIcon) {
        this.root = root;
        this.viewName = viewName;
        this.viewUpIcon = viewUpIcon;
        this.viewDownIcon = viewDownIcon;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the merge layout into parent, which becomes the root.
     */
    public static TripleStateButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Rejected explicitly, because this parameter carries no annotation and nothing else stops
        // a null parent before the inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.triple_state_button, parent);
        return bind(parent);
    }

    public static TripleStateButtonBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookup order differs from field order; the constructor call below puts the views
            // back in name, up, down order.
            id = R.id.view_down_icon;
            ImageView viewDownIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewDownIcon == null) {
                break missingId;
            }

            id = R.id.view_name;
            TextView viewName = ViewBindings.findChildViewById(rootView, id);
            if (viewName == null) {
                break missingId;
            }

            id = R.id.view_up_icon;
            ImageView viewUpIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewUpIcon == null) {
                break missingId;
            }

            return new TripleStateButtonBinding(rootView, viewName, viewUpIcon, viewDownIcon);
        }
        // Reached only by a break, with id holding the first missing view's id; getResourceName
        // gives its full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
