/*
 * Binds the six views of a news input box to public fields: an EditText, a FrameLayout, three
 * ImageViews and a LinearLayout container. inflate adds the layout's views into the given parent
 * and binds against it. bind resolves the ids in order and throws, naming the first one missing.
 * The fields carry no nullness annotations, but instances produced by bind never hold a null view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class WidgetNewsInputEtBinding implements ViewBinding {
    /**
     * The root view: the parent the merge layout was inflated into.
     */
    public final View root;

    public final EditText etInput;

    public final FrameLayout flAddPhoto;

    public final ImageView ivAddPhoto;

    public final ImageView ivDelete;

    public final ImageView ivPhoto;

    public final LinearLayout llInputContainer;

    /**
     * Public and unchecked: null views passed here go straight into the fields, so the non-null
     * guarantee covers only instances obtained from bind or inflate.
     */
    public WidgetNewsInputEtBinding(View root, EditText etInput, FrameLayout flAddPhoto, ImageView ivAddPhoto,
            ImageView ivDelete, ImageView ivPhoto, LinearLayout llInputContainer) {
        this.root = root;
        this.etInput = etInput;
        this.flAddPhoto = flAddPhoto;
        this.ivAddPhoto = ivAddPhoto;
        this.ivDelete = ivDelete;
        this.ivPhoto = ivPhoto;
        this.llInputContainer = llInputContainer;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the merge layout into parent, which becomes the root.
     */
    public static WidgetNewsInputEtBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches only to a non-null parent, and bind would otherwise
        // search a null root, so null is rejected before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.widget_news_input_et, parent);
        return bind(parent);
    }

    public static WidgetNewsInputEtBinding bind(View root) {
        int id;
        // Breaking out leaves id at the failed lookup. With only iv_photo absent, et_input through
        // iv_delete succeed, the message names iv_photo, and ll_input_container is never looked
        // up.
        missingId:
        {
            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(root, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.fl_add_photo;
            FrameLayout flAddPhoto = ViewBindings.findChildViewById(root, id);
            if (flAddPhoto == null) {
                break missingId;
            }

            id = R.id.iv_add_photo;
            ImageView ivAddPhoto = ViewBindings.findChildViewById(root, id);
            if (ivAddPhoto == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(root, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView ivPhoto = ViewBindings.findChildViewById(root, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.ll_input_container;
            LinearLayout llInputContainer = ViewBindings.findChildViewById(root, id);
            if (llInputContainer == null) {
                break missingId;
            }

            return new WidgetNewsInputEtBinding(root, etInput, flAddPhoto, ivAddPhoto, ivDelete, ivPhoto,
                    llInputContainer);
        }
        // Reached only via a break. root's Resources turn the numeric id into its readable name
        // for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
