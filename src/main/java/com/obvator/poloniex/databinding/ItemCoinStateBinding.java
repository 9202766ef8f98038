/*
 * Binds one item_coin_state row: an icon, coin and name text, and deposit and withdraw text views,
 * each paired with its own image view. inflate turns the layout into views and passes the root to
 * bind, which looks up seven children by id in field order and stores them with the LinearLayout
 * root. The first child not found stops bind with a NullPointerException naming its id, so no
 * caller sees a partly filled binding.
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

public final class ItemCoinStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView coin;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView deposit;
  @NonNull
  public final ImageView icDeposit;
  @NonNull
  public final TextView withdraw;
  @NonNull
  public final ImageView icWithdraw;
  private ItemCoinStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView coin, @NonNull TextView name, @NonNull TextView deposit, @NonNull ImageView icDeposit, @NonNull TextView withdraw, @NonNull ImageView icWithdraw) {
    this.rootView = rootView;
    this.icon = icon;
    this.coin = coin;
    this.name = name;
    this.deposit = deposit;
    this.icDeposit = icDeposit;
    this.withdraw = withdraw;
    this.icWithdraw = icWithdraw;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach. Attaching is
    // done explicitly, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_coin_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before the lookup, and on failure the break leaves that id for the
      // error message below. With seven required views, a layout lacking ic_deposit and
      // ic_withdraw reports ic_deposit, the earlier one.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.deposit;
      TextView deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.ic_deposit;
      ImageView icDeposit = ViewBindings.findChildViewById(rootView, id);
      if (icDeposit == null) {
        break missingId;
      }

      id = R.id.withdraw;
      TextView withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      id = R.id.ic_withdraw;
      ImageView icWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (icWithdraw == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The cast fails if the root passed to bind
      // is not a LinearLayout.
      return new ItemCoinStateBinding((LinearLayout) rootView, icon, coin, name, deposit, icDeposit, withdraw, icWithdraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
