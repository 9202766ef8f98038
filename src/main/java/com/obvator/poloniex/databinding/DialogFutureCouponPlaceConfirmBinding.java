/*
 * Binds the dialog_future_coupon_place_confirm layout: cancel and confirm controls, a close icon,
 * and texts for cross mode, face value, leverage, side and symbol under a LinearLayout. Either
 * inflate overload creates the tree and passes it to bind. bind resolves the eight children in
 * declaration order and throws naming the first missing id. All fields are final and set only by
 * the private constructor that bind calls.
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

public final class DialogFutureCouponPlaceConfirmBinding implements ViewBinding {
  /**
   * Public in addition to getRoot; both return the same root.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both bt_cancel and bt_confirm are bound as TextViews, so the layout may use any TextView
   * subclass for them.
   */
  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final ImageView ivClose;

  /**
   * The five detail TextViews are only referenced here; callers fill in their text for each order.
   */
  @NonNull
  public final TextView tvCrossMode;

  @NonNull
  public final TextView tvFaceValue;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvSide;

  @NonNull
  public final TextView tvSymbol;

  private DialogFutureCouponPlaceConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel, @NonNull TextView btConfirm, @NonNull ImageView ivClose, @NonNull TextView tvCrossMode, @NonNull TextView tvFaceValue, @NonNull TextView tvLeverage, @NonNull TextView tvSide, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.ivClose = ivClose;
    this.tvCrossMode = tvCrossMode;
    this.tvFaceValue = tvFaceValue;
    this.tvLeverage = tvLeverage;
    this.tvSide = tvSide;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFutureCouponPlaceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFutureCouponPlaceConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root; attaching is done afterwards and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_future_coupon_place_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFutureCouponPlaceConfirmBinding bind(@NonNull View rootView) {
    int id;
    // With eight lookups in a fixed order, only the earliest missing view is ever reported. For
    // example, a layout lacking tv_leverage and tv_symbol fails on tv_leverage, the sixth check.
    missingId:
    {
      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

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

      id = R.id.tv_cross_mode;
      TextView tvCrossMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCrossMode == null) {
        break missingId;
      }

      id = R.id.tv_face_value;
      TextView tvFaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceValue == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_side;
      TextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root element must be a LinearLayout.
      return new DialogFutureCouponPlaceConfirmBinding((LinearLayout) rootView, btCancel, btConfirm, ivClose, tvCrossMode, tvFaceValue, tvLeverage, tvSide, tvSymbol);
    }
    // Uses the resource name of the id that failed, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
