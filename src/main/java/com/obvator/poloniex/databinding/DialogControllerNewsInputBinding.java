/*
 * Binds the dialog_controller_news_input layout: an inner input container, a text field, and a
 * photo area made of a frame, a photo preview, a delete icon and an add-photo icon. inflate
 * creates the tree and bind resolves the six children in declaration order, throwing with the
 * first missing id's name. The resulting object offers final references and the LinearLayout root
 * through getRoot.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogControllerNewsInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout inside the root, held separately from rootView; the two are different views.
     */
    @NonNull
    public final LinearLayout llInputContainer;

    @NonNull
    public final EditText etInput;

    /**
     * The frame that holds the photo-related views; ivPhoto, ivDelete and ivAddPhoto are looked up
     * from the root, not from this frame.
     */
    @NonNull
    public final FrameLayout flAddPhoto;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivAddPhoto;

    private DialogControllerNewsInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llInputContainer, @NonNull EditText etInput, @NonNull FrameLayout flAddPhoto, @NonNull ImageView ivPhoto, @NonNull ImageView ivDelete, @NonNull ImageView ivAddPhoto) {
        this.rootView = rootView;
        this.llInputContainer = llInputContainer;
        this.etInput = etInput;
        this.flAddPhoto = flAddPhoto;
        this.ivPhoto = ivPhoto;
        this.ivDelete = ivDelete;
        this.ivAddPhoto = ivAddPhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogControllerNewsInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogControllerNewsInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root that bind expects; a non-null
        // parent is needed only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_controller_news_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogControllerNewsInputBinding bind(@NonNull View rootView) {
        int id;
        // Assigning id before each lookup lets the error path report exactly which lookup failed.
        // For example, a layout without iv_delete gets through the first four steps and reports
        // iv_delete.
        missingId:
        {
            id = R.id.ll_input_container;
            LinearLayout llInputContainer = ViewBindings.findChildViewById(rootView, id);
            if (llInputContainer == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.fl_add_photo;
            FrameLayout flAddPhoto = ViewBindings.findChildViewById(rootView, id);
            if (flAddPhoto == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_add_photo;
            ImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivAddPhoto == null) {
                break missingId;
            }

            // All six lookups succeeded; the cast requires the root element to be a LinearLayout.
            return new DialogControllerNewsInputBinding((LinearLayout) rootView, llInputContainer, etInput, flAddPhoto, ivPhoto, ivDelete, ivAddPhoto);
        }
        // getResourceName maps the numeric id to its package:id/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
