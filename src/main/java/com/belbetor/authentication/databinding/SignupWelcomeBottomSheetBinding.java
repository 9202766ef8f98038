package com.belbetor.authentication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root and the action button only. The close button, image and text passed in are
 * dropped, and the last constructor argument is the one stored as btnAction.
 */
public final class SignupWelcomeBottomSheetBinding implements ViewBinding {
    public final Button btnAction;
    public final ConstraintLayout rootLayout;

    public SignupWelcomeBottomSheetBinding(ConstraintLayout constraintLayout, ImageButton imageButton, ImageView imageView, TextView textView, Button button) {
        this.rootLayout = constraintLayout;
        this.btnAction = button;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
