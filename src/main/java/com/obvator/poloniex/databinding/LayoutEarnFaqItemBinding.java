/*
 * Holds the views of one FAQ item, an arrow image plus title and content texts, under a
 * ConstraintLayout root. inflate creates R.layout.layout_earn_faq_item and bind fills the fields
 * by ID lookup. Here the constructor and the root field are public, so a caller can also build the
 * binding from views it already holds.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class LayoutEarnFaqItemBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;

    public final ImageView ivArrow;

    public final TextView tvContent;

    public final TextView tvTitle;

    /**
     * Stores the given references as they are, without checking them, so nulls passed here reach
     * the public fields.
     */
    public LayoutEarnFaqItemBinding(ConstraintLayout root, ImageView ivArrow, TextView tvContent, TextView tvTitle) {
        this.root = root;
        this.ivArrow = ivArrow;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutEarnFaqItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEarnFaqItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is returned unattached, so the same bind call serves both cases; attaching to
        // parent is a separate, optional step.
        View root = inflater.inflate(R.layout.layout_earn_faq_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutEarnFaqItemBinding bind(View rootView) {
        int id;
        // Lookups run in the order arrow, content, title. If tv_content is missing, id still holds
        // R.id.tv_content at the break, and the message ends in its resource name, of the form
        // package:id/tv_content.
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutEarnFaqItemBinding((ConstraintLayout) rootView, ivArrow, tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
