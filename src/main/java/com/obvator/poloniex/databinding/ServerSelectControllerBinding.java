/*
 * Implements ViewBinding with no views; getRoot returns null rather than an inflated view.
 */
package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ServerSelectControllerBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
