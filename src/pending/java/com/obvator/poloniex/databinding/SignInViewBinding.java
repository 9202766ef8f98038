package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.main.register.RegisterButtonView;

/**
 * Exposes only the ConstraintLayout root as a field; there is no inflate or bind factory, so
 * callers build it.
 */
public final class SignInViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SignInViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitleText,
      @NonNull Button primaryButton, @NonNull RegisterButtonView registerButton,
      @NonNull Button secondaryButton, @NonNull TextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
