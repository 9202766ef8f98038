/*
 * Binds the dialog_stop_welda_nia layout: a LinearLayout root with a confirm TextView, a close
 * ImageView and a learn-more TextView. inflate builds the tree and defers to bind, which resolves
 * the three children by id and throws if any is absent. The root is reachable both through getRoot
 * and through the public rootView field, and both give the same object.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogStopWeldaNiaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as TextView, so the bt_confirm element in the layout may be any TextView subclass,
   * Button included. The lookup result is cast to this type on assignment.
   */
  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLearnMore;

  private DialogStopWeldaNiaBinding(@NonNull LinearLayout rootView, @NonNull TextView btConfirm, @NonNull ImageView ivClose, @NonNull TextView tvLearnMore) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.ivClose = ivClose;
    this.tvLearnMore = tvLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopWeldaNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopWeldaNiaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here; addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_stop_welda_nia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopWeldaNiaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bt_confirm, iv_close, tv_learn_more. The first missing one ends the block and is
    // named in the exception message.
    missingId:
    {
      id = R.id.bt_confirm;
      TextView btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      return new DialogStopWeldaNiaBinding((LinearLayout) rootView, btConfirm, ivClose, tvLearnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
