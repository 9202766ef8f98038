package com.belbetor.commonui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCommonTextConfirmBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  /**
   * Only rootView is kept; the button and text arguments are accepted but not stored.
   */
  public DialogCommonTextConfirmBinding(ConstraintLayout rootView, Button cancel, Button confirm, ImageButton close, TextView content, TextView subTitle, TextView title) {
    super();
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
