/*
 * Binds the four views of the available coupon list layout: two TextViews named as buttons, a
 * RecyclerView and a coupon center label. inflate builds the layout and hands its root to bind.
 * bind looks up each view by id and throws a NullPointerException naming the first one missing.
 * rootView is a public field here, so callers can read it directly as well as through getRoot.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FragmentFutureAvailableCouponListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btConfirm;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final TextView tvCouponCenter;

  private FragmentFutureAvailableCouponListBinding(@NonNull LinearLayout rootView, @NonNull TextView btCancel, @NonNull TextView btConfirm, @NonNull RecyclerView couponList, @NonNull TextView tvCouponCenter) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.couponList = couponList;
    this.tvCouponCenter = tvCouponCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureAvailableCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent has no annotation, but when attachToParent is true it must be non-null because addView
   * is called on it.
   */
  @NonNull
  public static FragmentFutureAvailableCouponListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's own root even when
    // it is added to parent below.
    View root = inflater.inflate(R.layout.fragment_future_available_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureAvailableCouponListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is bt_cancel, bt_confirm, coupon_list, tv_coupon_center. On failure, id keeps
    // the value being looked up, so the exception names the first absent view in that order.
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

      id = R.id.coupon_list;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.tv_coupon_center;
      TextView tvCouponCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCenter == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new FragmentFutureAvailableCouponListBinding((LinearLayout) rootView, btCancel, btConfirm, couponList, tvCouponCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
