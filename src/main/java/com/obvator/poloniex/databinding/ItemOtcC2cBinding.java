/*
 * Holds typed references to 21 descendant views of one item_otc_c2c row under a LinearLayout root,
 * so the row can be filled without further lookups. inflate creates the views and sends the root
 * to bind. bind checks each required ID in declaration order, throws a NullPointerException naming
 * the first one absent, and only then builds the object through the private constructor. Every
 * reference is final and non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.ActivityDropdownButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemOtcC2cBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btConfirm;
  @NonNull
  public final ConstraintLayout clTrusted;
  @NonNull
  public final View dividerBottom;
  /**
   * isAucCurrency, precision, quotePrecision and tickType are all exposed only as View, so any use
   * beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View isAucCurrency;
  @NonNull
  public final ImageView ivThumpUp;
  @NonNull
  public final ImageView ivVip;
  @NonNull
  public final LinearLayout llTagContainer;
  /**
   * Typed as the app's ActivityDropdownButton. bind assigns its lookup into this type, so a
   * pay_method view of any other class throws ClassCastException during binding.
   */
  @NonNull
  public final ActivityDropdownButton payMethod;
  @NonNull
  public final View precision;
  /**
   * Looked up by R.id.price, a separate ID from tv_price, which fills tvPrice.
   */
  @NonNull
  public final TextView price;
  @NonNull
  public final View quotePrecision;
  @NonNull
  public final View tickType;
  @NonNull
  public final TextView tvFiatSymbol;
  @NonNull
  public final TextView tvFirstChar;
  @NonNull
  public final TextView tvLimit;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvPayWays;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvQuantity;
  @NonNull
  public final TextView tvTradeRate;
  @NonNull
  public final TextView tvTrades;
  /**
   * Private: only bind calls it, after all 21 lookups have succeeded, and it stores each reference
   * unchanged.
   */
  private ItemOtcC2cBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm, @NonNull ConstraintLayout clTrusted, @NonNull View dividerBottom, @NonNull View isAucCurrency, @NonNull ImageView ivThumpUp, @NonNull ImageView ivVip, @NonNull LinearLayout llTagContainer, @NonNull ActivityDropdownButton payMethod, @NonNull View precision, @NonNull TextView price, @NonNull View quotePrecision, @NonNull View tickType, @NonNull TextView tvFiatSymbol, @NonNull TextView tvFirstChar, @NonNull TextView tvLimit, @NonNull TextView tvName, @NonNull TextView tvPayWays, @NonNull TextView tvPrice, @NonNull TextView tvQuantity, @NonNull TextView tvTradeRate, @NonNull TextView tvTrades) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.clTrusted = clTrusted;
    this.dividerBottom = dividerBottom;
    this.isAucCurrency = isAucCurrency;
    this.ivThumpUp = ivThumpUp;
    this.ivVip = ivVip;
    this.llTagContainer = llTagContainer;
    this.payMethod = payMethod;
    this.precision = precision;
    this.price = price;
    this.quotePrecision = quotePrecision;
    this.tickType = tickType;
    this.tvFiatSymbol = tvFiatSymbol;
    this.tvFirstChar = tvFirstChar;
    this.tvLimit = tvLimit;
    this.tvName = tvName;
    this.tvPayWays = tvPayWays;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvTradeRate = tvTradeRate;
    this.tvTrades = tvTrades;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no LayoutParams from its layout_ attributes, and it is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ItemOtcC2cBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtcC2cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this row's root instead of parent. Attaching is
    // done next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_otc_c2c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtcC2cBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it names the view that was missing.
    int id;
    // Breaking out of this block skips the constructor and goes to the error path. Later IDs are
    // not checked once one is missing.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cl_trusted;
      ConstraintLayout clTrusted = ViewBindings.findChildViewById(rootView, id);
      if (clTrusted == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.is_auc_currency;
      View isAucCurrency = ViewBindings.findChildViewById(rootView, id);
      if (isAucCurrency == null) {
        break missingId;
      }

      id = R.id.iv_thump_up;
      ImageView ivThumpUp = ViewBindings.findChildViewById(rootView, id);
      if (ivThumpUp == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      LinearLayout llTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = R.id.pay_method;
      ActivityDropdownButton payMethod = ViewBindings.findChildViewById(rootView, id);
      if (payMethod == null) {
        break missingId;
      }

      id = R.id.precision;
      View precision = ViewBindings.findChildViewById(rootView, id);
      if (precision == null) {
        break missingId;
      }

      // Example: a layout with tv_price but no price passes the first nine checks, then breaks
      // here with id equal to R.id.price.
      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.quote_precision;
      View quotePrecision = ViewBindings.findChildViewById(rootView, id);
      if (quotePrecision == null) {
        break missingId;
      }

      id = R.id.tick_type;
      View tickType = ViewBindings.findChildViewById(rootView, id);
      if (tickType == null) {
        break missingId;
      }

      id = R.id.tv_fiat_symbol;
      TextView tvFiatSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvFiatSymbol == null) {
        break missingId;
      }

      id = R.id.tv_first_char;
      TextView tvFirstChar = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstChar == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tv_trade_rate;
      TextView tvTradeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeRate == null) {
        break missingId;
      }

      id = R.id.tv_trades;
      TextView tvTrades = ViewBindings.findChildViewById(rootView, id);
      if (tvTrades == null) {
        break missingId;
      }

      // Runs only when no lookup came back null; the root must be a LinearLayout or the cast
      // throws.
      return new ItemOtcC2cBinding((LinearLayout) rootView, btConfirm, clTrusted, dividerBottom, isAucCurrency, ivThumpUp, ivVip, llTagContainer, payMethod, precision, price, quotePrecision, tickType, tvFiatSymbol, tvFirstChar, tvLimit, tvName, tvPayWays, tvPrice, tvQuantity, tvTradeRate, tvTrades);
    }
    // getResourceName gives the package:id/entry form, so the example above reports a name ending
    // in :id/price.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
