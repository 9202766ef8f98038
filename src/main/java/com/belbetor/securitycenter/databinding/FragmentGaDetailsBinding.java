/*
 * Gives typed access to the views of R.layout.fragment_ga_details: an ImageView, two TextViews, a
 * TextActionInputWidget and a LoadingButton under a LinearLayout root. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by id and either returns a
 * filled binding or throws, naming the first id it could not find. getRoot returns the same
 * LinearLayout that bind received.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belbetor.securitycenter.R;
import com.velrivex.design.view.LoadingButton;
import com.velrivex.design.view.inputs.TextActionInputWidget;

public final class FragmentGaDetailsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView qrCode;
    public final TextView copyCodeWidget;
    public final TextView textEnterGa;
    public final TextActionInputWidget authenticator;
    public final LoadingButton continueButton;

    /**
     * The constructor is public, so a binding can also be assembled from views found elsewhere;
     * the arguments are stored as given, with no null checks.
     */
    public FragmentGaDetailsBinding(LinearLayout rootView, ImageView qrCode, TextView copyCodeWidget, TextView textEnterGa, TextActionInputWidget authenticator, LoadingButton continueButton) {
        this.rootView = rootView;
        this.qrCode = qrCode;
        this.copyCodeWidget = copyCodeWidget;
        this.textEnterGa = textEnterGa;
        this.authenticator = authenticator;
        this.continueButton = continueButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentGaDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes LayoutInflater return the layout's own root rather than parent,
        // which is what bind needs. Attaching is done by hand below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ga_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGaDetailsBinding bind(View rootView) {
        // id always holds the id looked up last, so after any break it names the missing view. For
        // example, if text_enter_ga is absent, the message ends in that view's full resource name.
        int id;
        missingId: {
            id = R.id.qr_code;
            ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }
            id = R.id.copy_code_widget;
            TextView copyCodeWidget = ViewBindings.findChildViewById(rootView, id);
            if (copyCodeWidget == null) {
                break missingId;
            }
            id = R.id.text_enter_ga;
            TextView textEnterGa = ViewBindings.findChildViewById(rootView, id);
            if (textEnterGa == null) {
                break missingId;
            }
            id = R.id.authenticator;
            TextActionInputWidget authenticator = ViewBindings.findChildViewById(rootView, id);
            if (authenticator == null) {
                break missingId;
            }
            id = R.id.continue_button;
            LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout, even
            // when every child was found.
            return new FragmentGaDetailsBinding((LinearLayout) rootView, qrCode, copyCodeWidget, textEnterGa, authenticator, continueButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

