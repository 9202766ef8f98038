package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding without a root view; {@link #getRoot()} returns null. */
public final class MessageCenterControllerBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    // Callers must check for null before adding this root to a hierarchy.
    return null;
  }
}
