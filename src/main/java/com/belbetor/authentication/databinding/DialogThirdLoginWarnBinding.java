package com.belbetor.authentication.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only the root layout. The buttons passed to the constructor are not stored.
 */
public final class DialogThirdLoginWarnBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public DialogThirdLoginWarnBinding(Button button, ImageButton imageButton, ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
