package com.belbetor.commonui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The layout root is itself a TextView, so getRoot returns it.
 */
public final class ItemMenuBinding implements ViewBinding {

  public final TextView rootView;

  public ItemMenuBinding(TextView rootView) {
    super();
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
