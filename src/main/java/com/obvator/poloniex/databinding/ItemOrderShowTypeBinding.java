/*
 * Implements ViewBinding with just a getRoot override and holds no view fields.
 */
package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemOrderShowTypeBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
