/*
 * Binds one order book row: a LinearLayout root holding an amount text, a price text, a progress
 * bar and a plain view. Callers either inflate the row through inflate, optionally adding it to a
 * parent, or pass an already inflated row to bind. Both paths end in bind, which finds the four
 * children by id in a fixed order and throws a NullPointerException naming the first absent one.
 * Only after that does it cast the root to LinearLayout.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TradeOrderbookListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView amount;
  @NonNull
  public final View itemView;
  @NonNull
  public final TextView price;
  @NonNull
  public final ProgressBar progressBar;
  /**
   * Private, so every instance comes from bind after all four lookups returned non-null views.
   */
  private TradeOrderbookListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount, @NonNull View itemView, @NonNull TextView price, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amount = amount;
    this.itemView = itemView;
    this.price = price;
    this.progressBar = progressBar;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderbookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrderbookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the inflater returns
    // the row itself rather than the parent. The parent, if given, only supplies layout params,
    // and the row is added by hand below.
    View root = inflater.inflate(R.layout.trade_orderbook_list_item, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderbookListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so whichever lookup returns null leaves its own id here for
    // the error message.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.item_view;
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a LinearLayout raises a
      // ClassCastException only when all four children exist.
      return new TradeOrderbookListItemBinding((LinearLayout) rootView, amount, itemView, price, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
