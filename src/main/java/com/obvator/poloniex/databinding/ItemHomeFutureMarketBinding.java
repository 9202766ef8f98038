/*
 * Inflates or wraps the home futures market item and keeps typed references to its LinearLayout
 * root, one ImageView and four TextViews. Construction is private and happens only in bind, after
 * every required child has been found beneath the root. Both inflate overloads feed their freshly
 * inflated root into bind. A layout missing any of these IDs throws a NullPointerException naming
 * the first one absent in lookup order, so a returned binding never holds a null field.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemHomeFutureMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivCoin;
  @NonNull
  public final TextView symbol;
  @NonNull
  public final TextView price;
  @NonNull
  public final TextView rate;
  @NonNull
  public final TextView tvFiat;
  private ItemHomeFutureMarketBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoin, @NonNull TextView symbol, @NonNull TextView price, @NonNull TextView rate, @NonNull TextView tvFiat) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.symbol = symbol;
    this.price = price;
    this.rate = rate;
    this.tvFiat = tvFiat;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFutureMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeFutureMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Although parent is marked nullable, it may be null only when attachToParent is false.
    // Otherwise the addView call below throws. Inflating with attach set to false and adding
    // afterwards keeps parent-derived layout parameters either way.
    View root = inflater.inflate(R.layout.item_home_future_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFutureMarketBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Falling through to
    // the end is only possible via break, because a full success returns from inside.
    missingId: {
      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.tv_fiat;
      TextView tvFiat = ViewBindings.findChildViewById(rootView, id);
      if (tvFiat == null) {
        break missingId;
      }

      // All five lookups succeeded here. The cast requires the inflated root to be a LinearLayout.
      return new ItemHomeFutureMarketBinding((LinearLayout) rootView, ivCoin, symbol, price, rate, tvFiat);
    }
    // The search order is iv_coin, symbol, price, rate, tv_fiat, so if both price and tv_fiat were
    // missing, only price would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
