/*
 * Binds the item_otc_fiat_title layout, whose root is a single TextView. inflate returns it
 * unattached and wraps it without any child lookups.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.R;

public final class ItemOtcFiatTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemOtcFiatTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns TextView as a covariant override, so callers can set text without casting.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtcFiatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_otc_fiat_title, parent, false);
    // A null inflate result is reported as a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    return new ItemOtcFiatTitleBinding((TextView) rootView);
  }
}
