package com.belbetor.commonui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMailSuggestionBinding implements ViewBinding {

  public final ConstraintLayout rootView;
  public final TextView text;

  /**
   * Holds the root ConstraintLayout and its text child, both stored as given.
   */
  public ItemMailSuggestionBinding(ConstraintLayout rootView, TextView text) {
    super();
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
