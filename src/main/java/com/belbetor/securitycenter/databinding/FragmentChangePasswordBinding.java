/*
 * Gives access to fragment_change_password: two text views, three NewPasswordWidget inputs and a
 * LoadingButton under a LinearLayout root. inflate builds the view tree and hands the root to
 * bind, which resolves all six children in turn. The binding is constructed only when every child
 * exists; a missing one ends in NullPointerException naming its resource. The three
 * NewPasswordWidget fields share one type, so only their ids in bind tell them apart.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.securitycenter.R;
import com.velrivex.design.view.LoadingButton;
import com.velrivex.design.widgets.NewPasswordWidget;

public final class FragmentChangePasswordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView oldPasswordLabel;
    public final NewPasswordWidget oldPasswordInput;
    public final NewPasswordWidget newPasswordInput;
    public final NewPasswordWidget confirmPasswordInput;
    public final LoadingButton continueButton;

    /**
     * A caller holding the views can build a binding directly, and then no lookup or null check
     * runs. The three NewPasswordWidget arguments are positional, so swapping them compiles and
     * binds the wrong inputs.
     */
    public FragmentChangePasswordBinding(LinearLayout rootView, TextView titleText, TextView oldPasswordLabel,
            NewPasswordWidget oldPasswordInput, NewPasswordWidget newPasswordInput,
            NewPasswordWidget confirmPasswordInput, LoadingButton continueButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.oldPasswordLabel = oldPasswordLabel;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.continueButton = continueButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * attachToParent true requires a non-null parent, since the root is added with addView after
     * inflation rather than by the inflater.
     */
    public static FragmentChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Six lookups run in a fixed order. For example, if titleText, oldPasswordLabel and
     * oldPasswordInput resolve but newPasswordInput does not, the block breaks with id set to
     * R.id.newPasswordInput, and the last two ids are never searched.
     */
    public static FragmentChangePasswordBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.oldPasswordLabel;
            TextView oldPasswordLabel = ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordLabel == null) {
                break missingId;
            }
            id = R.id.oldPasswordInput;
            NewPasswordWidget oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordInput == null) {
                break missingId;
            }
            id = R.id.newPasswordInput;
            NewPasswordWidget newPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordInput == null) {
                break missingId;
            }
            id = R.id.confirmPasswordInput;
            NewPasswordWidget confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordInput == null) {
                break missingId;
            }
            id = R.id.continueButton;
            LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            return new FragmentChangePasswordBinding((LinearLayout) rootView, titleText, oldPasswordLabel,
                    oldPasswordInput, newPasswordInput, confirmPasswordInput, continueButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
