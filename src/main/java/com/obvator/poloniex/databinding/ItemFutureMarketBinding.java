/*
 * Binds the item_future_market layout: a LinearLayout root with symbol, price, rate, fiat and
 * volume text views and a favorite image. Inflation goes through inflate, which then hands the
 * tree to bind. bind resolves the six children in a fixed order, building the holder only when all
 * six exist, and otherwise throws with the first missing id's resource name.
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

public final class ItemFutureMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView symbol;
  @NonNull
  public final ImageView ivFavorite;
  @NonNull
  public final TextView price;
  @NonNull
  public final TextView rate;
  @NonNull
  public final TextView tvFiat;
  @NonNull
  public final TextView volume;
  private ItemFutureMarketBinding(@NonNull LinearLayout rootView, @NonNull TextView symbol, @NonNull ImageView ivFavorite, @NonNull TextView price, @NonNull TextView rate, @NonNull TextView tvFiat, @NonNull TextView volume) {
    this.rootView = rootView;
    this.symbol = symbol;
    this.ivFavorite = ivFavorite;
    this.price = price;
    this.rate = rate;
    this.tvFiat = tvFiat;
    this.volume = volume;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFutureMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFutureMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflation never attaches. The conditional addView below
    // does that, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_future_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFutureMarketBinding bind(@NonNull View rootView) {
    int id;
    // Search order is symbol, iv_favorite, price, rate, tv_fiat, volume. If price were missing, id
    // would equal R.id.price at the break, and rate, tv_fiat and volume would be skipped.
    missingId: {
      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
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

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // This runs once every lookup returned non-null. The cast requires the layout's top view to
      // be a LinearLayout.
      return new ItemFutureMarketBinding((LinearLayout) rootView, symbol, ivFavorite, price, rate, tvFiat, volume);
    }
    // id still holds the last value assigned, which is the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
