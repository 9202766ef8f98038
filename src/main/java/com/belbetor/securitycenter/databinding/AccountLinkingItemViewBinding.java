/*
 * Binds the views of account_linking_item_view under a LinearLayout root. inflate hands the new
 * root to bind, which resolves each required child through find and passes the results straight to
 * the public constructor. find throws on the first missing id, so bind never returns a binding
 * with a null child.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.securitycenter.R;

public final class AccountLinkingItemViewBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView email;
    public final ImageView ivSuccess;
    public final Button btnLink;

    /**
     * This constructor is public, so a caller may also build a binding from views it already
     * holds, with no lookup or null check.
     */
    public AccountLinkingItemViewBinding(LinearLayout root, ImageView icon, TextView title, TextView email,
            ImageView ivSuccess, Button btnLink) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.email = email;
        this.ivSuccess = ivSuccess;
        this.btnLink = btnLink;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static AccountLinkingItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_linking_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AccountLinkingItemViewBinding bind(View rootView) {
        return new AccountLinkingItemViewBinding((LinearLayout) rootView,
            find(rootView, R.id.icon),
            find(rootView, R.id.title),
            find(rootView, R.id.email),
            find(rootView, R.id.ivSuccess),
            find(rootView, R.id.btnLink));
    }

    /**
     * T is inferred from the constructor parameter at each call, so a child of the wrong type
     * fails with ClassCastException inside bind. Arguments are evaluated left to right, so the
     * earliest missing id in the argument list is the one reported.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
