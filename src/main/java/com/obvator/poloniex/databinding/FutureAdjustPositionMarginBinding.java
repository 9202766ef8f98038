package com.obvator.poloniex.databinding;

import android.widget.EditText;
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

  @NonNull
  public final EditText amountInput;

  private FutureAdjustPositionMarginBinding(@NonNull LinearLayout rootView, @NonNull View curPrice, @NonNull View ibClose, @NonNull ImageView icon, @NonNull EditText amountInput) {
    this.rootView = rootView;
    this.curPrice = curPrice;
    this.ibClose = ibClose;
    this.icon = icon;
    this.amountInput = amountInput;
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

      id = R.id.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      return new FutureAdjustPositionMarginBinding((LinearLayout) rootView, curPrice, ibClose, icon, amountInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
