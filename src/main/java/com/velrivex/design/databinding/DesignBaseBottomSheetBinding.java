/*
 * Inflates the base bottom sheet layout without a parent and binds its content frame, close
 * button, button row and title. It has no separate bind(View) method, because inflate does the
 * lookups itself. The constructor is public, so a binding can also be built from views already at
 * hand.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignBaseBottomSheetBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final LinearLayout root;
    public final FrameLayout flContent;
    public final ImageButton ibClose;
    public final LinearLayout llButtons;
    public final TextView tvTitle;

    public DesignBaseBottomSheetBinding(LinearLayout root, FrameLayout flContent, ImageButton ibClose, LinearLayout llButtons, TextView tvTitle) {
        this.root = root;
        this.flContent = flContent;
        this.ibClose = ibClose;
        this.llButtons = llButtons;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DesignBaseBottomSheetBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached view with no parent layout
        // params; the caller must add getRoot to a container itself.
        View root = inflater.inflate(R.layout.design_base_bottom_sheet, null, false);
        int id;
        missingId:
        {
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(root, id);
            if (flContent == null) {
                break missingId;
            }
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(root, id);
            if (ibClose == null) {
                break missingId;
            }
            id = R.id.ll_buttons;
            LinearLayout llButtons = ViewBindings.findChildViewById(root, id);
            if (llButtons == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new DesignBaseBottomSheetBinding((LinearLayout) root, flContent, ibClose, llButtons, tvTitle);
        }
        // Reached only through a break, with id naming the first view that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
