/*
 * A ViewBinding holding no views; getRoot always returns null to callers.
 */
package com.velrivex.design.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DesignEmptyListBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
