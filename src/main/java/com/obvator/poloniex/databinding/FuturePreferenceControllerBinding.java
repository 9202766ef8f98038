/*
 * Inflates the future_preference_controller layout and resolves its child views into public final
 * fields, so callers reach them without repeated findViewById calls. Both inflate overloads end in
 * bind. bind looks up every child by id in a fixed order inside a labeled block and calls the
 * private constructor only after all of them are found, so an instance never holds a null view. If
 * any lookup returns null, the id of that first failing lookup is turned into its resource name
 * and thrown as a NullPointerException. The root must be a LinearLayout, because bind casts it
 * before storing it.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.BasicSwitchView;

/**
 * Implements ViewBinding, whose only demand here is getRoot. Every field is final and set once in
 * the constructor, so a binding keeps referring to the views found at bind time for as long as it
 * lives.
 */
public final class FuturePreferenceControllerBinding implements ViewBinding {
  /**
   * Public here as well as returned by getRoot. It is the very view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The five BasicSwitchView fields share one type, so the constructor call depends on argument
   * order. Exchanging two of them would still compile and silently wire the wrong switch.
   */
  @NonNull
  public final BasicSwitchView switchLimitOrder;

  @NonNull
  public final BasicSwitchView switchMarketOrder;

  @NonNull
  public final BasicSwitchView switchTriggerOrder;

  @NonNull
  public final BasicSwitchView switchTrailingOrder;

  @NonNull
  public final TextView tvTrailingOrder;

  @NonNull
  public final BasicSwitchView switchReversePositions;

  @NonNull
  public final TextView tvPositionMode;

  @NonNull
  public final TextView tvUnitFlag;

  @NonNull
  public final TextView tvTradingUnit;

  @NonNull
  public final ImageView ivExplainKline;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final FrameLayout flShow;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final LinearLayout llHide;

  @NonNull
  public final FrameLayout flHide;

  @NonNull
  public final TextView tvHide;

  /**
   * Private, so bind is the only way to get an instance. It receives views that bind has already
   * checked for null and stores them unchanged.
   */
  private FuturePreferenceControllerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull BasicSwitchView switchLimitOrder, @NonNull BasicSwitchView switchMarketOrder, @NonNull BasicSwitchView switchTriggerOrder, @NonNull BasicSwitchView switchTrailingOrder, @NonNull TextView tvTrailingOrder, @NonNull BasicSwitchView switchReversePositions, @NonNull TextView tvPositionMode, @NonNull TextView tvUnitFlag, @NonNull TextView tvTradingUnit, @NonNull ImageView ivExplainKline, @NonNull LinearLayout llShow, @NonNull FrameLayout flShow, @NonNull TextView tvShow, @NonNull LinearLayout llHide, @NonNull FrameLayout flHide, @NonNull TextView tvHide) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.switchLimitOrder = switchLimitOrder;
    this.switchMarketOrder = switchMarketOrder;
    this.switchTriggerOrder = switchTriggerOrder;
    this.switchTrailingOrder = switchTrailingOrder;
    this.tvTrailingOrder = tvTrailingOrder;
    this.switchReversePositions = switchReversePositions;
    this.tvPositionMode = tvPositionMode;
    this.tvUnitFlag = tvUnitFlag;
    this.tvTradingUnit = tvTradingUnit;
    this.ivExplainKline = ivExplainKline;
    this.llShow = llShow;
    this.flShow = flShow;
    this.tvShow = tvShow;
    this.llHide = llHide;
    this.flHide = flHide;
    this.tvHide = tvHide;
  }

  /**
   * For inflate with attachToParent true, this is the same view that was just added to the parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root get no container to be
   * resolved against and the view stays detached. Callers must add getRoot() to a hierarchy
   * themselves.
   */
  @NonNull
  public static FuturePreferenceControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView without a check.
   */
  @NonNull
  public static FuturePreferenceControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. parent is still passed so LayoutInflater can build layout params suited to it.
    View root = inflater.inflate(R.layout.future_preference_controller, parent, false);
    // Attaching by hand afterwards keeps root pointing at the inflated view, which bind then casts
    // to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuturePreferenceControllerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each break leaves this block and falls through to the error path. Only the return at the end
    // of the block exits normally.
    missingId:
    {
      // Lookups run in field order. For example, if iv_back is found but switch_limit_order is
      // not, the block breaks with id set to R.id.switch_limit_order, and none of the later ids
      // are searched.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switch_limit_order;
      BasicSwitchView switchLimitOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchLimitOrder == null) {
        break missingId;
      }

      id = R.id.switch_market_order;
      BasicSwitchView switchMarketOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchMarketOrder == null) {
        break missingId;
      }

      id = R.id.switch_trigger_order;
      BasicSwitchView switchTriggerOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchTriggerOrder == null) {
        break missingId;
      }

      id = R.id.switch_trailing_order;
      BasicSwitchView switchTrailingOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchTrailingOrder == null) {
        break missingId;
      }

      id = R.id.tv_trailing_order;
      TextView tvTrailingOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailingOrder == null) {
        break missingId;
      }

      id = R.id.switch_reverse_positions;
      BasicSwitchView switchReversePositions = ViewBindings.findChildViewById(rootView, id);
      if (switchReversePositions == null) {
        break missingId;
      }

      id = R.id.tv_position_mode;
      TextView tvPositionMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionMode == null) {
        break missingId;
      }

      id = R.id.tv_unit_flag;
      TextView tvUnitFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitFlag == null) {
        break missingId;
      }

      id = R.id.tv_trading_unit;
      TextView tvTradingUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingUnit == null) {
        break missingId;
      }

      id = R.id.iv_explain_kline;
      ImageView ivExplainKline = ViewBindings.findChildViewById(rootView, id);
      if (ivExplainKline == null) {
        break missingId;
      }

      id = R.id.ll_show;
      LinearLayout llShow = ViewBindings.findChildViewById(rootView, id);
      if (llShow == null) {
        break missingId;
      }

      id = R.id.fl_show;
      FrameLayout flShow = ViewBindings.findChildViewById(rootView, id);
      if (flShow == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.ll_hide;
      LinearLayout llHide = ViewBindings.findChildViewById(rootView, id);
      if (llHide == null) {
        break missingId;
      }

      id = R.id.fl_hide;
      FrameLayout flHide = ViewBindings.findChildViewById(rootView, id);
      if (flHide == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout, a case the NullPointerException path does not cover.
      return new FuturePreferenceControllerBinding((LinearLayout) rootView, ivBack, switchLimitOrder, switchMarketOrder, switchTriggerOrder, switchTrailingOrder, tvTrailingOrder, switchReversePositions, tvPositionMode, tvUnitFlag, tvTradingUnit, ivExplainKline, llShow, flShow, tvShow, llHide, flHide, tvHide);
    }
    // getResourceName returns the full package:type/entry form. A missing tv_hide is therefore
    // reported as the prefix text followed by a name ending in id/tv_hide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
