/*
 * Binds dialog_passkey_type: a close icon and two ConstraintLayout groups inside a LinearLayout
 * root. inflate builds the layout and delegates to bind, which resolves all three children by ID.
 * Binding fails with a NullPointerException naming the first absent one.
 */
package com.belbetor.passkey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.passkey.R;

public final class DialogPasskeyTypeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivClose;
    /**
     * Bound as a whole ConstraintLayout group rather than a leaf view, so bind fails if the view
     * with this ID has another type.
     */
    public final ConstraintLayout clPlatform;
    public final ConstraintLayout clCrossPlatform;

    private DialogPasskeyTypeBinding(LinearLayout rootView, ImageView ivClose, ConstraintLayout clPlatform, ConstraintLayout clCrossPlatform) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.clPlatform = clPlatform;
        this.clCrossPlatform = clCrossPlatform;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogPasskeyTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPasskeyTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the dialog's own root. When attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_passkey_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPasskeyTypeBinding bind(View rootView) {
        int id;
        // The checks run close icon, platform group, cross-platform group. The first null leaves
        // the block with id set to that lookup.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.clPlatform;
            ConstraintLayout clPlatform = ViewBindings.findChildViewById(rootView, id);
            if (clPlatform == null) {
                break missingId;
            }
            id = R.id.clCrossPlatform;
            ConstraintLayout clCrossPlatform = ViewBindings.findChildViewById(rootView, id);
            if (clCrossPlatform == null) {
                break missingId;
            }
            // Constructed only after all three lookups pass. The root must be a LinearLayout for
            // this cast to succeed.
            return new DialogPasskeyTypeBinding((LinearLayout) rootView, ivClose, clPlatform, clCrossPlatform);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
