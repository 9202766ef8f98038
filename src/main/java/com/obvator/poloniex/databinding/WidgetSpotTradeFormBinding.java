/*
 * Binds the spot trade form layout to typed fields so callers reach its views without any lookups
 * of their own. inflate loads R.layout.widget_spot_trade_form, adds the new root to a parent only
 * when asked, and hands that root to bind. bind looks up forty-four child views by ID in a fixed
 * order and passes them, with the root cast to LinearLayout, to the private constructor, which
 * stores each one in a final public field. If any lookup returns null, no instance is built and a
 * NullPointerException naming the first missing ID is thrown instead.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obvator.poloniex.widget.FutureInputEditText;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.CommonInputEditText;
import com.obvator.poloniex.widget.TradeOrderTypeDropdownNts;
import com.obvator.poloniex.widget.TradeTypeContainer;
import com.obvator.poloniex.widget.TrailingStopControlView;
import com.velrivex.design.view.DesignSeekBar;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Implements ViewBinding so generic code can get the layout root through getRoot. The constructor
 * is private, so instances come only from bind, after every required view has been found.
 */
public final class WidgetSpotTradeFormBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot. bind casts the view it receives to
   * LinearLayout, so a root of any other class fails with ClassCastException before this field is
   * ever set.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TrailingStopControlView animatedInput;
  @NonNull
  public final View availableLabelTV;
  /**
   * Declared as plain View rather than a text view, so only View methods apply without a cast.
   * bind accepts any view class that carries this ID.
   */
  @NonNull
  public final SwitchCompat cbActivationPrice;
  @NonNull
  public final FutureInputEditText etActivationPrice;
  @NonNull
  public final TextView feeAmountTV;
  /**
   * Typed as View for the same reason as availableLabelTV: the lookup checks that the ID exists,
   * not what class the view is.
   */
  @NonNull
  public final View feeTV;
  @NonNull
  public final FrameLayout flLiquidatingLayer;
  @NonNull
  public final ImageView ivAvailable;
  @NonNull
  public final ImageView ivMarginAvailableTips;
  @NonNull
  public final ImageView ivPayOffExplain;
  @NonNull
  public final ConstraintLayout layoutAvaliable;
  @NonNull
  public final LinearLayout layoutFee;
  @NonNull
  public final ConstraintLayout layoutOrder;
  @NonNull
  public final LinearLayout layoutPurchase;
  @NonNull
  public final TextView purchaseAmountTV;
  @NonNull
  public final TextView purchaseTV;
  @NonNull
  public final TextView tvActivationPriceTitle;
  @NonNull
  public final TextView tvBorrowThisTime;
  @NonNull
  public final TextView tvBorrowThisTimeHint;
  @NonNull
  public final TextView tvMaxAvailable;
  @NonNull
  public final TextView tvMaxAvailableHint;
  @NonNull
  public final TextView tvPayOff;
  @NonNull
  public final TextView tvRepayThisTime;
  @NonNull
  public final TextView tvRepayThisTimeHint;
  @NonNull
  public final TextView tvSuper;
  @NonNull
  public final TextView viewAvailableAmoutLabelTV;
  @NonNull
  public final TextView viewBuyOrSellTv;
  @NonNull
  public final TextView viewPriceTotalTV;
  @NonNull
  public final DesignSeekBar viewQuarterProgressBar;
  @NonNull
  public final FutureInputEditText viewStopPriceET;
  @NonNull
  public final FutureInputEditText viewTradeAmountET;
  @NonNull
  public final TextView viewTradeMarketPriceTV;
  @NonNull
  public final TradeOrderTypeDropdownNts viewTradeOrderTypeBtn;
  @NonNull
  public final FutureInputEditText viewTradePriceET;
  @NonNull
  public final TradeTypeContainer viewTradeTypeContainer;

  /**
   * The nine fields from here down are looked up last in bind, after viewTradeTypeContainer. One
   * of them is reported as missing only if every earlier ID was found.
   */
  @NonNull
  public final View lockMaskView;

  @NonNull
  public final TextView lockHintView;

  @NonNull
  public final View priceLockMask;

  @NonNull
  public final ImageView ivPriceLock;

  @NonNull
  public final TextView autoBorrowLabel;

  @NonNull
  public final TextView autoBorrowValue;

  @NonNull
  public final TextView autoBorrowLimitLabel;

  @NonNull
  public final TextView autoBorrowLimitValue;

  @NonNull
  public final ImageView ivBorrowTip;
  /**
   * Only stores references; it does no lookup or null check itself and relies on bind to have
   * verified every view. The assignments follow a different order from the parameters, which
   * changes nothing because each one sets an independent final field.
   */
  private WidgetSpotTradeFormBinding(@NonNull LinearLayout rootView, @NonNull TrailingStopControlView animatedInput, @NonNull View availableLabelTV, @NonNull SwitchCompat cbActivationPrice, @NonNull FutureInputEditText etActivationPrice, @NonNull TextView feeAmountTV, @NonNull View feeTV, @NonNull FrameLayout flLiquidatingLayer, @NonNull ImageView ivAvailable, @NonNull ImageView ivMarginAvailableTips, @NonNull ImageView ivPayOffExplain, @NonNull ConstraintLayout layoutAvaliable, @NonNull LinearLayout layoutFee, @NonNull ConstraintLayout layoutOrder, @NonNull LinearLayout layoutPurchase, @NonNull TextView purchaseAmountTV, @NonNull TextView purchaseTV, @NonNull TextView tvActivationPriceTitle, @NonNull TextView tvBorrowThisTime, @NonNull TextView tvBorrowThisTimeHint, @NonNull TextView tvMaxAvailable, @NonNull TextView tvMaxAvailableHint, @NonNull TextView tvPayOff, @NonNull TextView tvRepayThisTime, @NonNull TextView tvRepayThisTimeHint, @NonNull TextView tvSuper, @NonNull TextView viewAvailableAmoutLabelTV, @NonNull TextView viewBuyOrSellTv, @NonNull TextView viewPriceTotalTV, @NonNull DesignSeekBar viewQuarterProgressBar, @NonNull FutureInputEditText viewStopPriceET, @NonNull FutureInputEditText viewTradeAmountET, @NonNull TextView viewTradeMarketPriceTV, @NonNull TradeOrderTypeDropdownNts viewTradeOrderTypeBtn, @NonNull FutureInputEditText viewTradePriceET, @NonNull TradeTypeContainer viewTradeTypeContainer, @NonNull View lockMaskView, @NonNull TextView lockHintView, @NonNull View priceLockMask, @NonNull ImageView ivPriceLock, @NonNull TextView autoBorrowLabel, @NonNull TextView autoBorrowValue, @NonNull TextView autoBorrowLimitLabel, @NonNull TextView autoBorrowLimitValue, @NonNull ImageView ivBorrowTip) {
    this.rootView = rootView;
    this.ivBorrowTip = ivBorrowTip;
    this.autoBorrowLimitValue = autoBorrowLimitValue;
    this.autoBorrowLimitLabel = autoBorrowLimitLabel;
    this.autoBorrowValue = autoBorrowValue;
    this.autoBorrowLabel = autoBorrowLabel;
    this.ivPriceLock = ivPriceLock;
    this.priceLockMask = priceLockMask;
    this.lockHintView = lockHintView;
    this.lockMaskView = lockMaskView;
    this.animatedInput = animatedInput;
    this.availableLabelTV = availableLabelTV;
    this.cbActivationPrice = cbActivationPrice;
    this.etActivationPrice = etActivationPrice;
    this.feeAmountTV = feeAmountTV;
    this.feeTV = feeTV;
    this.flLiquidatingLayer = flLiquidatingLayer;
    this.ivAvailable = ivAvailable;
    this.ivMarginAvailableTips = ivMarginAvailableTips;
    this.ivPayOffExplain = ivPayOffExplain;
    this.layoutAvaliable = layoutAvaliable;
    this.layoutFee = layoutFee;
    this.layoutOrder = layoutOrder;
    this.layoutPurchase = layoutPurchase;
    this.purchaseAmountTV = purchaseAmountTV;
    this.purchaseTV = purchaseTV;
    this.tvActivationPriceTitle = tvActivationPriceTitle;
    this.tvBorrowThisTime = tvBorrowThisTime;
    this.tvBorrowThisTimeHint = tvBorrowThisTimeHint;
    this.tvMaxAvailable = tvMaxAvailable;
    this.tvMaxAvailableHint = tvMaxAvailableHint;
    this.tvPayOff = tvPayOff;
    this.tvRepayThisTime = tvRepayThisTime;
    this.tvRepayThisTimeHint = tvRepayThisTimeHint;
    this.tvSuper = tvSuper;
    this.viewAvailableAmoutLabelTV = viewAvailableAmoutLabelTV;
    this.viewBuyOrSellTv = viewBuyOrSellTv;
    this.viewPriceTotalTV = viewPriceTotalTV;
    this.viewQuarterProgressBar = viewQuarterProgressBar;
    this.viewStopPriceET = viewStopPriceET;
    this.viewTradeAmountET = viewTradeAmountET;
    this.viewTradeMarketPriceTV = viewTradeMarketPriceTV;
    this.viewTradeOrderTypeBtn = viewTradeOrderTypeBtn;
    this.viewTradePriceET = viewTradePriceET;
    this.viewTradeTypeContainer = viewTradeTypeContainer;
  }
  /**
   * Returns the exact LinearLayout that bind received. The covariant return type lets callers use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. Layout params declared on the XML root therefore
   * are not resolved against any container, and the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static WidgetSpotTradeFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Convenience form that always attaches. parent must be non-null because the three-argument form
   * calls addView on it.
   */
  @NonNull
  public static WidgetSpotTradeFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  /**
   * With attachToParent true and a null parent, this throws NullPointerException at addView, after
   * inflation has already happened.
   */
  @NonNull
  public static WidgetSpotTradeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that inflate returns the layout's own root rather than
    // parent. parent is still used to build the root's layout params, and bind needs the root, not
    // the container.
    View root = inflater.inflate(R.layout.widget_spot_trade_form, parent, false);
    // Adding the view by hand gives the same tree as inflating with attach set to true, while root
    // keeps pointing at the new view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. When attaching, a missing ID therefore throws after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every required ID, including a root inflated elsewhere.
   * It fails fast on the first missing view, in the order below.
   */
  @NonNull
  public static WidgetSpotTradeFormBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is declared outside the labeled block so the error path
    // after the block can still read it.
    int id;
    // The labeled block acts as a single exit. Any failed lookup breaks out to the throw, and only
    // a complete set of views reaches the return inside.
    missingId: {
      // id is set before each lookup, so after a break it names the view that was not found.
      // Example: if animated_input and available_label_tv resolve but cb_activation_price does
      // not, the block exits with id equal to R.id.cb_activation_price, and the message reports
      // that resource name.
      id = R.id.animated_input;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The result is assigned to the declared subtype, so a view of
      // the wrong class with this ID fails with ClassCastException rather than taking the
      // missing-ID path.
      TrailingStopControlView animatedInput = ViewBindings.findChildViewById(rootView, id);
      if (animatedInput == null) {
        break missingId;
      }

      id = R.id.available_label_tv;
      // Looked up as plain View, so any view class with this ID passes the check.
      View availableLabelTV = ViewBindings.findChildViewById(rootView, id);
      if (availableLabelTV == null) {
        break missingId;
      }

      id = R.id.cb_activation_price;
      SwitchCompat cbActivationPrice = ViewBindings.findChildViewById(rootView, id);
      if (cbActivationPrice == null) {
        break missingId;
      }

      id = R.id.et_activation_price;
      FutureInputEditText etActivationPrice = ViewBindings.findChildViewById(rootView, id);
      if (etActivationPrice == null) {
        break missingId;
      }

      id = R.id.fee_amount_tv;
      TextView feeAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (feeAmountTV == null) {
        break missingId;
      }

      id = R.id.fee_tv;
      View feeTV = ViewBindings.findChildViewById(rootView, id);
      if (feeTV == null) {
        break missingId;
      }

      id = R.id.fl_liquidating_layer;
      FrameLayout flLiquidatingLayer = ViewBindings.findChildViewById(rootView, id);
      if (flLiquidatingLayer == null) {
        break missingId;
      }

      id = R.id.iv_available;
      ImageView ivAvailable = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailable == null) {
        break missingId;
      }

      id = R.id.iv_margin_available_tips;
      ImageView ivMarginAvailableTips = ViewBindings.findChildViewById(rootView, id);
      if (ivMarginAvailableTips == null) {
        break missingId;
      }

      id = R.id.iv_pay_off_explain;
      ImageView ivPayOffExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivPayOffExplain == null) {
        break missingId;
      }

      id = R.id.layout_avaliable;
      ConstraintLayout layoutAvaliable = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvaliable == null) {
        break missingId;
      }

      id = R.id.layout_fee;
      LinearLayout layoutFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutFee == null) {
        break missingId;
      }

      id = R.id.layout_order;
      ConstraintLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.layout_purchase;
      LinearLayout layoutPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchase == null) {
        break missingId;
      }

      id = R.id.purchase_amount_tv;
      TextView purchaseAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAmountTV == null) {
        break missingId;
      }

      id = R.id.purchase_tv;
      TextView purchaseTV = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTV == null) {
        break missingId;
      }

      id = R.id.tv_activation_price_title;
      TextView tvActivationPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_borrow_this_time;
      TextView tvBorrowThisTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowThisTime == null) {
        break missingId;
      }

      id = R.id.tv_borrow_this_time_hint;
      TextView tvBorrowThisTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBorrowThisTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_max_available;
      TextView tvMaxAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAvailable == null) {
        break missingId;
      }

      id = R.id.tv_max_available_hint;
      TextView tvMaxAvailableHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAvailableHint == null) {
        break missingId;
      }

      id = R.id.tv_pay_off;
      TextView tvPayOff = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOff == null) {
        break missingId;
      }

      id = R.id.tv_repay_this_time;
      TextView tvRepayThisTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayThisTime == null) {
        break missingId;
      }

      id = R.id.tv_repay_this_time_hint;
      TextView tvRepayThisTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayThisTimeHint == null) {
        break missingId;
      }

      id = R.id.tv_super;
      TextView tvSuper = ViewBindings.findChildViewById(rootView, id);
      if (tvSuper == null) {
        break missingId;
      }

      id = R.id.view_available_amout_label_tv;
      TextView viewAvailableAmoutLabelTV = ViewBindings.findChildViewById(rootView, id);
      if (viewAvailableAmoutLabelTV == null) {
        break missingId;
      }

      id = R.id.view_buy_or_sell_tv;
      TextView viewBuyOrSellTv = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyOrSellTv == null) {
        break missingId;
      }

      id = R.id.view_price_total_tv;
      TextView viewPriceTotalTV = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceTotalTV == null) {
        break missingId;
      }

      // The seek bar's class comes from the design library; the same null check applies to it.
      id = R.id.view_quarter_progress_bar;
      DesignSeekBar viewQuarterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (viewQuarterProgressBar == null) {
        break missingId;
      }

      id = R.id.view_stop_price_et;
      FutureInputEditText viewStopPriceET = ViewBindings.findChildViewById(rootView, id);
      if (viewStopPriceET == null) {
        break missingId;
      }

      id = R.id.view_trade_amount_et;
      FutureInputEditText viewTradeAmountET = ViewBindings.findChildViewById(rootView, id);
      if (viewTradeAmountET == null) {
        break missingId;
      }

      id = R.id.view_trade_market_price_tv;
      TextView viewTradeMarketPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (viewTradeMarketPriceTV == null) {
        break missingId;
      }

      id = R.id.view_trade_order_type_btn;
      TradeOrderTypeDropdownNts viewTradeOrderTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewTradeOrderTypeBtn == null) {
        break missingId;
      }

      id = R.id.view_trade_price_et;
      FutureInputEditText viewTradePriceET = ViewBindings.findChildViewById(rootView, id);
      if (viewTradePriceET == null) {
        break missingId;
      }

      id = R.id.view_trade_type_container;
      TradeTypeContainer viewTradeTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTradeTypeContainer == null) {
        break missingId;
      }

      // The lookups from here to iv_borrow_tip follow the same pattern. Because checking stops at
      // the first null, their position decides which ID is named when several are missing.
      id = R.id.lock_mask_view;
      View lockMaskView = ViewBindings.findChildViewById(rootView, id);
      if (lockMaskView == null) {
        break missingId;
      }

      id = R.id.lock_hint_view;
      TextView lockHintView = ViewBindings.findChildViewById(rootView, id);
      if (lockHintView == null) {
        break missingId;
      }

      id = R.id.price_lock_mask;
      View priceLockMask = ViewBindings.findChildViewById(rootView, id);
      if (priceLockMask == null) {
        break missingId;
      }

      id = R.id.iv_price_lock;
      ImageView ivPriceLock = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceLock == null) {
        break missingId;
      }

      id = R.id.auto_borrow_label;
      TextView autoBorrowLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoBorrowLabel == null) {
        break missingId;
      }

      id = R.id.auto_borrow_value;
      TextView autoBorrowValue = ViewBindings.findChildViewById(rootView, id);
      if (autoBorrowValue == null) {
        break missingId;
      }

      id = R.id.auto_borrow_limit_label;
      TextView autoBorrowLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoBorrowLimitLabel == null) {
        break missingId;
      }

      id = R.id.auto_borrow_limit_value;
      TextView autoBorrowLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (autoBorrowLimitValue == null) {
        break missingId;
      }

      id = R.id.iv_borrow_tip;
      ImageView ivBorrowTip = ViewBindings.findChildViewById(rootView, id);
      if (ivBorrowTip == null) {
        break missingId;
      }

      // Reached only when all forty-four lookups succeeded. The cast to LinearLayout can still
      // throw ClassCastException, which is separate from the missing-ID error below.
      return new WidgetSpotTradeFormBinding((LinearLayout) rootView, animatedInput, availableLabelTV, cbActivationPrice, etActivationPrice, feeAmountTV, feeTV, flLiquidatingLayer, ivAvailable, ivMarginAvailableTips, ivPayOffExplain, layoutAvaliable, layoutFee, layoutOrder, layoutPurchase, purchaseAmountTV, purchaseTV, tvActivationPriceTitle, tvBorrowThisTime, tvBorrowThisTimeHint, tvMaxAvailable, tvMaxAvailableHint, tvPayOff, tvRepayThisTime, tvRepayThisTimeHint, tvSuper, viewAvailableAmoutLabelTV, viewBuyOrSellTv, viewPriceTotalTV, viewQuarterProgressBar, viewStopPriceET, viewTradeAmountET, viewTradeMarketPriceTV, viewTradeOrderTypeBtn, viewTradePriceET, viewTradeTypeContainer, lockMaskView, lockHintView, priceLockMask, ivPriceLock, autoBorrowLabel, autoBorrowValue, autoBorrowLimitLabel, autoBorrowLimitValue, ivBorrowTip);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, and it throws Resources.NotFoundException if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing ID. Later IDs that may also be absent are never
    // checked or reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
