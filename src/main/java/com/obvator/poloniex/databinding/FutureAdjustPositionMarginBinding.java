package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class FutureAdjustPositionMarginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View curPrice;

  @NonNull
  public final View ibClose;

  @NonNull
  public final ImageView icon;

  private FutureAdjustPositionMarginBinding(@NonNull LinearLayout rootView, @NonNull View curPrice, @NonNull View ibClose, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.curPrice = curPrice;
    this.ibClose = ibClose;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureAdjustPositionMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureAdjustPositionMarginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.future_adjust_position_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureAdjustPositionMarginBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.cur_price;
      View curPrice = ViewBindings.findChildViewById(rootView, id);
      if (curPrice == null) {
        break missingId;
      }

      id = R.id.ib_close;
      View ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new FutureAdjustPositionMarginBinding((LinearLayout) rootView, curPrice, ibClose, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
