/*
 * Binds the item_trader_profit_share layout: a LinearLayout root with five TextViews, tv_detail,
 * tv_email, tv_pf, tv_pf_hint and tv_status. bind resolves them in that order and builds the
 * binding only when all five are present. The inflate methods pass their freshly built tree into
 * the same bind.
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

public final class ItemTraderProfitShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPf;

  @NonNull
  public final TextView tvPfHint;

  @NonNull
  public final TextView tvStatus;

  private ItemTraderProfitShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDetail, @NonNull TextView tvEmail, @NonNull TextView tvPf, @NonNull TextView tvPfHint, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
    this.tvEmail = tvEmail;
    this.tvPf = tvPf;
    this.tvPfHint = tvPfHint;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderProfitShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraderProfitShareBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and bound; attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_trader_profit_share, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderProfitShareBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and lands on the throw, with id still holding the id
    // that failed.
    missingId:
    {
      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_pf;
      TextView tvPf = ViewBindings.findChildViewById(rootView, id);
      if (tvPf == null) {
        break missingId;
      }

      id = R.id.tv_pf_hint;
      TextView tvPfHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPfHint == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Runs only once all five views are found; the layout root has to be a LinearLayout for this
      // cast to succeed.
      return new ItemTraderProfitShareBinding((LinearLayout) rootView, tvDetail, tvEmail, tvPf, tvPfHint, tvStatus);
    }
    // getResourceName returns the package:id/name form, so a missing tv_pf gives a message ending
    // in id/tv_pf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
