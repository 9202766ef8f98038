/*
 * Binds the reset-password screen's layout: a LinearLayout root with one AuthInputWidget for the
 * user's details and a LoadingButton to continue. Either inflate overload creates the view tree
 * and calls bind. bind finds both children by id and throws with the resource name of the first
 * missing one.
 */
package com.belbetor.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.authentication.R;
import com.velrivex.design.view.LoadingButton;
import com.velrivex.design.widgets.AuthInputWidget;

public final class FragmentResetPasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AuthInputWidget userInfoContainer;
    public final LoadingButton continueButton;

    private FragmentResetPasswordBinding(LinearLayout rootView, AuthInputWidget userInfoContainer, LoadingButton continueButton) {
        this.rootView = rootView;
        this.userInfoContainer = userInfoContainer;
        this.continueButton = continueButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentResetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The explicit addView below honours attachToParent; the inflater itself always gets
        // false.
        View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentResetPasswordBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // set to the missing view.
        missingId: {
            id = R.id.userInfoContainer;
            AuthInputWidget userInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (userInfoContainer == null) {
                break missingId;
            }
            id = R.id.continueButton;
            LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            // Both views were found. The cast fails with ClassCastException if the layout root is
            // not a LinearLayout.
            return new FragmentResetPasswordBinding((LinearLayout) rootView, userInfoContainer, continueButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
