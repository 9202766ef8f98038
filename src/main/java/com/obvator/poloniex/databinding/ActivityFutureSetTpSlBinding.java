/*
 * Binds the activity_future_set_tp_sl layout, rooted in a ConstraintLayout, to a holder exposing
 * seventeen child views: a Button, three ImageViews, a RadioButton, a RadioGroup, two
 * FutureTpSlWidget instances, eight TextViews and a plain View. The inflate overloads create the
 * tree and pass its root to bind. bind walks the IDs in a fixed order, stops at the first one it
 * cannot resolve and throws, so a holder exists only when every view was found. Fields are public
 * and final, so callers read the views directly but cannot replace them.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FutureTpSlWidget;

public final class ActivityFutureSetTpSlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView e;

  @NonNull
  public final RadioButton g;

  @NonNull
  public final RadioGroup h;

  /**
   * The two FutureTpSlWidget fields share a type, so which one is which depends only on the R.id.i
   * and R.id.j IDs used to find them.
   */
  @NonNull
  public final FutureTpSlWidget i;

  @NonNull
  public final FutureTpSlWidget j;

  @NonNull
  public final TextView m;

  @NonNull
  public final TextView o;

  @NonNull
  public final TextView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final View t;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvMarketPrice;

  /**
   * Private; its only caller is bind, after every lookup has succeeded.
   */
  private ActivityFutureSetTpSlBinding(@NonNull ConstraintLayout rootView, @NonNull Button a, @NonNull ImageView b, @NonNull ImageView c, @NonNull ImageView e, @NonNull RadioButton g, @NonNull RadioGroup h, @NonNull FutureTpSlWidget i, @NonNull FutureTpSlWidget j, @NonNull TextView m, @NonNull TextView o, @NonNull TextView p, @NonNull TextView q, @NonNull TextView r, @NonNull TextView s, @NonNull View t, @NonNull TextView tvAmount, @NonNull TextView tvMarketPrice) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.c = c;
    this.e = e;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.m = m;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.tvAmount = tvAmount;
    this.tvMarketPrice = tvMarketPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityFutureSetTpSlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFutureSetTpSlBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching through addView rather than through the inflater's own flag keeps root pointing at
    // the inflated layout; with that flag true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_future_set_tp_sl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFutureSetTpSlBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks to the code after it and skips construction.
    missingId:
    {
      id = R.id.a;
      Button a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }

      id = R.id.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.e;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.g;
      RadioButton g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      RadioGroup h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      // The assignment casts the found view to FutureTpSlWidget, so the layout must declare that
      // class or a subclass under this ID.
      FutureTpSlWidget i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      FutureTpSlWidget j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.o;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.p;
      TextView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.r;
      TextView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.s;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.t;
      View t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      // Arguments are positional and must match the constructor's parameter order; several share a
      // type, so swapping two TextViews would compile but bind the wrong views.
      return new ActivityFutureSetTpSlBinding((ConstraintLayout) rootView, a, b, c, e, g, h, i, j, m, o, p, q, r, s, t, tvAmount, tvMarketPrice);
    }
    // Only the first missing ID is reported; a layout missing several views fails on whichever
    // comes first in this lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
