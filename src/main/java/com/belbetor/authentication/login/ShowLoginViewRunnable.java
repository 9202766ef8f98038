/*
 * Runnable holding one login fragment; each run makes the binding's password group visible and
 * then calls updateNextButtonLabel, so the label is updated only after the group is shown.
 */
package com.belbetor.authentication.login;

import android.view.View;

import com.belbetor.authentication.databinding.FragmentLoginBinding;

public final class ShowLoginViewRunnable implements Runnable {
    public final LoginFragment fragment;

    public ShowLoginViewRunnable(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoginFragment loginFragment = fragment;
        ((FragmentLoginBinding) loginFragment.getBinding()).passwordGroup.setVisibility(View.VISIBLE);
        loginFragment.updateNextButtonLabel();
    }
}
