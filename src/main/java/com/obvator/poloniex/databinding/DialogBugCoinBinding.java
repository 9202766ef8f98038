/*
 * Binds the buy-coin layout to a holder of five required child views and its LinearLayout root.
 * inflate creates the view tree and delegates to bind. bind looks up the ids in declaration order
 * and throws a NullPointerException naming the first one that is absent. Because the fields are
 * final, an instance always refers to the tree it was bound from.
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

/**
 * The buy-coin panel: close icon and the transfer, deposit, C2C and quick-buy options.
 */
public final class DialogBugCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView transfer;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final TextView c2c;

  @NonNull
  public final TextView quickBug;

  private DialogBugCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView transfer, @NonNull TextView recharge, @NonNull TextView c2c, @NonNull TextView quickBug) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.transfer = transfer;
    this.recharge = recharge;
    this.c2c = c2c;
    this.quickBug = quickBug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBugCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent together with attachToParent false, the only combination in which the
    // null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBugCoinBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the root's layout params,
    // while the inflated root itself is still what gets returned for bind.
    View root = inflater.inflate(R.layout.dialog_bug_coin, parent, false);
    if (attachToParent) {
      // This is reached only with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBugCoinBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the reporting code,
    // carrying the id assigned last.
    missingId:
    {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.transfer;
      TextView transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.c2c;
      TextView c2c = ViewBindings.findChildViewById(rootView, id);
      if (c2c == null) {
        break missingId;
      }

      id = R.id.quick_bug;
      TextView quickBug = ViewBindings.findChildViewById(rootView, id);
      if (quickBug == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast requires the layout root to be
      // a LinearLayout.
      return new DialogBugCoinBinding((LinearLayout) rootView, ivClose, transfer, recharge, c2c, quickBug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
