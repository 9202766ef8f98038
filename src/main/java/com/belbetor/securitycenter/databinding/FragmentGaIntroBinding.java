/*
 * Gives typed access to the views of R.layout.fragment_ga_intro: three TextViews and a
 * LoadingButton inside a LinearLayout. inflate creates the tree and passes its root to bind. bind
 * fetches the children in a fixed order and builds the binding only when all four exist. Otherwise
 * it throws a NullPointerException naming the first missing id.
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

public final class FragmentGaIntroBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textWhatIs2fa;
    public final TextView textHowTo;
    public final TextView textDownloadGa;
    public final LoadingButton continueButton;

    public FragmentGaIntroBinding(LinearLayout rootView, TextView textWhatIs2fa, TextView textHowTo, TextView textDownloadGa, LoadingButton continueButton) {
        this.rootView = rootView;
        this.textWhatIs2fa = textWhatIs2fa;
        this.textHowTo = textHowTo;
        this.textDownloadGa = textDownloadGa;
        this.continueButton = continueButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentGaIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view the layout root. The manual
        // addView below then does the attaching, which fails if parent is null while
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_ga_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGaIntroBinding bind(View rootView) {
        // Each lookup first stores its id, so the break leaves the failing id here. If text_how_to
        // is missing, text_download_ga and continue_button are never searched for.
        int id;
        missingId: {
            id = R.id.text_what_is_2fa;
            TextView textWhatIs2fa = ViewBindings.findChildViewById(rootView, id);
            if (textWhatIs2fa == null) {
                break missingId;
            }
            id = R.id.text_how_to;
            TextView textHowTo = ViewBindings.findChildViewById(rootView, id);
            if (textHowTo == null) {
                break missingId;
            }
            id = R.id.text_download_ga;
            TextView textDownloadGa = ViewBindings.findChildViewById(rootView, id);
            if (textDownloadGa == null) {
                break missingId;
            }
            id = R.id.continue_button;
            LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            return new FragmentGaIntroBinding((LinearLayout) rootView, textWhatIs2fa, textHowTo, textDownloadGa, continueButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

