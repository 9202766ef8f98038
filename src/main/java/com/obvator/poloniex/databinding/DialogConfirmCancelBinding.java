package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the ConstraintLayout passed first; the other five arguments follow in a fixed
 * order.
 */
public final class DialogConfirmCancelBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;

    public DialogConfirmCancelBinding(ConstraintLayout root, Button confirm, Button button, ImageView imageView, TextView textView, TextView secondTextView) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
