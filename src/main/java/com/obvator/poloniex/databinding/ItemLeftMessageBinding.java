package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * Binds a left-side message row with content and time text.
 */
public final class ItemLeftMessageBinding implements ViewBinding {
    public final TextView contentText;
    public final ConstraintLayout rootView;
    public final TextView timeText;

    public ItemLeftMessageBinding(ConstraintLayout rootView, TextView contentText, TextView timeText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.timeText = timeText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflated without attaching to parent. tv_content is checked before tv_time, so if both are
     * missing, the message names tv_content.
     */
    public static ItemLeftMessageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_left_message, parent, false);
        int id = R.id.tv_content;
        TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
        if (contentText != null) {
            id = R.id.tv_time;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_time);
            if (timeText != null) {
                // The root cast runs only after both children exist.
                return new ItemLeftMessageBinding((ConstraintLayout) rootView, contentText, timeText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
