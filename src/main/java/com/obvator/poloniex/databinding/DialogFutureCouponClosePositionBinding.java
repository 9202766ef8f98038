/*
 * Binds the dialog_future_coupon_close_position layout: confirm and cancel controls, a close icon,
 * and market-price and price-hint texts under a LinearLayout root. inflate creates the tree and
 * bind resolves the five children in a fixed order. A missing child stops bind with an exception
 * naming its id, so a binding is only returned with every field set.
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

public final class DialogFutureCouponClosePositionBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * bt_confirm is bound as a TextView, not a Button, so the layout may use any TextView there.
   * Like tvCancel, it must be made clickable by the caller if the layout does not do so.
   */
  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvPriceHint;

  private DialogFutureCouponClosePositionBinding(@NonNull LinearLayout rootView, @NonNull TextView btConfirm, @NonNull ImageView ivClose, @NonNull TextView tvCancel, @NonNull TextView tvMarketPrice, @NonNull TextView tvPriceHint) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvMarketPrice = tvMarketPrice;
    this.tvPriceHint = tvPriceHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFutureCouponClosePositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFutureCouponClosePositionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. Attaching is done by addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_future_coupon_close_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFutureCouponClosePositionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup; breaking out of the block carries that id to the error
    // path. For example, when only tv_price_hint is missing, the first four lookups pass and
    // tv_price_hint is reported.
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_hint;
      TextView tvPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceHint == null) {
        break missingId;
      }

      // Requires all five children and a LinearLayout root; a different root class throws
      // ClassCastException.
      return new DialogFutureCouponClosePositionBinding((LinearLayout) rootView, btConfirm, ivClose, tvCancel, tvMarketPrice, tvPriceHint);
    }
    // getResourceName converts the id to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
