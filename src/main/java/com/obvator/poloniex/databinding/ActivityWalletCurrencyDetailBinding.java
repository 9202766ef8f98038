/*
 * Gives typed access to the views of the wallet currency detail layout: 23 named child views plus
 * the root LinearLayout. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated view to bind. Both paths end in bind, which looks up every child by
 * resource ID and builds the holder only when all of them are found. Every field is final and set
 * once in the private constructor, so a binding stays tied to one view tree for its whole life.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.main.nts.wallet2.currencydetail.WalletCurrencyBalancesView;
import com.velrivex.design.view.PullToRefreshLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityWalletCurrencyDetailBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to LinearLayout by bind; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final WalletCurrencyBalancesView balancesView;
  @NonNull
  public final ImageView currencyIcon;
  @NonNull
  public final Button depositButton;
  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of the views it references, yet bind still requires it like any other child.
   */
  @NonNull
  public final Group groupEarn;
  @NonNull
  public final LinearLayout llBottom;
  @NonNull
  public final LinearLayout llDepositDisable;
  @NonNull
  public final PullToRefreshLayout pullToRefreshLayout;
  @NonNull
  public final RecyclerView rvEarnProducts;
  @NonNull
  public final RecyclerView rvTradeProducts;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView tvBuySell;
  @NonNull
  public final TextView tvConvert;
  @NonNull
  public final TextView tvCurrency;
  @NonNull
  public final TextView tvDeposit;
  @NonNull
  public final TextView tvDepositHint;
  @NonNull
  public final TextView tvEarnMore;
  @NonNull
  public final TextView tvReceive;
  @NonNull
  public final TextView tvSend;
  @NonNull
  public final TextView tvTradeMore;
  @NonNull
  public final TextView tvTransfer;
  @NonNull
  public final TextView tvWithdraw;
  /**
   * bind only searches the root's descendants, so vRoot is always a child view and never the
   * object getRoot returns.
   */
  @NonNull
  public final View vRoot;
  @NonNull
  public final Button withdrawButton;
  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field really is
   * non-null as annotated. Arguments follow the field declaration order.
   */
  private ActivityWalletCurrencyDetailBinding(@NonNull LinearLayout rootView, @NonNull WalletCurrencyBalancesView balancesView, @NonNull ImageView currencyIcon, @NonNull Button depositButton, @NonNull Group groupEarn, @NonNull LinearLayout llBottom, @NonNull LinearLayout llDepositDisable, @NonNull PullToRefreshLayout pullToRefreshLayout, @NonNull RecyclerView rvEarnProducts, @NonNull RecyclerView rvTradeProducts, @NonNull TextView titleText, @NonNull TextView tvBuySell, @NonNull TextView tvConvert, @NonNull TextView tvCurrency, @NonNull TextView tvDeposit, @NonNull TextView tvDepositHint, @NonNull TextView tvEarnMore, @NonNull TextView tvReceive, @NonNull TextView tvSend, @NonNull TextView tvTradeMore, @NonNull TextView tvTransfer, @NonNull TextView tvWithdraw, @NonNull View vRoot, @NonNull Button withdrawButton) {
    this.rootView = rootView;
    this.balancesView = balancesView;
    this.currencyIcon = currencyIcon;
    this.depositButton = depositButton;
    this.groupEarn = groupEarn;
    this.llBottom = llBottom;
    this.llDepositDisable = llDepositDisable;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.rvEarnProducts = rvEarnProducts;
    this.rvTradeProducts = rvTradeProducts;
    this.titleText = titleText;
    this.tvBuySell = tvBuySell;
    this.tvConvert = tvConvert;
    this.tvCurrency = tvCurrency;
    this.tvDeposit = tvDeposit;
    this.tvDepositHint = tvDepositHint;
    this.tvEarnMore = tvEarnMore;
    this.tvReceive = tvReceive;
    this.tvSend = tvSend;
    this.tvTradeMore = tvTradeMore;
    this.tvTransfer = tvTransfer;
    this.tvWithdraw = tvWithdraw;
    this.vRoot = vRoot;
    this.withdrawButton = withdrawButton;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // that suit the parent's type, and the addView below does the attaching. A null parent with
    // attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_wallet_currency_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent before bind runs, so a missing ID
    // throws after the view has been added.
    return bind(root);
  }

  @NonNull
  public static ActivityWalletCurrencyDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can still read the ID that
    // failed.
    int id;
    missingId: {
      id = R.id.balances_view;
      WalletCurrencyBalancesView balancesView = ViewBindings.findChildViewById(rootView, id);
      if (balancesView == null) {
        break missingId;
      }

      id = R.id.currency_icon;
      ImageView currencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (currencyIcon == null) {
        break missingId;
      }

      id = R.id.deposit_button;
      Button depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.group_earn;
      Group groupEarn = ViewBindings.findChildViewById(rootView, id);
      if (groupEarn == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_deposit_disable;
      LinearLayout llDepositDisable = ViewBindings.findChildViewById(rootView, id);
      if (llDepositDisable == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_layout;
      PullToRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_earn_products;
      RecyclerView rvEarnProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvEarnProducts == null) {
        break missingId;
      }

      id = R.id.rv_trade_products;
      RecyclerView rvTradeProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvTradeProducts == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_buy_sell;
      TextView tvBuySell = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySell == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      TextView tvConvert = ViewBindings.findChildViewById(rootView, id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_deposit_hint;
      TextView tvDepositHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositHint == null) {
        break missingId;
      }

      id = R.id.tv_earn_more;
      TextView tvEarnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnMore == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_trade_more;
      TextView tvTradeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeMore == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.v_root;
      View vRoot = ViewBindings.findChildViewById(rootView, id);
      if (vRoot == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      Button withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      // This cast runs only after all 23 lookups pass; a top view that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityWalletCurrencyDetailBinding((LinearLayout) rootView, balancesView, currencyIcon, depositButton, groupEarn, llBottom, llDepositDisable, pullToRefreshLayout, rvEarnProducts, rvTradeProducts, titleText, tvBuySell, tvConvert, tvCurrency, tvDeposit, tvDepositHint, tvEarnMore, tvReceive, tvSend, tvTradeMore, tvTransfer, tvWithdraw, vRoot, withdrawButton);
    }
    // Example: if tv_send is absent, the lookups through tv_receive pass, id holds R.id.tv_send,
    // and the message ends with that resource's full name, of the form package:id/tv_send.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
