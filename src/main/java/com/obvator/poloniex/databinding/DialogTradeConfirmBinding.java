/*
 * Holds typed references to the views of the trade confirmation layout: a LinearLayout root, two
 * check boxes, a close button, a plain View and a set of text views. Callers get an instance
 * through an inflate overload, which inflates the layout and delegates to bind, or they call bind
 * themselves on a tree inflated elsewhere. bind looks up each child in a fixed order and throws on
 * the first id it cannot find, so a returned binding never carries a null field. Every field is
 * final and set once in the private constructor.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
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

public final class DialogTradeConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the incoming view to LinearLayout,
   * so any other root type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final CheckBox cbNoShow;

  /**
   * Declared as plain View, so any widget type under this id passes the lookup; code that needs a
   * particular subtype has to cast it itself.
   */
  @NonNull
  public final View checkedContent;
  @NonNull
  public final ImageButton ibClose;
  /**
   * Looked up under its own id, separate from cbNoShow; bind requires both check boxes to exist.
   */
  @NonNull
  public final CheckBox skipConfirmCheckBox;
  @NonNull
  public final TextView tvAmount;
  @NonNull
  public final TextView tvAmountHint;
  @NonNull
  public final TextView tvBorrowedCurrency;
  @NonNull
  public final TextView tvBorrowedCurrencyHint;
  @NonNull
  public final TextView tvCancel;
  @NonNull
  public final TextView tvConfirm;
  @NonNull
  public final TextView tvCurrencyInterestRate;
  @NonNull
  public final TextView tvCurrencyInterestRateHint;
  @NonNull
  public final TextView tvFee;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView tvReturnCurrency;
  @NonNull
  public final TextView tvReturnCurrencyHint;
  @NonNull
  public final TextView tvSmartOrderHint;
  @NonNull
  public final TextView tvStopLimit;
  @NonNull
  public final TextView tvStopLimitHint;
  @NonNull
  public final TextView tvStopMarket;
  @NonNull
  public final TextView tvStopMarketHint;
  @NonNull
  public final TextView tvSuper;
  @NonNull
  public final TextView tvSymbol;
  @NonNull
  public final TextView tvTotal;
  @NonNull
  public final TextView tvTotalHint;
  @NonNull
  public final TextView tvType;
  /**
   * Private, so instances come only from bind after every argument has passed its null check; the
   * argument order here must match the single call in bind.
   */
  private DialogTradeConfirmBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbNoShow, @NonNull View checkedContent, @NonNull ImageButton ibClose, @NonNull CheckBox skipConfirmCheckBox, @NonNull TextView tvAmount, @NonNull TextView tvAmountHint, @NonNull TextView tvBorrowedCurrency, @NonNull TextView tvBorrowedCurrencyHint, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvCurrencyInterestRate, @NonNull TextView tvCurrencyInterestRateHint, @NonNull TextView tvFee, @NonNull TextView tvPrice, @NonNull TextView tvReturnCurrency, @NonNull TextView tvReturnCurrencyHint, @NonNull TextView tvSmartOrderHint, @NonNull TextView tvStopLimit, @NonNull TextView tvStopLimitHint, @NonNull TextView tvStopMarket, @NonNull TextView tvStopMarketHint, @NonNull TextView tvSuper, @NonNull TextView tvSymbol, @NonNull TextView tvTotal, @NonNull TextView tvTotalHint, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cbNoShow = cbNoShow;
    this.checkedContent = checkedContent;
    this.ibClose = ibClose;
    this.skipConfirmCheckBox = skipConfirmCheckBox;
    this.tvAmount = tvAmount;
    this.tvAmountHint = tvAmountHint;
    this.tvBorrowedCurrency = tvBorrowedCurrency;
    this.tvBorrowedCurrencyHint = tvBorrowedCurrencyHint;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCurrencyInterestRate = tvCurrencyInterestRate;
    this.tvCurrencyInterestRateHint = tvCurrencyInterestRateHint;
    this.tvFee = tvFee;
    this.tvPrice = tvPrice;
    this.tvReturnCurrency = tvReturnCurrency;
    this.tvReturnCurrencyHint = tvReturnCurrencyHint;
    this.tvSmartOrderHint = tvSmartOrderHint;
    this.tvStopLimit = tvStopLimit;
    this.tvStopLimitHint = tvStopLimitHint;
    this.tvStopMarket = tvStopMarket;
    this.tvStopMarketHint = tvStopMarketHint;
    this.tvSuper = tvSuper;
    this.tvSymbol = tvSymbol;
    this.tvTotal = tvTotal;
    this.tvTotalHint = tvTotalHint;
    this.tvType = tvType;
  }
  /**
   * Returns the exact view handed to bind; every child field points to a view found inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTradeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTradeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so a non-null parent contributes only layout params; attaching is
    // left to the next step so that bind receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_trade_confirm, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTradeConfirmBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is the only state the error path after the block
    // reads.
    int id;
    // A break anywhere in this labeled block skips the return and falls through to the error path
    // with id still set to the view that was missing.
    missingId: {
      id = R.id.cb_no_show;
      // findChildViewById searches the root's children, not the root itself, and returns the first
      // match in child order, so a duplicated id binds the earlier view.
      CheckBox cbNoShow = ViewBindings.findChildViewById(rootView, id);
      if (cbNoShow == null) {
        break missingId;
      }

      id = R.id.checked_content;
      View checkedContent = ViewBindings.findChildViewById(rootView, id);
      if (checkedContent == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.skip_confirm_check_box;
      CheckBox skipConfirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (skipConfirmCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      // The generic result is cast to the declared local type on assignment, so a view of the
      // wrong class under an id throws ClassCastException before the null check runs.
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_hint;
      TextView tvAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountHint == null) {
        break missingId;
      }

      id = R.id.tv_borrowed_currency;
      TextView tvBorrowedCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowedCurrency == null) {
        break missingId;
      }

      id = R.id.tv_borrowed_currency_hint;
      TextView tvBorrowedCurrencyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowedCurrencyHint == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_currency_interest_rate;
      TextView tvCurrencyInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyInterestRate == null) {
        break missingId;
      }

      id = R.id.tv_currency_interest_rate_hint;
      TextView tvCurrencyInterestRateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyInterestRateHint == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_return_currency;
      TextView tvReturnCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnCurrency == null) {
        break missingId;
      }

      id = R.id.tv_return_currency_hint;
      TextView tvReturnCurrencyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnCurrencyHint == null) {
        break missingId;
      }

      id = R.id.tv_smart_order_hint;
      TextView tvSmartOrderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartOrderHint == null) {
        break missingId;
      }

      // The lookup order only decides which id is reported when several are absent; with
      // tv_stop_limit and tv_type both missing, the message names tv_stop_limit.
      id = R.id.tv_stop_limit;
      TextView tvStopLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLimit == null) {
        break missingId;
      }

      id = R.id.tv_stop_limit_hint;
      TextView tvStopLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLimitHint == null) {
        break missingId;
      }

      id = R.id.tv_stop_market;
      TextView tvStopMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvStopMarket == null) {
        break missingId;
      }

      id = R.id.tv_stop_market_hint;
      TextView tvStopMarketHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStopMarketHint == null) {
        break missingId;
      }

      id = R.id.tv_super;
      TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
      if (tvSuper == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_hint;
      TextView tvTotalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHint == null) {
        break missingId;
      }

      // Checked last, so a missing tv_type is reported only when every earlier lookup has
      // succeeded.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; the root cast happens here, after the children
      // were found.
      return new DialogTradeConfirmBinding((LinearLayout) rootView, cbNoShow, checkedContent, ibClose, skipConfirmCheckBox, tvAmount, tvAmountHint, tvBorrowedCurrency, tvBorrowedCurrencyHint, tvCancel, tvConfirm, tvCurrencyInterestRate, tvCurrencyInterestRateHint, tvFee, tvPrice, tvReturnCurrency, tvReturnCurrencyHint, tvSmartOrderHint, tvStopLimit, tvStopLimitHint, tvStopMarket, tvStopMarketHint, tvSuper, tvSymbol, tvTotal, tvTotalHint, tvType);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so the message ends in
    // a readable name such as id/tv_fee.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; both inflate overloads pass it
    // straight through.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
