/*
 * Binds the signup_welcome_bottom_sheet layout into a ViewBinding. The one-argument inflate
 * forwards a null parent and false, the three-argument inflate inflates detached and optionally
 * attaches, and both end in bind, which checks the four children in the order close, logo,
 * message, action and throws on the first absent one.
 */
package com.belbetor.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.authentication.R;

/**
 * Holds the root, the close button, the logo, the message and the action button; the last
 * constructor argument is the one stored as btnAction.
 */
public final class SignupWelcomeBottomSheetBinding implements ViewBinding {
    public final Button btnAction;
    public final ConstraintLayout rootLayout;
    public final ImageButton ibClose;
    public final ImageView logoIcon;
    public final TextView message;

    public SignupWelcomeBottomSheetBinding(ConstraintLayout constraintLayout, ImageButton imageButton, ImageView imageView, TextView textView, Button button) {
        this.rootLayout = constraintLayout;
        this.ibClose = imageButton;
        this.logoIcon = imageView;
        this.message = textView;
        this.btnAction = button;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static SignupWelcomeBottomSheetBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, addView is never reached, so this overload cannot
        // dereference a null parent.
        return inflate(inflater, null, false);
    }

    public static SignupWelcomeBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.signup_welcome_bottom_sheet, parent, false);
        // Adding the view here, after inflating with attachToRoot false, keeps the binding wrapped
        // around the layout root even when the parent receives it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SignupWelcomeBottomSheetBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup and left as is on break, so the thrown message
        // names the first missing view; for example, if ib_close and logo_icon exist but message
        // does not, it reports the resource name of R.id.message.
        missingId:
        {
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.logo_icon;
            ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
            if (logoIcon == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.btn_action;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a top element that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new SignupWelcomeBottomSheetBinding((ConstraintLayout) rootView, ibClose, logoIcon, message, btnAction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
