/*
 * Binds the spot preference screen: a back image, nine switch views of a custom type, three more
 * image views and two linear containers, all held as final fields under a LinearLayout root.
 * inflate inflates the layout and hands its root to bind. bind looks up each child by id in the
 * same order the fields are declared, and the private constructor runs only once every lookup has
 * returned a view. A missing child stops binding with a NullPointerException that carries the
 * resource name of the first id not found.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.BasicSwitchView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentSpotPreferenceSettingBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot; bind's cast requires the layout root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivBack;
  /**
   * The switches use a custom view type but are found with the same generic lookup as the plain
   * views, so the view under each id must really be of that type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BasicSwitchView switchOverPriceTip;
  @NonNull
  public final ImageView ivExplainOrderConfirmation;
  @NonNull
  public final BasicSwitchView switchLimitOrder;
  @NonNull
  public final BasicSwitchView switchMarketOrder;
  @NonNull
  public final BasicSwitchView switchStopLimitOrder;
  @NonNull
  public final BasicSwitchView switchStopMarketOrder;
  @NonNull
  public final BasicSwitchView switchTrailingStopOrder;
  @NonNull
  public final BasicSwitchView switchPostOnlyOrder;
  @NonNull
  public final ImageView ivExplainMarginOrder;
  @NonNull
  public final BasicSwitchView switchMarginOrder;
  @NonNull
  public final BasicSwitchView switchRedemption;
  @NonNull
  public final ImageView ivExplainKline;
  /**
   * llShow and llHide are two separate containers, and both must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout llShow;
  @NonNull
  public final LinearLayout llHide;
  /**
   * Private and called only by bind with views it has already checked. The parameter order has to
   * match that call, because nine parameters share the switch type and a swap would still compile.
   */
  private FragmentSpotPreferenceSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull BasicSwitchView switchOverPriceTip, @NonNull ImageView ivExplainOrderConfirmation, @NonNull BasicSwitchView switchLimitOrder, @NonNull BasicSwitchView switchMarketOrder, @NonNull BasicSwitchView switchStopLimitOrder, @NonNull BasicSwitchView switchStopMarketOrder, @NonNull BasicSwitchView switchTrailingStopOrder, @NonNull BasicSwitchView switchPostOnlyOrder, @NonNull ImageView ivExplainMarginOrder, @NonNull BasicSwitchView switchMarginOrder, @NonNull BasicSwitchView switchRedemption, @NonNull ImageView ivExplainKline, @NonNull LinearLayout llShow, @NonNull LinearLayout llHide) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.switchOverPriceTip = switchOverPriceTip;
    this.ivExplainOrderConfirmation = ivExplainOrderConfirmation;
    this.switchLimitOrder = switchLimitOrder;
    this.switchMarketOrder = switchMarketOrder;
    this.switchStopLimitOrder = switchStopLimitOrder;
    this.switchStopMarketOrder = switchStopMarketOrder;
    this.switchTrailingStopOrder = switchTrailingStopOrder;
    this.switchPostOnlyOrder = switchPostOnlyOrder;
    this.ivExplainMarginOrder = ivExplainMarginOrder;
    this.switchMarginOrder = switchMarginOrder;
    this.switchRedemption = switchRedemption;
    this.ivExplainKline = ivExplainKline;
    this.llShow = llShow;
    this.llHide = llHide;
  }
  /**
   * Returns the root exactly as bind received it; this class never adds it to or removes it from a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root has no layout params until the caller adds it
   * somewhere.
   */
  @NonNull
  public static FragmentSpotPreferenceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so it returns the layout root that bind needs.
   * The parent only supplies layout params. When attachToParent is true, the root is added by hand
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static FragmentSpotPreferenceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_spot_preference_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and breaks out of the labeled block on null. The constructor call at
   * the end of the block therefore runs only when all fifteen children were found.
   */
  @NonNull
  public static FragmentSpotPreferenceSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which id is reported when several are missing: iv_back is checked first,
      // ll_hide last.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switch_over_price_tip;
      BasicSwitchView switchOverPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (switchOverPriceTip == null) {
        break missingId;
      }

      id = R.id.iv_explain_order_confirmation;
      ImageView ivExplainOrderConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (ivExplainOrderConfirmation == null) {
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

      id = R.id.switch_stop_limit_order;
      BasicSwitchView switchStopLimitOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchStopLimitOrder == null) {
        break missingId;
      }

      id = R.id.switch_stop_market_order;
      BasicSwitchView switchStopMarketOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchStopMarketOrder == null) {
        break missingId;
      }

      id = R.id.switch_trailing_stop_order;
      BasicSwitchView switchTrailingStopOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchTrailingStopOrder == null) {
        break missingId;
      }

      id = R.id.switch_post_only_order;
      BasicSwitchView switchPostOnlyOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchPostOnlyOrder == null) {
        break missingId;
      }

      id = R.id.iv_explain_margin_order;
      ImageView ivExplainMarginOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivExplainMarginOrder == null) {
        break missingId;
      }

      id = R.id.switch_margin_order;
      BasicSwitchView switchMarginOrder = ViewBindings.findChildViewById(rootView, id);
      if (switchMarginOrder == null) {
        break missingId;
      }

      id = R.id.switch_redemption;
      BasicSwitchView switchRedemption = ViewBindings.findChildViewById(rootView, id);
      if (switchRedemption == null) {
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

      // Last lookup. If only ll_hide is missing, the fourteen earlier views are found and
      // discarded before the exception.
      id = R.id.ll_hide;
      LinearLayout llHide = ViewBindings.findChildViewById(rootView, id);
      if (llHide == null) {
        break missingId;
      }

      // Every local here is non-null at this point; the cast to LinearLayout throws if the root
      // has another type.
      return new FragmentSpotPreferenceSettingBinding((LinearLayout) rootView, ivBack, switchOverPriceTip, ivExplainOrderConfirmation, switchLimitOrder, switchMarketOrder, switchStopLimitOrder, switchStopMarketOrder, switchTrailingStopOrder, switchPostOnlyOrder, ivExplainMarginOrder, switchMarginOrder, switchRedemption, ivExplainKline, llShow, llHide);
    }
    // id holds the failed lookup's id; its full resource name is added to the message so the
    // missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
