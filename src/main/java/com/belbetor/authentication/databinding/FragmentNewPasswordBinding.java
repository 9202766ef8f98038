/*
 * Binds the new-password screen's layout: a LinearLayout root holding two NewPasswordWidget
 * fields, one for the new password and one for its confirmation, plus a LoadingButton to continue.
 * inflate builds the views and defers to bind. bind looks up each child by id and either returns a
 * complete binding or throws, naming the id it could not find.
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
import com.velrivex.design.widgets.NewPasswordWidget;

public final class FragmentNewPasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final NewPasswordWidget passwordWidgetNew;
    /**
     * Same widget type as passwordWidgetNew; only the id used in bind tells the two apart.
     */
    public final NewPasswordWidget passwordWidgetConfirm;
    public final LoadingButton continueButton;

    private FragmentNewPasswordBinding(LinearLayout rootView, NewPasswordWidget passwordWidgetNew, NewPasswordWidget passwordWidgetConfirm, LoadingButton continueButton) {
        this.rootView = rootView;
        this.passwordWidgetNew = passwordWidgetNew;
        this.passwordWidgetConfirm = passwordWidgetConfirm;
        this.continueButton = continueButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentNewPasswordBinding inflate(LayoutInflater inflater) {
        // The one-argument form passes a null parent and no attach, so the inflated root gets no
        // container layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentNewPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewPasswordBinding bind(View rootView) {
        int id;
        // Lookups run in declaration order, so if several views are missing, the first of new,
        // confirm and continue is reported.
        missingId: {
            id = R.id.passwordWidgetNew;
            NewPasswordWidget passwordWidgetNew = ViewBindings.findChildViewById(rootView, id);
            if (passwordWidgetNew == null) {
                break missingId;
            }
            id = R.id.passwordWidgetConfirm;
            NewPasswordWidget passwordWidgetConfirm = ViewBindings.findChildViewById(rootView, id);
            if (passwordWidgetConfirm == null) {
                break missingId;
            }
            id = R.id.continueButton;
            LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed. The root cast requires the layout's top
            // view to be a LinearLayout.
            return new FragmentNewPasswordBinding((LinearLayout) rootView, passwordWidgetNew, passwordWidgetConfirm, continueButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
