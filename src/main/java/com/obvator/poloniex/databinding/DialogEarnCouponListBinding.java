package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Of the views passed in, only the root layout and the text view are kept. The button, image and
 * list are not stored.
 */
public final class DialogEarnCouponListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  public DialogEarnCouponListBinding(@NonNull ConstraintLayout root, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
