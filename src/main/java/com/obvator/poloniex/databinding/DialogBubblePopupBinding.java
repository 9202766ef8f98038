/*
 * Inflates and binds a bubble popup whose root is a BubbleLayout from the design library and whose
 * only bound child is the tv_content TextView. inflate goes through bind, which does a single
 * lookup and throws at once if it fails.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;
import com.velrivex.design.view.bubblelayout.BubbleLayout;

public final class DialogBubblePopupBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final BubbleLayout root;

    @NonNull
    public final TextView tvContent;

    public DialogBubblePopupBinding(BubbleLayout root, TextView v) {
        this.root = root;
        this.tvContent = v;
    }

    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static DialogBubblePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBubblePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only when attachToParent is true, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_bubble_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBubblePopupBinding bind(@NonNull View rootView) {
        int id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast to BubbleLayout, so binding a root of any other view type throws
        // ClassCastException.
        return new DialogBubblePopupBinding((BubbleLayout) rootView, tvContent);
    }
}
