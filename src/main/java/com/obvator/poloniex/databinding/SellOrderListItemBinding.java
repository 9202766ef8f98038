/*
 * Inflates sell_order_list_item and requires three children (amount, price, progress_bar), keeping
 * them with the FrameLayout root as amountText, priceText and progressBar. inflate is the only
 * factory and does not attach the root to parent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class SellOrderListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ProgressBar progressBar;

  public SellOrderListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView amountText,
      @NonNull TextView priceText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.priceText = priceText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SellOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only feeds layout params to the inflater; attachToRoot is false, so the returned root
    // is not yet inside parent.
    View root = inflater.inflate(R.layout.sell_order_list_item, parent, false);
    int id;
    missingId: {
      // IDs are tried in order, and the first miss breaks out with id still set to it; for
      // example, a missing price view makes the exception name price, and progress_bar is never
      // checked.
      id = R.id.amount;
      TextView amountText = ViewBindings.findChildViewById(root, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.price;
      TextView priceText = ViewBindings.findChildViewById(root, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the layout's root.
      return new SellOrderListItemBinding((FrameLayout) root, amountText, priceText,
          progressBar);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
