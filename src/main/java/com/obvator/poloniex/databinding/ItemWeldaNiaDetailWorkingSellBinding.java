/*
 * Binds item_welda_nia_detail_working_sell, a LinearLayout root with amount and index text views,
 * exposed as public fields along with the root itself. Callers inflate or bind, then set the two
 * texts. bind refuses to build a binding unless both children are present.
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

public final class ItemWeldaNiaDetailWorkingSellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvIndex;

  private ItemWeldaNiaDetailWorkingSellBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeldaNiaDetailWorkingSellBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, with no parent LayoutParams, leaving the caller to
    // add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeldaNiaDetailWorkingSellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_welda_nia_detail_working_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeldaNiaDetailWorkingSellBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block carries id to the error path, so the exception names whichever of
    // tv_amount or tv_index was first found missing.
    missingId:
    {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      return new ItemWeldaNiaDetailWorkingSellBinding((LinearLayout) rootView, tvAmount, tvIndex);
    }
    // getResourceName gives the readable entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
