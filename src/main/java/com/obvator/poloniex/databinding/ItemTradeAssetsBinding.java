/*
 * Binds the item_trade_assets layout, a LinearLayout root, to seven children: amount, badge,
 * fiatValue, name and symbol TextViews, plus debtIcon and icon ImageViews. Both inflate overloads
 * funnel into bind. bind finds each view in alphabetical order of its ID and constructs the
 * binding only when none is missing.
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

public final class ItemTradeAssetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView amount;
  @NonNull
  public final TextView badge;
  @NonNull
  public final ImageView debtIcon;
  @NonNull
  public final TextView fiatValue;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView symbol;
  private ItemTradeAssetsBinding(@NonNull LinearLayout rootView, @NonNull TextView amount, @NonNull TextView badge, @NonNull ImageView debtIcon, @NonNull TextView fiatValue, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView symbol) {
    this.rootView = rootView;
    this.amount = amount;
    this.badge = badge;
    this.debtIcon = debtIcon;
    this.fiatValue = fiatValue;
    this.icon = icon;
    this.name = name;
    this.symbol = symbol;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the item is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives the item root. When
    // attachToParent is true, the view is added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_trade_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeAssetsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. The first lookup that returns null jumps
    // past the constructor with id naming that view; a missing fiat_value, for example, stops the
    // icon, name and symbol lookups.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.debt_icon;
      ImageView debtIcon = ViewBindings.findChildViewById(rootView, id);
      if (debtIcon == null) {
        break missingId;
      }

      id = R.id.fiat_value;
      TextView fiatValue = ViewBindings.findChildViewById(rootView, id);
      if (fiatValue == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      // This line is reached only when all seven views exist; the cast requires the inflated root
      // to be a LinearLayout.
      return new ItemTradeAssetsBinding((LinearLayout) rootView, amount, badge, debtIcon, fiatValue, icon, name, symbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
