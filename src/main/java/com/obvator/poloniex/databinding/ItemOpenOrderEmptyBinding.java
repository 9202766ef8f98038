/*
 * Binds the item_open_order_empty layout: a button, an image and a hint text under a LinearLayout
 * root. Both inflate overloads inflate unattached and then go through bind. bind looks up the
 * three children in order and either builds the binding or throws naming the first absent id. The
 * three-argument form may add the root to parent before binding.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemOpenOrderEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final TextView tvHint;

  public ItemOpenOrderEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
      @NonNull ImageView ivHint, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivHint = ivHint;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Behaves like the three-argument form with attachToParent false. parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemOpenOrderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_open_order_empty, parent, false);
    return bind(root);
  }

  /**
   * The root is added to parent before bind runs, so if a child is missing the exception is thrown
   * with the view already attached. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemOpenOrderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_open_order_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view, not only one from these inflate methods, provided its root
   * is a LinearLayout containing the three ids.
   */
  @NonNull
  public static ItemOpenOrderEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // btn_add is checked first, so a view lacking both it and tv_hint reports btn_add.
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups pass.
      return new ItemOpenOrderEmptyBinding((LinearLayout) rootView, btnAdd, ivHint, tvHint);
    }
    // getResourceName gives package:type/entry, so the message reads like "Missing required view
    // with ID: com.obvator.poloniex:id/btn_add".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, never as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
