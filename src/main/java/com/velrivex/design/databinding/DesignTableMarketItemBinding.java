/*
 * Holds the six text views of one market row layout, found once so callers read and write them
 * without repeated lookups. A row comes from inflate, which builds the layout and passes its root
 * to bind, or from bind alone on a view that already exists. bind checks every required child and
 * throws if one is missing, so a returned binding never holds a null field.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.design.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DesignTableMarketItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseCurrency;

  @NonNull
  public final TextView quoteCurrency;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView cryptoPrice;

  @NonNull
  public final TextView fiatPrice;

  @NonNull
  public final TextView percentChange;

  private DesignTableMarketItemBinding(@NonNull LinearLayout rootView, @NonNull TextView baseCurrency, @NonNull TextView quoteCurrency, @NonNull TextView volume, @NonNull TextView cryptoPrice, @NonNull TextView fiatPrice, @NonNull TextView percentChange) {
    this.rootView = rootView;
    this.baseCurrency = baseCurrency;
    this.quoteCurrency = quoteCurrency;
    this.volume = volume;
    this.cryptoPrice = cryptoPrice;
    this.fiatPrice = fiatPrice;
    this.percentChange = percentChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached row with no parent; the caller adds getRoot() wherever it is needed.
   */
  @NonNull
  public static DesignTableMarketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignTableMarketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // layout params for the root, and attaching happens below only when asked. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.design_table_market_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignTableMarketItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first view not found,
    // in this order. If base_currency and volume are both absent, the error names base_currency.
    missingId: {
      id = R.id.base_currency;
      TextView baseCurrency = ViewBindings.findChildViewById(rootView, id);
      if (baseCurrency == null) {
        break missingId;
      }

      id = R.id.quote_currency;
      TextView quoteCurrency = ViewBindings.findChildViewById(rootView, id);
      if (quoteCurrency == null) {
        break missingId;
      }

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.crypto_price;
      TextView cryptoPrice = ViewBindings.findChildViewById(rootView, id);
      if (cryptoPrice == null) {
        break missingId;
      }

      id = R.id.fiat_price;
      TextView fiatPrice = ViewBindings.findChildViewById(rootView, id);
      if (fiatPrice == null) {
        break missingId;
      }

      id = R.id.percent_change;
      TextView percentChange = ViewBindings.findChildViewById(rootView, id);
      if (percentChange == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with a
      // ClassCastException.
      return new DesignTableMarketItemBinding((LinearLayout) rootView, baseCurrency, quoteCurrency, volume, cryptoPrice, fiatPrice, percentChange);
    }
    // Turns the numeric id into its resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
