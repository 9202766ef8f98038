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

public final class ItemBrilavoQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View faq1;

    @NonNull
    public final View faq2;

    @NonNull
    public final View faq3;

    @NonNull
    public final View faq4;

    @NonNull
    public final View faq5;

    @NonNull
    public final View faq6;

    private ItemBrilavoQuestionBinding(@NonNull LinearLayout rootView, @NonNull View faq1, @NonNull View faq2, @NonNull View faq3, @NonNull View faq4, @NonNull View faq5, @NonNull View faq6) {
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
        View root = inflater.inflate(R.layout.item_brilavo_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrilavoQuestionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.faq1;
            View faq1 = ViewBindings.findChildViewById(rootView, id);
            if (faq1 == null) {
                break missingId;
            }

            id = R.id.faq2;
            View faq2 = ViewBindings.findChildViewById(rootView, id);
            if (faq2 == null) {
                break missingId;
            }

            id = R.id.faq3;
            View faq3 = ViewBindings.findChildViewById(rootView, id);
            if (faq3 == null) {
                break missingId;
            }

            id = R.id.faq4;
            View faq4 = ViewBindings.findChildViewById(rootView, id);
            if (faq4 == null) {
                break missingId;
            }

            id = R.id.faq5;
            View faq5 = ViewBindings.findChildViewById(rootView, id);
            if (faq5 == null) {
                break missingId;
            }

            id = R.id.faq6;
            View faq6 = ViewBindings.findChildViewById(rootView, id);
            if (faq6 == null) {
                break missingId;
            }

            return new ItemBrilavoQuestionBinding((LinearLayout) rootView, faq1, faq2, faq3, faq4, faq5, faq6);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
