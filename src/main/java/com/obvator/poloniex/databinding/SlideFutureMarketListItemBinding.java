/*
 * Gives typed access to one row built from slide_future_market_list_item: a favorite icon and text
 * views for symbol, mode, price and percent change. inflate builds the row and hands it to bind.
 * bind finds the five children in order and either returns a binding that holds all of them or
 * throws a NullPointerException naming the first id it could not find.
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

public final class SlideFutureMarketListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivFavorite;
  @NonNull
  public final TextView tvSymbol;
  @NonNull
  public final TextView tvMode;
  @NonNull
  public final TextView price;
  @NonNull
  public final TextView percentChange;
  private SlideFutureMarketListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFavorite, @NonNull TextView tvSymbol, @NonNull TextView tvMode, @NonNull TextView price, @NonNull TextView percentChange) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.tvSymbol = tvSymbol;
    this.tvMode = tvMode;
    this.price = price;
    this.percentChange = percentChange;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideFutureMarketListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideFutureMarketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is marked nullable, but the attach flag still leads to a direct addView call, so
    // passing true needs a real parent; with false, parent only supplies layout parameters and the
    // row stays detached.
    View root = inflater.inflate(R.layout.slide_future_market_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideFutureMarketListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves the block through break with id still set; for example, a missing
    // tv_mode leaves id equal to R.id.tv_mode after iv_favorite and tv_symbol were found.
    missingId: {
      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.percent_change;
      TextView percentChange = ViewBindings.findChildViewById(rootView, id);
      if (percentChange == null) {
        break missingId;
      }

      // The cast requires the row's root element to be a LinearLayout, or it fails with a
      // ClassCastException.
      return new SlideFutureMarketListItemBinding((LinearLayout) rootView, ivFavorite, tvSymbol, tvMode, price, percentChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
