/*
 * Inflates the fragment_login layout and binds typed references for the login screen's inputs,
 * buttons, text links, groups and divider lines. inflate inflates detached, optionally adds the
 * view to the parent, then walks a fixed chain of lookups where each id must resolve before the
 * next is tried. Seven views are looked up only to prove they exist and are not kept. On the first
 * failed lookup it throws NullPointerException naming that view's resource; otherwise it passes
 * the found views to the constructor in lookup order.
 */
package com.belbetor.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.LoadingButton;
import com.velrivex.design.view.inputs.InputWidgetContainer;
import com.velrivex.design.view.inputs.PasswordInputWidget;
import com.velrivex.design.widgets.AuthInputWidget;
import com.belbetor.authentication.R;

public final class FragmentLoginBinding implements ViewBinding {
    /**
     * Clickable container found under btn_google, distinct from the TextView under the id google,
     * which is only checked for presence.
     */
    public final ConstraintLayout googleButton;
    /**
     * Container found under btn_htx; the htx TextView and iv_htx ImageView are only checked for
     * presence.
     */
    public final ConstraintLayout htxButton;
    /**
     * Found under line_right and typed as a plain View, since no narrower cast is applied.
     */
    public final View rightLine;
    /**
     * Group found under group_third; a ConstraintLayout Group applies its visibility to all the
     * views it references.
     */
    public final Group thirdBandGroup;
    public final TextView forgotPasswordText;
    public final PasswordInputWidget passwordInput;
    public final View leftLine;
    public final InputWidgetContainer passwordInputContainer;
    public final TextView signUpText;
    /**
     * The inflated view itself, returned by getRoot; inflate casts it to ConstraintLayout, so the
     * layout's top element must be one.
     */
    public final ConstraintLayout root;
    public final LoadingButton loginButton;
    public final Group passwordGroup;
    public final AuthInputWidget userInfoContainer;
    public final TextView titleText;

    /**
     * Arguments arrive in lookup order with the root first; adding a view means changing this
     * signature, the lookup chain and the single call in inflate together.
     */
    public FragmentLoginBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView, Group group, Group group2, View view, View view2, LoadingButton loadingButton, PasswordInputWidget passwordInputWidget, InputWidgetContainer inputWidgetContainer, TextView textView2, TextView textView3, AuthInputWidget authInputWidget) {
        this.root = constraintLayout;
        this.googleButton = constraintLayout2;
        this.htxButton = constraintLayout3;
        this.forgotPasswordText = textView;
        this.passwordGroup = group;
        this.thirdBandGroup = group2;
        this.leftLine = view;
        this.rightLine = view2;
        this.loginButton = loadingButton;
        this.passwordInput = passwordInputWidget;
        this.passwordInputContainer = inputWidgetContainer;
        this.signUpText = textView2;
        this.titleText = textView3;
        this.userInfoContainer = authInputWidget;
    }

    /**
     * z decides whether the inflated view is added to viewGroup, which must then be non-null. The
     * inflater is always told not to attach, so the returned view is the layout root and is added
     * at most once here.
     */
    public static FragmentLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_login, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i is reassigned before every lookup and left unchanged on failure, so it holds the
        // missing id when control falls through to the throw.
        int i = R.id.btn_google;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
        if (constraintLayout != null) {
            i = R.id.btn_htx;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
            if (constraintLayout2 != null) {
                i = R.id.dontHaveAccountText;
                // dontHaveAccountText must exist but the found TextView is discarded; the same
                // presence-only check applies to google, htx, iv_google, iv_htx, logo and
                // tv_other.
                if (((TextView) ViewBindings.findChildViewById(inflate, i)) != null) {
                    i = R.id.forgotPassword;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView != null) {
                        i = R.id.google;
                        if (((TextView) ViewBindings.findChildViewById(inflate, i)) != null) {
                            i = R.id.group_password;
                            Group group = (Group) ViewBindings.findChildViewById(inflate, i);
                            if (group != null) {
                                i = R.id.group_third;
                                Group group2 = (Group) ViewBindings.findChildViewById(inflate, i);
                                if (group2 != null) {
                                    i = R.id.htx;
                                    if (((TextView) ViewBindings.findChildViewById(inflate, i)) != null) {
                                        i = R.id.iv_google;
                                        if (((ImageView) ViewBindings.findChildViewById(inflate, i)) != null) {
                                            i = R.id.iv_htx;
                                            if (((ImageView) ViewBindings.findChildViewById(inflate, i)) != null) {
                                                i = R.id.line_left;
                                                // line_left and line_right are found as plain Views,
                                                // so any view type under those ids passes.
                                                View findChildViewById = ViewBindings.findChildViewById(inflate, i);
                                                if (findChildViewById != null) {
                                                    i = R.id.line_right;
                                                    View findChildViewById2 = ViewBindings.findChildViewById(inflate, i);
                                                    if (findChildViewById2 != null) {
                                                        i = R.id.loginButton;
                                                        // If the id resolves to a view that is not a
                                                        // LoadingButton, the cast throws ClassCastException
                                                        // rather than the missing-view error.
                                                        LoadingButton loadingButton = (LoadingButton) ViewBindings.findChildViewById(inflate, i);
                                                        if (loadingButton != null) {
                                                            i = R.id.logo;
                                                            if (((ImageView) ViewBindings.findChildViewById(inflate, i)) != null) {
                                                                i = R.id.passwordInput;
                                                                PasswordInputWidget passwordInputWidget = (PasswordInputWidget) ViewBindings.findChildViewById(inflate, i);
                                                                if (passwordInputWidget != null) {
                                                                    i = R.id.passwordInputContainer;
                                                                    InputWidgetContainer inputWidgetContainer = (InputWidgetContainer) ViewBindings.findChildViewById(inflate, i);
                                                                    if (inputWidgetContainer != null) {
                                                                        i = R.id.signUp;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                        if (textView2 != null) {
                                                                            i = R.id.title;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                            if (textView3 != null) {
                                                                                i = R.id.tv_other;
                                                                                if (((TextView) ViewBindings.findChildViewById(inflate, i)) != null) {
                                                                                    i = R.id.userInfoContainer;
                                                                                    AuthInputWidget authInputWidget = (AuthInputWidget) ViewBindings.findChildViewById(inflate, i);
                                                                                    if (authInputWidget != null) {
                                                                                        // Reached only when all twenty lookups succeed;
                                                                                        // thirteen found views plus the root make the
                                                                                        // fourteen constructor arguments, with btn_google
                                                                                        // going to googleButton and line_left to leftLine.
                                                                                        return new FragmentLoginBinding((ConstraintLayout) inflate, constraintLayout, constraintLayout2, textView, group, group2, findChildViewById, findChildViewById2, loadingButton, passwordInputWidget, inputWidgetContainer, textView2, textView3, authInputWidget);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if btn_google and btn_htx resolve but dontHaveAccountText does not, i still
        // equals R.id.dontHaveAccountText, and the message ends with that id's full resource name
        // from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
