package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only root and the line view. close, noticeIcon and tvNotice are accepted by the
 * constructor but not stored.
 */
public final class DialogIpRestrictionPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View line;

  public DialogIpRestrictionPopupBinding(@NonNull ConstraintLayout root, @NonNull Button close,
      @NonNull View line, @NonNull ImageView noticeIcon, @NonNull TextView tvNotice) {
    this.root = root;
    this.line = line;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
