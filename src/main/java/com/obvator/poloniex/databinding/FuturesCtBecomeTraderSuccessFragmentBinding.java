/*
 * Binds a fragment layout holding a confirm label and a toolbar. The inflate overloads create the
 * root and optionally attach it, then bind finds btn_confirm and toolbar in that order. bind
 * returns a binding only when both are present and throws naming the first absent id otherwise.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FuturesCtBecomeTraderSuccessFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * The toolbar must be the AndroidX Toolbar class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private FuturesCtBecomeTraderSuccessFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuturesCtBecomeTraderSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuturesCtBecomeTraderSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the root gets parent's layout params without being added. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.futures_ct_become_trader_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturesCtBecomeTraderSuccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    // For example, if btn_confirm is found and toolbar is not, id was just set to R.id.toolbar, so
    // the message names toolbar.
    missingId:
    {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FuturesCtBecomeTraderSuccessFragmentBinding((LinearLayout) rootView, btnConfirm, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
