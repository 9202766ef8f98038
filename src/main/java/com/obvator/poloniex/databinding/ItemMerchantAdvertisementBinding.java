/*
 * Inflates or wraps the merchant advertisement item and holds its LinearLayout root plus eight
 * children: a Button, a plain View, an ImageView and five TextViews. Construction is private and
 * happens only through bind, which both inflate overloads call with the newly inflated root. bind
 * searches for every child by ID in declaration order, returns a fully populated binding when all
 * are found, and otherwise throws a NullPointerException naming the first absent ID. The
 * references are final, so a binding keeps the views it found at bind time.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ItemMerchantAdvertisementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btConfirm;
  /**
   * dividerBottom is typed only as View, so any view type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View dividerBottom;
  @NonNull
  public final ImageView ivCurrency;
  @NonNull
  public final TextView tvCurrency;
  @NonNull
  public final TextView tvLimit;
  @NonNull
  public final TextView tvPayWays;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvQuantity;
  private ItemMerchantAdvertisementBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm, @NonNull View dividerBottom, @NonNull ImageView ivCurrency, @NonNull TextView tvCurrency, @NonNull TextView tvLimit, @NonNull TextView tvPayWays, @NonNull TextView tvPrice, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.dividerBottom = dividerBottom;
    this.ivCurrency = ivCurrency;
    this.tvCurrency = tvCurrency;
    this.tvLimit = tvLimit;
    this.tvPayWays = tvPayWays;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so parent can supply layout
    // parameters, and it is added in the next step only on request. A true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_merchant_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btConfirm is found first and must be a Button, or the typed assignment fails with a
      // ClassCastException.
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      // Each step sets id before searching, so a break from any of the eight lookups leaves id
      // equal to the missing view's ID.
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.iv_currency;
      ImageView ivCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_pay_ways;
      TextView tvPayWays = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWays == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast requires the layout root to be a LinearLayout.
      return new ItemMerchantAdvertisementBinding((LinearLayout) rootView, btConfirm, dividerBottom, ivCurrency, tvCurrency, tvLimit, tvPayWays, tvPrice, tvQuantity);
    }
    // Because lookups stop at the first failure, only one missing ID is ever reported. For
    // example, with tv_pay_ways and tv_quantity both absent, the message names only tv_pay_ways.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
