/*
 * Binds a two-view fragment layout: an apply label and a close control. inflate creates the root,
 * optionally adds it to a parent, and calls bind. bind checks btn_apply before ib_close and throws
 * naming whichever is missing first.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FuturesCtBecomeTraderFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnApply;

  /**
   * Typed as plain View, so any view class works for ib_close.
   */
  @NonNull
  public final View ibClose;

  private FuturesCtBecomeTraderFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnApply, @NonNull View ibClose) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.ibClose = ibClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuturesCtBecomeTraderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturesCtBecomeTraderFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is not attached here; attachment happens below only when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.futures_ct_become_trader_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesCtBecomeTraderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If btn_apply is missing, ib_close is never looked up, and the message names btn_apply.
    missingId:
    {
      id = R.id.btn_apply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.ib_close;
      View ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout.
      return new FuturesCtBecomeTraderFragmentBinding((LinearLayout) rootView, btnApply, ibClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
