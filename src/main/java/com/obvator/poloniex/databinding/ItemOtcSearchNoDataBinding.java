/*
 * Binds the item_otc_search_no_data layout: an image and a hint text inside a ConstraintLayout
 * root. inflate builds the tree detached and finds both children by id in order. It returns the
 * binding, or throws with the name of the first absent id.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemOtcSearchNoDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final TextView tvHint;

  /**
   * rootView comes last in this signature although it is the first field, so direct callers need
   * this argument order.
   */
  public ItemOtcSearchNoDataBinding(@NonNull ImageView ivNoData, @NonNull TextView tvHint,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtcSearchNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller attaches getRoot(). A null parent just means no layout
    // parameters come from a container.
    View rootView = inflater.inflate(R.layout.item_otc_search_no_data, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      // Reached only if iv_no_data was found. Otherwise the earlier break has already fixed id.
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast only once both lookups succeed.
      return new ItemOtcSearchNoDataBinding(ivNoData, tvHint, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
