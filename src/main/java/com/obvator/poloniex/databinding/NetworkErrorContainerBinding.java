/*
 * Implements ViewBinding with no bound views, and getRoot always returns null.
 */
package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class NetworkErrorContainerBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
