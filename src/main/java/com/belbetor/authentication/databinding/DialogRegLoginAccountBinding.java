package com.belbetor.authentication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root layout. The buttons are passed in but never stored.
 */
public final class DialogRegLoginAccountBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public DialogRegLoginAccountBinding(ConstraintLayout constraintLayout, Button button, ImageButton imageButton, Button button2) {
        this.rootLayout = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
