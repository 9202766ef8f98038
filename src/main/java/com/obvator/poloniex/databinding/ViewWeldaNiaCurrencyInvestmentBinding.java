/*
 * Collects typed references to the eight required views of the view_welda_nia_currency_investment
 * layout: an amount field with its container, a currency icon and label, the available and
 * maximum-available texts, and a slide view. inflate creates the layout and optionally adds it to
 * a parent, then defers to bind. bind searches the root for each view in a fixed order. A single
 * missing view aborts the whole binding with a NullPointerException naming it, so every field of a
 * returned instance refers to a found view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.DesignTradeSlideView;

public final class ViewWeldaNiaCurrencyInvestmentBinding implements ViewBinding {
  /**
   * Unlike most bindings' roots, this field is public, so callers can read it directly as well as
   * through getRoot; both return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEdittextContainer;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivCurrency;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvMaxAvailable;

  @NonNull
  public final TextView tvMaxAvailableHint;

  @NonNull
  public final DesignTradeSlideView viewQuarterProgressBar;

  private ViewWeldaNiaCurrencyInvestmentBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clEdittextContainer, @NonNull EditText etAmount, @NonNull ImageView ivCurrency, @NonNull TextView tvAvailable, @NonNull TextView tvCurrency, @NonNull TextView tvMaxAvailable, @NonNull TextView tvMaxAvailableHint, @NonNull DesignTradeSlideView viewQuarterProgressBar) {
    this.rootView = rootView;
    this.clEdittextContainer = clEdittextContainer;
    this.etAmount = etAmount;
    this.ivCurrency = ivCurrency;
    this.tvAvailable = tvAvailable;
    this.tvCurrency = tvCurrency;
    this.tvMaxAvailable = tvMaxAvailable;
    this.tvMaxAvailableHint = tvMaxAvailableHint;
    this.viewQuarterProgressBar = viewQuarterProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeldaNiaCurrencyInvestmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeldaNiaCurrencyInvestmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is handed to the inflater only so that layout params match it. Adding to the
    // parent is done here by addView, which keeps the value given to bind as the inflated root.
    View root = inflater.inflate(R.layout.view_welda_nia_currency_investment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeldaNiaCurrencyInvestmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and each one first records its ID in id. The first null
    // result breaks to the code after the block, which turns that recorded ID into a resource
    // name. If, say, tv_currency is absent, the later three views are never searched for and the
    // message names tv_currency.
    missingId:
    {
      id = R.id.cl_edittext_container;
      ConstraintLayout clEdittextContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEdittextContainer == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_currency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_max_available;
      TextView tvMaxAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAvailable == null) {
        break missingId;
      }

      id = R.id.tv_max_available_hint;
      TextView tvMaxAvailableHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAvailableHint == null) {
        break missingId;
      }

      // The slide view is the last lookup, so the binding is built only after all eight views are
      // found.
      id = R.id.view_quarter_progress_bar;
      DesignTradeSlideView viewQuarterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewQuarterProgressBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for a root of another
      // type.
      return new ViewWeldaNiaCurrencyInvestmentBinding((LinearLayout) rootView, clEdittextContainer, etAmount, ivCurrency, tvAvailable, tvCurrency, tvMaxAvailable, tvMaxAvailableHint, viewQuarterProgressBar);
    }
    // getResourceName turns the failed ID into its full resource name so the error names the
    // missing view; it is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
