/*
 * Gives typed access to the price field, icon, inner layout and currency and hint texts of the
 * view_welda_nia_price_input layout. inflate builds the view tree and forwards its root to bind,
 * which can also be called on a root created elsewhere. bind finds the five views in order and
 * throws a NullPointerException naming the first ID missing, so a returned binding never holds a
 * null child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ViewWeldaNiaPriceInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvHint;

  private ViewWeldaNiaPriceInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrice, @NonNull ImageView ivIcon, @NonNull LinearLayout layout, @NonNull TextView tvCurrency, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.ivIcon = ivIcon;
    this.layout = layout;
    this.tvCurrency = tvCurrency;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeldaNiaPriceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeldaNiaPriceInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to addView. This way the root
    // passed to bind is the layout's own root in both cases of attachToParent.
    View root = inflater.inflate(R.layout.view_welda_nia_price_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeldaNiaPriceInputBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking on the first null leaves it
    // naming the missing view. For example, a missing iv_icon ends the search with id equal to
    // R.id.iv_icon.
    missingId:
    {
      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This layout child is a distinct LinearLayout inside the root; the root itself is held only
      // in rootView.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ViewWeldaNiaPriceInputBinding((LinearLayout) rootView, etPrice, ivIcon, layout, tvCurrency, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
