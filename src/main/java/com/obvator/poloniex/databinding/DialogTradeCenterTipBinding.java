/*
 * Holds a ConstraintLayout root and a content TextView passed to its public constructor. There is
 * no inflate or bind method, so callers create and pass in both views themselves.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogTradeCenterTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvContent;

  public DialogTradeCenterTipBinding(@NonNull ConstraintLayout root, @NonNull TextView tvContent) {
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
