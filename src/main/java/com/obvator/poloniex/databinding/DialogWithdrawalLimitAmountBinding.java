/*
 * Callers reach the views of this limit dialog through final fields instead of findViewById. The
 * inflate overloads build the layout and delegate to bind. bind checks bt_confirm, iv_close,
 * tv_limit and tv_remain in that order and stops at the first absent id with a
 * NullPointerException that names it.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * Binding of dialog_withdrawal_limit_amount: the remaining and limit amounts, a close icon and a
 * confirm button.
 */
public final class DialogWithdrawalLimitAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvRemain;

  /**
   * Private, so every instance comes from bind and therefore has all four views resolved.
   */
  private DialogWithdrawalLimitAmountBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull ImageView ivClose, @NonNull TextView tvLimit, @NonNull TextView tvRemain) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.ivClose = ivClose;
    this.tvLimit = tvLimit;
    this.tvRemain = tvRemain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawalLimitAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so the result is its own root. parent only
   * supplies layout params, unless attachToParent requests addView, which then requires parent to
   * be non-null.
   */
  @NonNull
  public static DialogWithdrawalLimitAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_withdrawal_limit_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawalLimitAmountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id left at the failing id, which the code
    // below turns into a name.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogWithdrawalLimitAmountBinding((LinearLayout) rootView, btConfirm, ivClose, tvLimit,
          tvRemain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
