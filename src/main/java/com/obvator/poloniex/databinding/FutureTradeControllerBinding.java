/*
 * Holds references to the views of one ConstraintLayout-rooted screen as public final fields, plus
 * three nested bindings. It has no inflate or bind step. Every reference arrives through the
 * public constructor, which copies each argument into the field of the same name without looking
 * anything up or checking it. getRoot returns the first constructor argument, so whatever built
 * the views decides which hierarchy this object describes. Because the fields are final, an
 * instance keeps pointing at the same views for its lifetime, and binding different views means
 * constructing a new instance.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.velrivex.design.view.LoadingButton;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.main.futures.trade.widget.FutureTradeFormWidget;
import com.obvator.poloniex.main.nts.trade.OrderBookRecyclerView;
import com.velrivex.design.view.LinkTextView;
import com.velrivex.design.view.NonSwipeableViewPager;
import com.velrivex.design.view.PoloIndicator;
import com.velrivex.design.view.PullToRefreshLayout;

/**
 * The futures trade screen: toolbar, chart, order book and trade form. FutureTradeController
 * looks the views up itself and passes them in field order.
 */
public final class FutureTradeControllerBinding implements ViewBinding {
  /**
   * getRoot returns exactly this reference, so code that adds the screen to a parent or removes it
   * should use this field or getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Several fields share the ConstraintLayout type with rootView. The compiler therefore cannot
   * catch two of them passed to the constructor in each other's place.
   */
  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clBuyLevel;

  @NonNull
  public final ConstraintLayout clChart;

  @NonNull
  public final ConstraintLayout clCouponContainer;

  @NonNull
  public final ConstraintLayout clPreMaintenance;

  @NonNull
  public final ConstraintLayout clSellLevel;

  @NonNull
  public final ConstraintLayout clSuperContainer;

  @NonNull
  public final ConstraintLayout clSymbolStateContainer;

  @NonNull
  public final View dividerToolbar;

  @NonNull
  public final FrameLayout flKline;

  /**
   * A nested binding rather than a view. The caller must build it before constructing this object,
   * and its views are reached through it, not through fields here.
   */
  @NonNull
  public final GiftPositionFloatBinding giftPositionFloat;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies its visibility to every view it
   * references, so toggling it shows or hides several views together.
   */
  @NonNull
  public final Group groupShowKlineTitle;

  @NonNull
  public final PoloIndicator indicator;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseBanner;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivMarketDetailEntry;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout layoutPairName;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llChart;

  @NonNull
  public final LinearLayout llCutDown;

  @NonNull
  public final LinearLayout llInMaintenance;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TextView orderBookAmountLabel;

  @NonNull
  public final TextView orderBookMarkPrice;

  @NonNull
  public final TextView orderBookPriceLabel;

  @NonNull
  public final PullToRefreshLayout pullToRefresh;

  @NonNull
  public final View redDot;

  /**
   * Another nested binding that the caller must supply already built. This class adds no lookups
   * for its contents.
   */
  @NonNull
  public final CommonReloadLayoutBinding reloadContent;

  @NonNull
  public final TextView symbolChartTitle;

  /**
   * Nothing in this class adds tabs or listeners, so any tab setup must happen in the code that
   * uses this binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBuyLevel;

  @NonNull
  public final TextView tvBuyLevelTitle;

  @NonNull
  public final TextView tvCouponTip;

  @NonNull
  public final TextView tvCurrentSymbol;

  @NonNull
  public final TextView tvCutdown;

  @NonNull
  public final TextView tvFunding;

  @NonNull
  public final TextView tvGiftTip;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvMaintenanceDay;

  @NonNull
  public final TextView tvMaintenanceDesc;

  @NonNull
  public final TextView tvMaintenanceEndDate;

  @NonNull
  public final TextView tvMaintenanceHour;

  @NonNull
  public final TextView tvMaintenanceMinute;

  @NonNull
  public final TextView tvMaintenanceSecond;

  @NonNull
  public final TextView tvMaintenanceTip;

  @NonNull
  public final TextView tvPriceChange;

  /**
   * A button type, not a plain TextView. Since AppCompatButton extends Button and thus TextView,
   * TextView calls such as setText still apply to it.
   */
  @NonNull
  public final AppCompatButton tvSelectScale;

  @NonNull
  public final TextView tvSellLevel;

  @NonNull
  public final TextView tvSellLevelTitle;

  @NonNull
  public final TextView tvStrategy;

  @NonNull
  public final TextView tvSuper;

  @NonNull
  public final TextView tvSymbolState;

  @NonNull
  public final LinkTextView tvSymbolStateViewmore;

  @NonNull
  public final TextView tvUseCoupon;

  @NonNull
  public final ImageView viewBuyOrSellListToggleButton;

  /**
   * Two fields share the OrderBookRecyclerView type. Passing them in swapped positions would
   * compile and attach each list's data to the other view.
   */
  @NonNull
  public final OrderBookRecyclerView viewBuyOrderList;

  /**
   * This field and vpBanner are different pager classes. Code written for one should not be
   * assumed to work on the other.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  @NonNull
  public final OrderBookRecyclerView viewSellOrderList;

  @NonNull
  public final ConstraintLayout viewToolbarMainContent;

  /**
   * Stored as a single view. Any views inside it are not exposed by this binding and must be
   * reached through the widget itself.
   */
  @NonNull
  public final FutureTradeFormWidget viewTradeFormContainer;

  /**
   * A ViewPager2 takes a RecyclerView.Adapter and reports page changes through
   * registerOnPageChangeCallback.
   */
  @NonNull
  public final ViewPager2 vpBanner;

  @NonNull
  public final TextView tvPreviousSymbol;

  @NonNull
  public final TextView tvNextSymbol;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View expandKline;

  @NonNull
  public final LoadingButton btnPlaceOrder;

  /**
   * The third nested binding, supplied already built like the other two.
   */
  @NonNull
  public final LayoutOrderHintBinding layoutOrderHint;

  public FutureTradeControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBanner,
      @NonNull ConstraintLayout clBuyLevel,
      @NonNull ConstraintLayout clChart,
      @NonNull ConstraintLayout clCouponContainer,
      @NonNull ConstraintLayout clPreMaintenance,
      @NonNull ConstraintLayout clSellLevel,
      @NonNull ConstraintLayout clSuperContainer,
      @NonNull ConstraintLayout clSymbolStateContainer,
      @NonNull View dividerToolbar,
      @NonNull FrameLayout flKline,
      @NonNull GiftPositionFloatBinding giftPositionFloat,
      @NonNull Group groupShowKlineTitle,
      @NonNull PoloIndicator indicator,
      @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseBanner,
      @NonNull ImageView ivGift,
      @NonNull ImageView ivGrid,
      @NonNull ImageView ivHistory,
      @NonNull ImageView ivMarketDetailEntry,
      @NonNull ImageView ivMore,
      @NonNull LinearLayout layoutPairName,
      @NonNull View line,
      @NonNull LinearLayout llChart,
      @NonNull LinearLayout llCutDown,
      @NonNull LinearLayout llInMaintenance,
      @NonNull LinearLayout llTab,
      @NonNull TextView orderBookAmountLabel,
      @NonNull TextView orderBookMarkPrice,
      @NonNull TextView orderBookPriceLabel,
      @NonNull PullToRefreshLayout pullToRefresh,
      @NonNull View redDot,
      @NonNull CommonReloadLayoutBinding reloadContent,
      @NonNull TextView symbolChartTitle,
      @NonNull TabLayout tabLayout,
      @NonNull TextView tvBuyLevel,
      @NonNull TextView tvBuyLevelTitle,
      @NonNull TextView tvCouponTip,
      @NonNull TextView tvCurrentSymbol,
      @NonNull TextView tvCutdown,
      @NonNull TextView tvFunding,
      @NonNull TextView tvGiftTip,
      @NonNull TextView tvLastPrice,
      @NonNull TextView tvMaintenanceDay,
      @NonNull TextView tvMaintenanceDesc,
      @NonNull TextView tvMaintenanceEndDate,
      @NonNull TextView tvMaintenanceHour,
      @NonNull TextView tvMaintenanceMinute,
      @NonNull TextView tvMaintenanceSecond,
      @NonNull TextView tvMaintenanceTip,
      @NonNull TextView tvPriceChange,
      @NonNull AppCompatButton tvSelectScale,
      @NonNull TextView tvSellLevel,
      @NonNull TextView tvSellLevelTitle,
      @NonNull TextView tvStrategy,
      @NonNull TextView tvSuper,
      @NonNull TextView tvSymbolState,
      @NonNull LinkTextView tvSymbolStateViewmore,
      @NonNull TextView tvUseCoupon,
      @NonNull ImageView viewBuyOrSellListToggleButton,
      @NonNull OrderBookRecyclerView viewBuyOrderList,
      @NonNull NonSwipeableViewPager viewPager,
      @NonNull OrderBookRecyclerView viewSellOrderList,
      @NonNull ConstraintLayout viewToolbarMainContent,
      @NonNull FutureTradeFormWidget viewTradeFormContainer,
      @NonNull ViewPager2 vpBanner, @NonNull TextView tvPreviousSymbol, @NonNull TextView tvNextSymbol, @NonNull View expandKline,
      @NonNull LoadingButton btnPlaceOrder, @NonNull LayoutOrderHintBinding layoutOrderHint) {
    // Plain assignments with no copying or lookup. Each field refers to exactly the object the
    // caller passed.
    this.rootView = rootView;
    this.clBanner = clBanner;
    this.clBuyLevel = clBuyLevel;
    this.clChart = clChart;
    this.clCouponContainer = clCouponContainer;
    this.clPreMaintenance = clPreMaintenance;
    this.clSellLevel = clSellLevel;
    this.clSuperContainer = clSuperContainer;
    this.clSymbolStateContainer = clSymbolStateContainer;
    this.dividerToolbar = dividerToolbar;
    this.flKline = flKline;
    this.giftPositionFloat = giftPositionFloat;
    this.groupShowKlineTitle = groupShowKlineTitle;
    this.indicator = indicator;
    this.ivArrowDown = ivArrowDown;
    this.ivClose = ivClose;
    this.ivCloseBanner = ivCloseBanner;
    this.ivGift = ivGift;
    this.ivGrid = ivGrid;
    this.ivHistory = ivHistory;
    this.ivMarketDetailEntry = ivMarketDetailEntry;
    this.ivMore = ivMore;
    this.layoutPairName = layoutPairName;
    this.line = line;
    this.llChart = llChart;
    this.llCutDown = llCutDown;
    this.llInMaintenance = llInMaintenance;
    this.llTab = llTab;
    this.orderBookAmountLabel = orderBookAmountLabel;
    this.orderBookMarkPrice = orderBookMarkPrice;
    this.orderBookPriceLabel = orderBookPriceLabel;
    this.pullToRefresh = pullToRefresh;
    this.redDot = redDot;
    this.reloadContent = reloadContent;
    this.symbolChartTitle = symbolChartTitle;
    this.tabLayout = tabLayout;
    this.tvBuyLevel = tvBuyLevel;
    this.tvBuyLevelTitle = tvBuyLevelTitle;
    this.tvCouponTip = tvCouponTip;
    this.tvCurrentSymbol = tvCurrentSymbol;
    this.tvCutdown = tvCutdown;
    this.tvFunding = tvFunding;
    this.tvGiftTip = tvGiftTip;
    this.tvLastPrice = tvLastPrice;
    this.tvMaintenanceDay = tvMaintenanceDay;
    this.tvMaintenanceDesc = tvMaintenanceDesc;
    this.tvMaintenanceEndDate = tvMaintenanceEndDate;
    this.tvMaintenanceHour = tvMaintenanceHour;
    this.tvMaintenanceMinute = tvMaintenanceMinute;
    this.tvMaintenanceSecond = tvMaintenanceSecond;
    this.tvMaintenanceTip = tvMaintenanceTip;
    this.tvPriceChange = tvPriceChange;
    this.tvSelectScale = tvSelectScale;
    this.tvSellLevel = tvSellLevel;
    this.tvSellLevelTitle = tvSellLevelTitle;
    this.tvStrategy = tvStrategy;
    this.tvSuper = tvSuper;
    this.tvSymbolState = tvSymbolState;
    this.tvSymbolStateViewmore = tvSymbolStateViewmore;
    this.tvUseCoupon = tvUseCoupon;
    this.viewBuyOrSellListToggleButton = viewBuyOrSellListToggleButton;
    this.viewBuyOrderList = viewBuyOrderList;
    this.viewPager = viewPager;
    this.viewSellOrderList = viewSellOrderList;
    this.viewToolbarMainContent = viewToolbarMainContent;
    this.viewTradeFormContainer = viewTradeFormContainer;
    this.vpBanner = vpBanner;
    this.tvPreviousSymbol = tvPreviousSymbol;
    this.tvNextSymbol = tvNextSymbol;
    this.expandKline = expandKline;
    this.btnPlaceOrder = btnPlaceOrder;
    this.layoutOrderHint = layoutOrderHint;
  }

  /**
   * Returns the rootView given to the constructor. No inflation or lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
