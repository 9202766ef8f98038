package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class CustomIntervaltypeItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout viewContent;

    @NonNull
    public final TextView viewTypeName;

    @NonNull
    public final ImageView viewIconChecked;

    private CustomIntervaltypeItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout viewContent, @NonNull TextView viewTypeName, @NonNull ImageView viewIconChecked) {
        this.rootView = rootView;
        this.viewContent = viewContent;
        this.viewTypeName = viewTypeName;
        this.viewIconChecked = viewIconChecked;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomIntervaltypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomIntervaltypeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_intervaltype_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomIntervaltypeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.view_content;
            LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            id = R.id.view_type_name;
            TextView viewTypeName = ViewBindings.findChildViewById(rootView, id);
            if (viewTypeName == null) {
                break missingId;
            }

            id = R.id.view_icon_checked;
            ImageView viewIconChecked = ViewBindings.findChildViewById(rootView, id);
            if (viewIconChecked == null) {
                break missingId;
            }

            return new CustomIntervaltypeItemBinding((FrameLayout) rootView, viewContent, viewTypeName, viewIconChecked);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
