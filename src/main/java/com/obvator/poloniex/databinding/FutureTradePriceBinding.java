/*
 * Binds a layout with a price EditText and a market-price TextView, using the parent container as
 * the root: inflate attaches the layout to parent and binds parent itself, so getRoot returns
 * parent. bind checks et_price, then tv_market_price, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FutureTradePriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final EditText etPrice;
  @NonNull
  public final TextView tvMarketPrice;
  /**
   * Public and unchecked, so both views can also be supplied directly without any lookup.
   */
  public FutureTradePriceBinding(@NonNull View rootView, @NonNull EditText etPrice, @NonNull TextView tvMarketPrice) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.tvMarketPrice = tvMarketPrice;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureTradePriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with the
    // message parent before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout to it. The returned
    // view is discarded and parent is bound, so views already under parent are searched too.
    inflater.inflate(R.layout.future_trade_price, parent);
    return bind(parent);
  }

  @NonNull
  public static FutureTradePriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      return new FutureTradePriceBinding((View) rootView, etPrice, tvMarketPrice);
    }
    // If et_price is found but tv_market_price is not, id still equals R.id.tv_market_price, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
