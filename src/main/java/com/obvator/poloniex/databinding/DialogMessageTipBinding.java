/*
 * Binds the dialog_message_tip layout to an object holding its LinearLayout root, a close icon and
 * three TextViews. inflate creates the tree and hands it to bind. bind looks up each child by id
 * in order and builds the instance only when all four are present. None of the members carries
 * nullability annotations, yet the checks in bind still make every field non-null after
 * construction.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogMessageTipBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivClose;
    /**
     * Bound from R.id.type; like title, it is a plain TextView with nothing set on it here.
     */
    public final TextView type;
    public final TextView title;
    public final TextView tvContent;

    /**
     * Private; bind is the only caller and passes only non-null views.
     */
    private DialogMessageTipBinding(LinearLayout rootView, ImageView ivClose, TextView type, TextView title, TextView tvContent) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.type = type;
        this.title = title;
        this.tvContent = tvContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root receives no LayoutParams from its XML attributes at
     * inflation time.
     */
    public static DialogMessageTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is not annotated but may be null unless attachToParent is true; in that case addView
     * throws NullPointerException.
     */
    public static DialogMessageTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater, so bind always gets the layout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.dialog_message_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogMessageTipBinding bind(View rootView) {
        int id;
        // Any null lookup breaks here with id still set to the failing id; only a full pass
        // returns.
        missingId:
        {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // lookups succeed.
            return new DialogMessageTipBinding((LinearLayout) rootView, ivClose, type, title, tvContent);
        }
        // Reports the first missing view by resource name in a NullPointerException rather than
        // returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
