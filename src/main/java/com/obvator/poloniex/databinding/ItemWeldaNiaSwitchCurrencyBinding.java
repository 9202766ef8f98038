/*
 * Wraps the item_welda_nia_switch_currency layout, whose root is a lone TextView. The one-argument
 * inflate passes a null parent and no attaching; the three-argument inflate creates the view, adds
 * it to parent if asked, and passes it to bind.
 */
package com.obvator.poloniex.databinding;

import com.obvator.poloniex.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemWeldaNiaSwitchCurrencyBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public ItemWeldaNiaSwitchCurrencyBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemWeldaNiaSwitchCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeldaNiaSwitchCurrencyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_welda_nia_switch_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeldaNiaSwitchCurrencyBinding bind(@NonNull View rootView) {
    // No child lookups: the only requirement is that the root is a TextView, else
    // ClassCastException.
    return new ItemWeldaNiaSwitchCurrencyBinding((TextView) rootView);
  }
}
