/*
 * Implements ViewBinding without holding any view, and getRoot returns null instead of a layout.
 */
package com.belbetor.commonui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutIssueReceiveCodeBinding implements ViewBinding {

  @Override
  public final View getRoot() {
    return null;
  }
}
