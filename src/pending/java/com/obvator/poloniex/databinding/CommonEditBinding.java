/*
 * Holds a CommonEditText root and its EditText input, both as given by the caller; nothing is
 * inflated or looked up here, and getRoot returns the root.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.widget.CommonEditText;

public final class CommonEditBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final CommonEditText root;

    public final EditText input;

    public CommonEditBinding(CommonEditText root, EditText input) {
        this.root = root;
        this.input = input;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
