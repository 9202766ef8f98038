/*
 * Inflates the confirm-or-cancel dialog layout and binds its two buttons, close icon, title and
 * content text under a ConstraintLayout root. There is no separate bind method; inflate does all
 * five lookups itself.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class DialogConfirmCancelBinding implements ViewBinding {
    /**
     * The root view.
     */
    public final ConstraintLayout root;

    public final Button btnConfirm;

    public final Button btnCancel;

    public final ImageView close;

    public final TextView title;

    public final TextView content;

    /**
     * Arguments map by position to confirm, cancel, close icon, title and content; the parameter
     * names do not tell which view is which, so the order must match the call in inflate.
     */
    public DialogConfirmCancelBinding(ConstraintLayout root, Button confirm, Button button, ImageView imageView, TextView textView, TextView secondTextView) {
        this.root = root;
        this.btnConfirm = confirm;
        this.btnCancel = button;
        this.close = imageView;
        this.title = textView;
        this.content = secondTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogConfirmCancelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; when attachToParent is true, the root is added to parent
        // before any lookup runs.
        View root = inflater.inflate(R.layout.dialog_confirm_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Lookups run in the order btn_confirm, btn_cancel, close, title, content; the first null
        // leaves id on that view for the error message.
        missingId:
        {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(root, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(root, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(root, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(root, id);
            if (content == null) {
                break missingId;
            }

            // Reached only when all five views exist; the cast needs a ConstraintLayout root.
            return new DialogConfirmCancelBinding((ConstraintLayout) root, btnConfirm, btnCancel, close, title, content);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
