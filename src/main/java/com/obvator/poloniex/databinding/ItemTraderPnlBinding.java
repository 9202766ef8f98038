/*
 * Binds the item_trader_pnl layout to typed fields: a LinearLayout root and four TextViews. Both
 * inflate methods build the view tree and hand its root to bind. bind finds each child by id in a
 * fixed order, then either returns a filled binding or throws, naming the first id it could not
 * find.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ItemTraderPnlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPnl;

  @NonNull
  public final TextView tvPnlHint;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTime;

  private ItemTraderPnlBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPnl, @NonNull TextView tvPnlHint, @NonNull TextView tvSymbol, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvPnl = tvPnl;
    this.tvPnlHint = tvPnlHint;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraderPnlBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is the
    // view bind needs; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_trader_pnl, parent, false);
    // addView is called on parent directly, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderPnlBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so a break leaves it on the missing view; if tv_time is
    // absent, the block exits with id equal to R.id.tv_time.
    missingId:
    {
      id = R.id.tv_pnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tv_pnl_hint;
      TextView tvPnlHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlHint == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast needs the layout root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ItemTraderPnlBinding((LinearLayout) rootView, tvPnl, tvPnlHint, tvSymbol, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
