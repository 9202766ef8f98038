/*
 * Binds the dialog_third_login_warn layout, keeping its root ConstraintLayout together with a
 * confirm button and a close button. inflate takes no parent, so the view is always created
 * detached, and bind checks the two buttons in order, throwing NullPointerException with the
 * resource name of the first one it cannot find.
 */
package com.belbetor.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.authentication.R;

public final class DialogThirdLoginWarnBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Button confirmButton;
    public final ImageButton closeButton;

    /**
     * Parameters come buttons first and root last, unlike the order of the field declarations.
     */
    public DialogThirdLoginWarnBinding(Button button, ImageButton imageButton, ConstraintLayout constraintLayout) {
        this.confirmButton = button;
        this.closeButton = imageButton;
        this.rootLayout = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static DialogThirdLoginWarnBinding inflate(LayoutInflater inflater) {
        // Passing null as the parent leaves the inflated view detached; whichever container shows
        // it must add it itself.
        return bind(inflater.inflate(R.layout.dialog_third_login_warn, null, false));
    }

    public static DialogThirdLoginWarnBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            return new DialogThirdLoginWarnBinding(confirmButton, closeButton, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
