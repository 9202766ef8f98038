/*
 * Holds a title, a hint text, an AuthInputWidget, a TextActionInputWidget and a LoadingButton from
 * fragment_binding_data under a LinearLayout root. inflate inflates the layout and passes its root
 * to bind, which resolves the five children in a fixed order. The binding is built only when none
 * is missing; otherwise bind throws NullPointerException with the missing view's resource name.
 * The public constructor skips that lookup.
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
import com.velrivex.design.view.inputs.TextActionInputWidget;
import com.velrivex.design.widgets.AuthInputWidget;

public final class FragmentBindingDataBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final TextView phoneOrEmailHint;
    public final AuthInputWidget userInfoContainer;
    public final TextActionInputWidget codeLayout;
    public final LoadingButton continueButton;

    public FragmentBindingDataBinding(LinearLayout rootView, TextView title, TextView phoneOrEmailHint,
            AuthInputWidget userInfoContainer, TextActionInputWidget codeLayout, LoadingButton continueButton) {
        this.rootView = rootView;
        this.title = title;
        this.phoneOrEmailHint = phoneOrEmailHint;
        this.userInfoContainer = userInfoContainer;
        this.codeLayout = codeLayout;
        this.continueButton = continueButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * parent lends layout params to the inflated root without adopting it. When attachToParent is
     * true, the root is added afterwards, which requires parent to be non-null.
     */
    public static FragmentBindingDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_binding_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order title, phone_or_email_hint, user_info_container, code_layout,
     * continue_button, and id is overwritten before each one. For example, if title and
     * phone_or_email_hint resolve but user_info_container does not, id still holds
     * R.id.user_info_container when the block breaks, and the last two are never searched. A root
     * that is not a LinearLayout fails the cast instead.
     */
    public static FragmentBindingDataBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.phone_or_email_hint;
            TextView phoneOrEmailHint = ViewBindings.findChildViewById(rootView, id);
            if (phoneOrEmailHint == null) {
                break missingId;
            }
            id = R.id.user_info_container;
            AuthInputWidget userInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (userInfoContainer == null) {
                break missingId;
            }
            id = R.id.code_layout;
            TextActionInputWidget codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }
            id = R.id.continue_button;
            LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            return new FragmentBindingDataBinding((LinearLayout) rootView, title, phoneOrEmailHint, userInfoContainer,
                    codeLayout, continueButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
