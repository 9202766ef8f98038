/*
 * Binds the item_follower layout's LinearLayout root and five text views into one holder. The
 * inflate overloads build the tree and call bind. bind looks up the five text views in order and
 * throws on the first one missing. Here the root field is public as well as returned by getRoot.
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

public final class ItemFollowerBinding implements ViewBinding {
  /**
   * Public and final, so callers may read the root directly. It is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountHint;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvProfitHint;

  private ItemFollowerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvAmountHint, @NonNull TextView tvEmail, @NonNull TextView tvProfit, @NonNull TextView tvProfitHint) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvAmountHint = tvAmountHint;
    this.tvEmail = tvEmail;
    this.tvProfit = tvProfit;
    this.tvProfitHint = tvProfitHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent carries no nullability annotation, but it is dereferenced only when attachToParent is
   * true. Passing null with false behaves like the one-argument overload.
   */
  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerBinding bind(@NonNull View rootView) {
    int id;
    // Order of search: tv_amount, tv_amount_hint, tv_email, tv_profit, tv_profit_hint. The labeled
    // block exits at the first null, with id set to that view's id.
    missingId:
    {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_hint;
      TextView tvAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountHint == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_profit_hint;
      TextView tvProfitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitHint == null) {
        break missingId;
      }

      // Construction happens only after all five lookups succeed. The root must be a LinearLayout
      // for the cast to pass.
      return new ItemFollowerBinding((LinearLayout) rootView, tvAmount, tvAmountHint, tvEmail, tvProfit, tvProfitHint);
    }
    // The numeric id is turned into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
