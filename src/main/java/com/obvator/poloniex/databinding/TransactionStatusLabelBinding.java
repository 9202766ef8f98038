/*
 * Binds a status label made of a LinearLayout root with an inner LinearLayout, an icon and a text.
 * inflate creates the layout, optionally adds it to a parent and calls bind on the new root. bind
 * finds the inner container, the icon and the text by id in that order, and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class TransactionStatusLabelBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final LinearLayout root;

    public final LinearLayout contentRoot;

    public final ImageView icon;

    public final TextView text;

    /**
     * Public and without null checks, so a binding made here need not have passed bind's lookups.
     */
    public TransactionStatusLabelBinding(LinearLayout root, LinearLayout contentRoot, ImageView icon, TextView text) {
        this.root = root;
        this.contentRoot = contentRoot;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TransactionStatusLabelBinding inflate(LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static TransactionStatusLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the label's own root. If
        // attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.transaction_status_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TransactionStatusLabelBinding bind(View rootView) {
        // id is set before each lookup, so a failed lookup leaves its id for the error message.
        int id;
        missingId:
        {
            id = R.id.content_root;
            LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast comes only after all three lookups pass; a root that is not a LinearLayout
            // raises a ClassCastException here.
            return new TransactionStatusLabelBinding((LinearLayout) rootView, contentRoot, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
