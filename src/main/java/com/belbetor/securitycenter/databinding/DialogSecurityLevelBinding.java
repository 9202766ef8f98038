package com.belbetor.securitycenter.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the dialog's root layout and its content background view.
 */
public final class DialogSecurityLevelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View contentBg;

  public DialogSecurityLevelBinding(ConstraintLayout rootView, Button btnConfirm,
      View contentBg, ImageButton ibClose, ImageView ivCheckSetPassword,
      ImageView ivCheckSetupEmail, ImageView ivCheckSetupGa,
      ImageView ivCheckSetupPhone, TextView title1, TextView title2,
      TextView title3, TextView title4, TextView tvTitleSetPassword,
      TextView tvTitleSetupEmail, TextView tvTitleSetupGa,
      TextView tvTitleSetupPhone) {
    this.rootView = rootView;
    this.contentBg = contentBg;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
