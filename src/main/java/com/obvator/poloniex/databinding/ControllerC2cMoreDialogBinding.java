/*
 * Inflates a more-options dialog layout and binds its close icon, main content area and
 * RecyclerView under a ConstraintLayout root. The lookups run inside inflate, with no separate
 * bind method, and the root is returned without being attached to parent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ControllerC2cMoreDialogBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;

    public final ImageView ivClose;

    public final ConstraintLayout mainContent;

    public final RecyclerView recyclerView;

    public ControllerC2cMoreDialogBinding(ConstraintLayout root, ImageView ivClose, ConstraintLayout mainContent, RecyclerView recyclerView) {
        this.root = root;
        this.ivClose = ivClose;
        this.mainContent = mainContent;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ControllerC2cMoreDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.controller_c2c_more_dialog, parent, false);
        int id;
        missingId:
        {
            // Lookups run in the order iv_close, main_content, recyclerView, tv_title, and the
            // first null decides which ID appears in the exception.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(root, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.main_content;
            ConstraintLayout mainContent = ViewBindings.findChildViewById(root, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // tv_title is required: a layout without it fails with the missing-ID exception, even
            // though the binding has no field for it.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout at the top of the layout.
            return new ControllerC2cMoreDialogBinding((ConstraintLayout) root, ivClose, mainContent, recyclerView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
