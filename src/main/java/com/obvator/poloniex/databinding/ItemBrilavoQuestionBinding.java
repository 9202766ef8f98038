/*
 * Binds a question section holding six FaqItemView children under a LinearLayout root. The inflate
 * calls create the tree and pass it to bind. Bind finds faq1 through faq6 in that order and builds
 * the binding only when all six exist, otherwise throwing with the name of the first missing id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.FaqItemView;

public final class ItemBrilavoQuestionBinding implements ViewBinding {
    /**
     * getRoot returns this view. It is a LinearLayout because bind casts the passed root to it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The six FaqItemView fields map one-to-one to ids faq1 to faq6, so their layout order follows
     * the ids, not the field order.
     */
    @NonNull
    public final FaqItemView faq1;

    @NonNull
    public final FaqItemView faq2;

    @NonNull
    public final FaqItemView faq3;

    @NonNull
    public final FaqItemView faq4;

    @NonNull
    public final FaqItemView faq5;

    @NonNull
    public final FaqItemView faq6;

    /**
     * Private, so the only way to get an instance is through bind, after all six entries are
     * found.
     */
    private ItemBrilavoQuestionBinding(@NonNull LinearLayout rootView, @NonNull FaqItemView faq1, @NonNull FaqItemView faq2, @NonNull FaqItemView faq3, @NonNull FaqItemView faq4, @NonNull FaqItemView faq5, @NonNull FaqItemView faq6) {
        this.rootView = rootView;
        this.faq1 = faq1;
        this.faq2 = faq2;
        this.faq3 = faq3;
        this.faq4 = faq4;
        this.faq5 = faq5;
        this.faq6 = faq6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBrilavoQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrilavoQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params because attachToRoot is false. Attaching
        // happens below when the flag is set.
        View root = inflater.inflate(R.layout.item_brilavo_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrilavoQuestionBinding bind(@NonNull View rootView) {
        int id;
        // Every id is stored before its search, so leaving this labeled block by break keeps the
        // missing id for the error message.
        missingId:
        {
            id = R.id.faq1;
            // The generic lookup takes its type from this assignment. A view with id faq1 that is
            // not a FaqItemView throws ClassCastException here.
            FaqItemView faq1 = ViewBindings.findChildViewById(rootView, id);
            if (faq1 == null) {
                break missingId;
            }

            id = R.id.faq2;
            FaqItemView faq2 = ViewBindings.findChildViewById(rootView, id);
            if (faq2 == null) {
                break missingId;
            }

            id = R.id.faq3;
            FaqItemView faq3 = ViewBindings.findChildViewById(rootView, id);
            if (faq3 == null) {
                break missingId;
            }

            id = R.id.faq4;
            FaqItemView faq4 = ViewBindings.findChildViewById(rootView, id);
            if (faq4 == null) {
                break missingId;
            }

            id = R.id.faq5;
            FaqItemView faq5 = ViewBindings.findChildViewById(rootView, id);
            if (faq5 == null) {
                break missingId;
            }

            id = R.id.faq6;
            FaqItemView faq6 = ViewBindings.findChildViewById(rootView, id);
            if (faq6 == null) {
                break missingId;
            }

            return new ItemBrilavoQuestionBinding((LinearLayout) rootView, faq1, faq2, faq3, faq4, faq5, faq6);
        }
        // Example: if faq1 to faq3 exist but faq4 does not, id is R.id.faq4, and the message ends
        // with a name of the form package:id/faq4.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
