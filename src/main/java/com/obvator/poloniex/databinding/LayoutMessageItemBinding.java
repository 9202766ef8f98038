/*
 * Binds the seven children of the layout_message_item layout, whose root is a ConstraintLayout, to
 * typed fields for code that fills one message row. inflate creates the tree and passes its root
 * to bind. bind resolves icon, type, time, tv_new, title, content and group_detail in that order.
 * Any missing one stops the search and raises an exception naming its id; otherwise all seven are
 * stored in a new binding.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class LayoutMessageItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView type;
    public final TextView time;
    public final TextView tvNew;
    public final TextView title;
    public final TextView content;
    /**
     * groupDetail is a ConstraintLayout Group. Setting its visibility applies that visibility to
     * every view the Group references in the layout, so callers can show or hide those views with
     * one call.
     */
    public final Group groupDetail;

    /**
     * Nothing is annotated, but bind passes only non-null views, so every field of a constructed
     * binding refers to a real child.
     */
    private LayoutMessageItemBinding(ConstraintLayout rootView, ImageView icon, TextView type, TextView time, TextView tvNew, TextView title, TextView content, Group groupDetail) {
        this.rootView = rootView;
        this.icon = icon;
        this.type = type;
        this.time = time;
        this.tvNew = tvNew;
        this.title = title;
        this.content = content;
        this.groupDetail = groupDetail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutMessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because the view is added through
     * addView after inflation.
     */
    public static LayoutMessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMessageItemBinding bind(View rootView) {
        int id;
        // The labeled block gives all seven lookups a single exit to the error path. For example,
        // with icon, type and time present but tv_new missing, the break leaves id as R.id.tv_new,
        // and title, content and group_detail are never searched.
        missingId:
        {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_new;
            TextView tvNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.group_detail;
            // The Group is found by id like the other views, so it counts as a required child: a
            // layout without group_detail fails bind.
            Group groupDetail = ViewBindings.findChildViewById(rootView, id);
            if (groupDetail == null) {
                break missingId;
            }

            // Casting fails with ClassCastException unless the layout's root element is a
            // ConstraintLayout.
            return new LayoutMessageItemBinding((ConstraintLayout) rootView, icon, type, time, tvNew, title, content, groupDetail);
        }
        // The int id is turned into its resource name so that the exception message identifies the
        // missing child in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
