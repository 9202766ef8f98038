/*
 * Binds the layout R.layout.trade_nts_controller, whose root is a PullToRefreshLayout, to typed
 * fields. inflate builds the tree and passes its root to bind. bind searches below the root for
 * each id in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming it, and otherwise hands every view to the private constructor. Some
 * fields share one id and so refer to one object: four name the spot_trade_form view, four name
 * the switch_auto_borrow view, and two name the radio_view_crossmargin view. All fields are final
 * and set once, and the binding holds no other state.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import com.obvator.poloniex.main.nts.trade.widget.SpotTradeFormWidget;
import androidx.core.widget.ContentLoadingProgressBar;
import com.velrivex.design.view.BasicSwitchView;
import com.velrivex.design.view.PoloIndicator;
import com.velrivex.design.view.PullToRefreshLayout;
import com.velrivex.design.view.RatioView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TradeNtsControllerBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the root to PullToRefreshLayout, so a layout
   * rooted in another class throws ClassCastException there.
   */
  @NonNull
  private final PullToRefreshLayout rootView;
  /**
   * Found under spot_trade_form, the same object as spotTradeForm, tradeInputView and
   * viewTradeFormContainer. State changed through one is seen through all four.
   */
  @NonNull
  public final SpotTradeFormWidget assetSelector;
  /**
   * A LinearLayout under auto_borrow_container. It is a different view from clAutoBorrowContainer,
   * which has its own id and type.
   */
  @NonNull
  public final LinearLayout autoBorrowContainer;
  /**
   * Found under switch_auto_borrow, the same object as borrowSwitch, marginSwitch and
   * switchAutoBorrow.
   */
  @NonNull
  public final BasicSwitchView autoBorrowSwitch;
  @NonNull
  public final TextView borrowHint;
  /**
   * Another name for the switch_auto_borrow view, identical to autoBorrowSwitch.
   */
  @NonNull
  public final BasicSwitchView borrowSwitch;
  @NonNull
  public final ConstraintLayout clAutoBorrowContainer;
  @NonNull
  public final ConstraintLayout clBanner;
  @NonNull
  public final ConstraintLayout clChart;
  @NonNull
  public final ConstraintLayout clPostOnlyCountDownContainer;
  @NonNull
  public final ConstraintLayout clPreMaintenance;
  @NonNull
  public final ConstraintLayout clTagWarnContainer;
  @NonNull
  public final ConstraintLayout clTopDelistingContainer;
  @NonNull
  public final ConstraintLayout clTopMaintenanceContainer;
  @NonNull
  public final ConstraintLayout clTopTemporarilyDisabledContainer;
  @NonNull
  public final ConstraintLayout clTopTipsContainer;
  @NonNull
  public final ConstraintLayout clWarn;
  @NonNull
  public final FrameLayout flKline;
  /**
   * A ConstraintLayout Group is itself a View. Setting its visibility sets the visibility of the
   * views it references in the layout, which can override changes made to those views one by one.
   */
  @NonNull
  public final Group groupShowKlineTitle;
  @NonNull
  public final ImageView ibClose;
  /**
   * PoloIndicator is a design library type. The view under indicator must be that class or a
   * subclass.
   */
  @NonNull
  public final PoloIndicator indicator;
  @NonNull
  public final ImageView ivArrowDown;
  /**
   * Typed TextView, as bind casts it, so only TextView methods are available on it without another
   * cast.
   */
  @NonNull
  public final TextView ivAutoBorrowTips;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final ImageView ivCloseBanner;
  @NonNull
  public final ImageView ivGrid;
  @NonNull
  public final ImageView ivHintClose;
  @NonNull
  public final ImageView ivHistory;
  @NonNull
  public final ImageView ivTagClose;
  @NonNull
  public final LinearLayout klineContainer;
  @NonNull
  public final TextView lastPriceCrypto;
  @NonNull
  public final LinearLayout layoutPairName;
  @NonNull
  public final LinearLayout llChart;
  /**
   * An androidx ContentLoadingProgressBar. Its show() and hide() apply delays so brief work does
   * not flash the bar, while a direct setVisibility call bypasses them.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingView;
  /**
   * Found under radio_view_crossmargin, the same object as radioViewCrossmargin.
   */
  @NonNull
  public final RatioView marginRatioView;
  /**
   * Another name for the switch_auto_borrow view.
   */
  @NonNull
  public final BasicSwitchView marginSwitch;
  @NonNull
  public final TextView orderBookAmountUnit;
  @NonNull
  public final TextView orderBookMarkPrice;
  @NonNull
  public final TextView orderBookPriceUnit;
  @NonNull
  public final LinearLayout postOnlyCountdownLayout;
  @NonNull
  public final TextView postOnlyTip;
  /**
   * Typed plain View, so any view class under price_lock_layer passes bind.
   */
  @NonNull
  public final View priceLockLayer;
  /**
   * The second field for the radio_view_crossmargin view, identical to marginRatioView.
   */
  @NonNull
  public final RatioView radioViewCrossmargin;
  /**
   * The second name for the spot_trade_form view.
   */
  @NonNull
  public final SpotTradeFormWidget spotTradeForm;
  /**
   * The fourth field for the switch_auto_borrow view.
   */
  @NonNull
  public final BasicSwitchView switchAutoBorrow;
  @NonNull
  public final TextView symbolChartTitle;
  /**
   * A Material TabLayout. bind only finds it; tabs and any link to a pager are set up elsewhere.
   */
  @NonNull
  public final TabLayout tabLayout;
  /**
   * Typed plain View, so bind accepts any view class under tip_view.
   */
  @NonNull
  public final View tipView;
  /**
   * The third name for the spot_trade_form view.
   */
  @NonNull
  public final SpotTradeFormWidget tradeInputView;
  @NonNull
  public final TextView tvChartTitle;
  @NonNull
  public final TextView tvDailyChange;
  @NonNull
  public final TextView tvDay;
  @NonNull
  public final TextView tvDisableMarginTip;
  @NonNull
  public final TextView tvDisableTitle;
  @NonNull
  public final TextView tvHour;
  @NonNull
  public final TextView tvLastPrice;
  @NonNull
  public final TextView tvMaintenanceDesc;
  @NonNull
  public final TextView tvMaintenanceEndDate;
  @NonNull
  public final TextView tvMinute;
  @NonNull
  public final TextView tvPrecision;
  @NonNull
  public final TextView tvSecond;
  @NonNull
  public final TextView tvStrategy;
  @NonNull
  public final TextView tvSymbol;
  @NonNull
  public final TextView tvTagInno;
  @NonNull
  public final TextView tvTagSt;
  @NonNull
  public final TextView tvTagTitle;
  @NonNull
  public final TextView tvTopDelistingContent;
  @NonNull
  public final TextView tvTopModeDelistingHint;
  @NonNull
  public final TextView tvTopModeHint;
  @NonNull
  public final TextView tvTradeTime;
  @NonNull
  public final TextView tvViewmore2;
  @NonNull
  public final TextView tvViewmore3;
  /**
   * Typed ImageView, so the view under view_buy_or_sell_list_toggle_button must be an ImageView or
   * subclass.
   */
  @NonNull
  public final ImageView viewBuyOrSellListToggleButton;
  /**
   * viewBuyOrderList and viewSellOrderList are separate RecyclerViews. Each needs its own adapter
   * and layout manager before it displays rows.
   */
  @NonNull
  public final RecyclerView viewBuyOrderList;
  @NonNull
  public final TextView viewCurrencyPairName;
  @NonNull
  public final TextView viewLeverageText;
  /**
   * viewMarketDetailsEntryButton and viewMoreButton are typed Button. The views under their ids
   * must be Button or a subclass.
   */
  @NonNull
  public final Button viewMarketDetailsEntryButton;
  @NonNull
  public final Button viewMoreButton;
  /**
   * An androidx ViewPager, which takes a PagerAdapter. vpBanner is a ViewPager2, which takes a
   * RecyclerView.Adapter, so the two pagers are not interchangeable.
   */
  @NonNull
  public final ViewPager viewPager;
  @NonNull
  public final LinearLayout viewPrecisionContainer;
  @NonNull
  public final TextView viewPrecisionTv;
  @NonNull
  public final RecyclerView viewSellOrderList;
  @NonNull
  public final ConstraintLayout viewToolbarMainContent;
  /**
   * The fourth name for the spot_trade_form view.
   */
  @NonNull
  public final SpotTradeFormWidget viewTradeFormContainer;
  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Declared, searched and passed last, but assigned first in the constructor. Assignment order
   * does not matter, since every final field is set before the constructor returns.
   */
  @NonNull
  public final TextView startTimeText;
  /**
   * Every parameter is positional, and dozens share the type TextView. The single call in bind
   * must match this order exactly, because swapping two same-typed arguments compiles and silently
   * crosses fields.
   */
  private TradeNtsControllerBinding(@NonNull PullToRefreshLayout rootView, @NonNull SpotTradeFormWidget assetSelector, @NonNull LinearLayout autoBorrowContainer, @NonNull BasicSwitchView autoBorrowSwitch, @NonNull TextView borrowHint, @NonNull BasicSwitchView borrowSwitch, @NonNull ConstraintLayout clAutoBorrowContainer, @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clChart, @NonNull ConstraintLayout clPostOnlyCountDownContainer, @NonNull ConstraintLayout clPreMaintenance, @NonNull ConstraintLayout clTagWarnContainer, @NonNull ConstraintLayout clTopDelistingContainer, @NonNull ConstraintLayout clTopMaintenanceContainer, @NonNull ConstraintLayout clTopTemporarilyDisabledContainer, @NonNull ConstraintLayout clTopTipsContainer, @NonNull ConstraintLayout clWarn, @NonNull FrameLayout flKline, @NonNull Group groupShowKlineTitle, @NonNull ImageView ibClose, @NonNull PoloIndicator indicator, @NonNull ImageView ivArrowDown, @NonNull TextView ivAutoBorrowTips, @NonNull ImageView ivClose, @NonNull ImageView ivCloseBanner, @NonNull ImageView ivGrid, @NonNull ImageView ivHintClose, @NonNull ImageView ivHistory, @NonNull ImageView ivTagClose, @NonNull LinearLayout klineContainer, @NonNull TextView lastPriceCrypto, @NonNull LinearLayout layoutPairName, @NonNull LinearLayout llChart, @NonNull ContentLoadingProgressBar loadingView, @NonNull RatioView marginRatioView, @NonNull BasicSwitchView marginSwitch, @NonNull TextView orderBookAmountUnit, @NonNull TextView orderBookMarkPrice, @NonNull TextView orderBookPriceUnit, @NonNull LinearLayout postOnlyCountdownLayout, @NonNull TextView postOnlyTip, @NonNull View priceLockLayer, @NonNull RatioView radioViewCrossmargin, @NonNull SpotTradeFormWidget spotTradeForm, @NonNull BasicSwitchView switchAutoBorrow, @NonNull TextView symbolChartTitle, @NonNull TabLayout tabLayout, @NonNull View tipView, @NonNull SpotTradeFormWidget tradeInputView, @NonNull TextView tvChartTitle, @NonNull TextView tvDailyChange, @NonNull TextView tvDay, @NonNull TextView tvDisableMarginTip, @NonNull TextView tvDisableTitle, @NonNull TextView tvHour, @NonNull TextView tvLastPrice, @NonNull TextView tvMaintenanceDesc, @NonNull TextView tvMaintenanceEndDate, @NonNull TextView tvMinute, @NonNull TextView tvPrecision, @NonNull TextView tvSecond, @NonNull TextView tvStrategy, @NonNull TextView tvSymbol, @NonNull TextView tvTagInno, @NonNull TextView tvTagSt, @NonNull TextView tvTagTitle, @NonNull TextView tvTopDelistingContent, @NonNull TextView tvTopModeDelistingHint, @NonNull TextView tvTopModeHint, @NonNull TextView tvTradeTime, @NonNull TextView tvViewmore2, @NonNull TextView tvViewmore3, @NonNull ImageView viewBuyOrSellListToggleButton, @NonNull RecyclerView viewBuyOrderList, @NonNull TextView viewCurrencyPairName, @NonNull TextView viewLeverageText, @NonNull Button viewMarketDetailsEntryButton, @NonNull Button viewMoreButton, @NonNull ViewPager viewPager, @NonNull LinearLayout viewPrecisionContainer, @NonNull TextView viewPrecisionTv, @NonNull RecyclerView viewSellOrderList, @NonNull ConstraintLayout viewToolbarMainContent, @NonNull SpotTradeFormWidget viewTradeFormContainer, @NonNull ViewPager2 vpBanner, @NonNull TextView startTimeText) {
    this.rootView = rootView;
    this.startTimeText = startTimeText;
    this.assetSelector = assetSelector;
    this.autoBorrowContainer = autoBorrowContainer;
    this.autoBorrowSwitch = autoBorrowSwitch;
    this.borrowHint = borrowHint;
    this.borrowSwitch = borrowSwitch;
    this.clAutoBorrowContainer = clAutoBorrowContainer;
    this.clBanner = clBanner;
    this.clChart = clChart;
    this.clPostOnlyCountDownContainer = clPostOnlyCountDownContainer;
    this.clPreMaintenance = clPreMaintenance;
    this.clTagWarnContainer = clTagWarnContainer;
    this.clTopDelistingContainer = clTopDelistingContainer;
    this.clTopMaintenanceContainer = clTopMaintenanceContainer;
    this.clTopTemporarilyDisabledContainer = clTopTemporarilyDisabledContainer;
    this.clTopTipsContainer = clTopTipsContainer;
    this.clWarn = clWarn;
    this.flKline = flKline;
    this.groupShowKlineTitle = groupShowKlineTitle;
    this.ibClose = ibClose;
    this.indicator = indicator;
    this.ivArrowDown = ivArrowDown;
    this.ivAutoBorrowTips = ivAutoBorrowTips;
    this.ivClose = ivClose;
    this.ivCloseBanner = ivCloseBanner;
    this.ivGrid = ivGrid;
    this.ivHintClose = ivHintClose;
    this.ivHistory = ivHistory;
    this.ivTagClose = ivTagClose;
    this.klineContainer = klineContainer;
    this.lastPriceCrypto = lastPriceCrypto;
    this.layoutPairName = layoutPairName;
    this.llChart = llChart;
    this.loadingView = loadingView;
    this.marginRatioView = marginRatioView;
    this.marginSwitch = marginSwitch;
    this.orderBookAmountUnit = orderBookAmountUnit;
    this.orderBookMarkPrice = orderBookMarkPrice;
    this.orderBookPriceUnit = orderBookPriceUnit;
    this.postOnlyCountdownLayout = postOnlyCountdownLayout;
    this.postOnlyTip = postOnlyTip;
    this.priceLockLayer = priceLockLayer;
    this.radioViewCrossmargin = radioViewCrossmargin;
    this.spotTradeForm = spotTradeForm;
    this.switchAutoBorrow = switchAutoBorrow;
    this.symbolChartTitle = symbolChartTitle;
    this.tabLayout = tabLayout;
    this.tipView = tipView;
    this.tradeInputView = tradeInputView;
    this.tvChartTitle = tvChartTitle;
    this.tvDailyChange = tvDailyChange;
    this.tvDay = tvDay;
    this.tvDisableMarginTip = tvDisableMarginTip;
    this.tvDisableTitle = tvDisableTitle;
    this.tvHour = tvHour;
    this.tvLastPrice = tvLastPrice;
    this.tvMaintenanceDesc = tvMaintenanceDesc;
    this.tvMaintenanceEndDate = tvMaintenanceEndDate;
    this.tvMinute = tvMinute;
    this.tvPrecision = tvPrecision;
    this.tvSecond = tvSecond;
    this.tvStrategy = tvStrategy;
    this.tvSymbol = tvSymbol;
    this.tvTagInno = tvTagInno;
    this.tvTagSt = tvTagSt;
    this.tvTagTitle = tvTagTitle;
    this.tvTopDelistingContent = tvTopDelistingContent;
    this.tvTopModeDelistingHint = tvTopModeDelistingHint;
    this.tvTopModeHint = tvTopModeHint;
    this.tvTradeTime = tvTradeTime;
    this.tvViewmore2 = tvViewmore2;
    this.tvViewmore3 = tvViewmore3;
    this.viewBuyOrSellListToggleButton = viewBuyOrSellListToggleButton;
    this.viewBuyOrderList = viewBuyOrderList;
    this.viewCurrencyPairName = viewCurrencyPairName;
    this.viewLeverageText = viewLeverageText;
    this.viewMarketDetailsEntryButton = viewMarketDetailsEntryButton;
    this.viewMoreButton = viewMoreButton;
    this.viewPager = viewPager;
    this.viewPrecisionContainer = viewPrecisionContainer;
    this.viewPrecisionTv = viewPrecisionTv;
    this.viewSellOrderList = viewSellOrderList;
    this.viewToolbarMainContent = viewToolbarMainContent;
    this.viewTradeFormContainer = viewTradeFormContainer;
    this.vpBanner = vpBanner;
  }
  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeNtsControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeNtsControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater returns the parent. bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.trade_nts_controller, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeNtsControllerBinding bind(@NonNull View rootView) {
    // Set before every lookup, so on an early exit it names the id that was not found.
    int id;
    // Every failed check breaks out of this block, skipping the return and reaching the exception
    // below.
    missingId: {
      // One order form in the layout, read under each of the names the code gives it.
      id = R.id.spot_trade_form;
      // This is the first of four lookups of spot_trade_form. If that id is absent, this lookup
      // fails and names it. Once it succeeds, the later three repeat the search and get the same
      // object, because bind does not change the tree.
      SpotTradeFormWidget assetSelector = ViewBindings.findChildViewById(rootView, id);
      if (assetSelector == null) {
        break missingId;
      }

      id = R.id.auto_borrow_container;
      // Assigning to LinearLayout inserts a class check. A view of another class under
      // auto_borrow_container throws ClassCastException here rather than breaking to the
      // missing-id path.
      LinearLayout autoBorrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoBorrowContainer == null) {
        break missingId;
      }

      // One auto-borrow switch in the layout, read under each of the names the code gives it.
      id = R.id.switch_auto_borrow;
      // This is the first of four searches for switch_auto_borrow, and the only one that can
      // report the id as missing.
      BasicSwitchView autoBorrowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoBorrowSwitch == null) {
        break missingId;
      }

      id = R.id.borrow_hint;
      TextView borrowHint = ViewBindings.findChildViewById(rootView, id);
      if (borrowHint == null) {
        break missingId;
      }

      // One auto-borrow switch in the layout, read under each of the names the code gives it.
      id = R.id.switch_auto_borrow;
      // A repeat search for switch_auto_borrow. It cannot come back null once the lookup above
      // succeeded.
      BasicSwitchView borrowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (borrowSwitch == null) {
        break missingId;
      }

      id = R.id.cl_auto_borrow_container;
      ConstraintLayout clAutoBorrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAutoBorrowContainer == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      // Lookups run in a fixed order, mostly alphabetical by id, and only the first missing id is
      // reported. If both cl_banner and cl_warn were absent, the message would name cl_banner.
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.cl_chart;
      ConstraintLayout clChart = ViewBindings.findChildViewById(rootView, id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.cl_post_only_count_down_container;
      ConstraintLayout clPostOnlyCountDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPostOnlyCountDownContainer == null) {
        break missingId;
      }

      id = R.id.cl_pre_maintenance;
      ConstraintLayout clPreMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (clPreMaintenance == null) {
        break missingId;
      }

      id = R.id.cl_tag_warn_container;
      ConstraintLayout clTagWarnContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTagWarnContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_delisting_container;
      ConstraintLayout clTopDelistingContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopDelistingContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_maintenance_container;
      ConstraintLayout clTopMaintenanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopMaintenanceContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_temporarily_disabled_container;
      ConstraintLayout clTopTemporarilyDisabledContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopTemporarilyDisabledContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_tips_container;
      ConstraintLayout clTopTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopTipsContainer == null) {
        break missingId;
      }

      id = R.id.cl_warn;
      ConstraintLayout clWarn = ViewBindings.findChildViewById(rootView, id);
      if (clWarn == null) {
        break missingId;
      }

      id = R.id.fl_kline;
      FrameLayout flKline = ViewBindings.findChildViewById(rootView, id);
      if (flKline == null) {
        break missingId;
      }

      id = R.id.group_show_kline_title;
      // A Group is a View, so findChildViewById finds it like any other child.
      Group groupShowKlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupShowKlineTitle == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The view must be a PoloIndicator or a subclass, or this assignment throws
      // ClassCastException.
      PoloIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_auto_borrow_tips;
      // The view under iv_auto_borrow_tips must be a TextView or a subclass. Any other class fails
      // the cast at this assignment.
      TextView ivAutoBorrowTips = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoBorrowTips == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_banner;
      ImageView ivCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBanner == null) {
        break missingId;
      }

      id = R.id.iv_grid;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.iv_hint_close;
      ImageView ivHintClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHintClose == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_tag_close;
      ImageView ivTagClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTagClose == null) {
        break missingId;
      }

      id = R.id.kline_container;
      LinearLayout klineContainer = ViewBindings.findChildViewById(rootView, id);
      if (klineContainer == null) {
        break missingId;
      }

      id = R.id.last_price_crypto;
      TextView lastPriceCrypto = ViewBindings.findChildViewById(rootView, id);
      if (lastPriceCrypto == null) {
        break missingId;
      }

      id = R.id.layout_pair_name;
      LinearLayout layoutPairName = ViewBindings.findChildViewById(rootView, id);
      if (layoutPairName == null) {
        break missingId;
      }

      id = R.id.ll_chart;
      LinearLayout llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // A view under loading_view of any class other than ContentLoadingProgressBar or a subclass
      // throws ClassCastException here.
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // One margin ratio view in the layout, read under each of the names the code gives it.
      id = R.id.radio_view_crossmargin;
      // This is the first of two searches for radio_view_crossmargin. The lookup for
      // radioViewCrossmargin further down repeats it and gets the same object.
      RatioView marginRatioView = ViewBindings.findChildViewById(rootView, id);
      if (marginRatioView == null) {
        break missingId;
      }

      // One auto-borrow switch in the layout, read under each of the names the code gives it.
      id = R.id.switch_auto_borrow;
      // This is the third search for switch_auto_borrow, giving the same object as
      // autoBorrowSwitch.
      BasicSwitchView marginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (marginSwitch == null) {
        break missingId;
      }

      id = R.id.order_book_amount_unit;
      TextView orderBookAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (orderBookAmountUnit == null) {
        break missingId;
      }

      id = R.id.order_book_mark_price;
      TextView orderBookMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderBookMarkPrice == null) {
        break missingId;
      }

      id = R.id.order_book_price_unit;
      TextView orderBookPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (orderBookPriceUnit == null) {
        break missingId;
      }

      id = R.id.post_only_countdown_layout;
      LinearLayout postOnlyCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (postOnlyCountdownLayout == null) {
        break missingId;
      }

      id = R.id.post_only_tip;
      TextView postOnlyTip = ViewBindings.findChildViewById(rootView, id);
      if (postOnlyTip == null) {
        break missingId;
      }

      id = R.id.price_lock_layer;
      // A View target accepts any class, so this lookup can fail only by the id being absent.
      View priceLockLayer = ViewBindings.findChildViewById(rootView, id);
      if (priceLockLayer == null) {
        break missingId;
      }

      id = R.id.radio_view_crossmargin;
      // The second search for radio_view_crossmargin, which cannot fail once marginRatioView was
      // found.
      RatioView radioViewCrossmargin = ViewBindings.findChildViewById(rootView, id);
      if (radioViewCrossmargin == null) {
        break missingId;
      }

      id = R.id.spot_trade_form;
      // The second search for spot_trade_form.
      SpotTradeFormWidget spotTradeForm = ViewBindings.findChildViewById(rootView, id);
      if (spotTradeForm == null) {
        break missingId;
      }

      id = R.id.switch_auto_borrow;
      // The fourth and last search for switch_auto_borrow.
      BasicSwitchView switchAutoBorrow = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoBorrow == null) {
        break missingId;
      }

      id = R.id.symbol_chart_title;
      TextView symbolChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (symbolChartTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The view under tab_layout must be a Material TabLayout or a subclass.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tip_view;
      // Like priceLockLayer, any view class is accepted here.
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // One order form in the layout, read under each of the names the code gives it.
      id = R.id.spot_trade_form;
      // The third search for spot_trade_form, returning the object already held as assetSelector
      // and spotTradeForm.
      SpotTradeFormWidget tradeInputView = ViewBindings.findChildViewById(rootView, id);
      if (tradeInputView == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_daily_change;
      TextView tvDailyChange = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyChange == null) {
        break missingId;
      }

      id = R.id.tv_day;
      // tvDay, tvHour, tvMinute and tvSecond come from four separate ids and are independent
      // TextViews.
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_disable_margin_tip;
      TextView tvDisableMarginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableMarginTip == null) {
        break missingId;
      }

      id = R.id.tv_disable_title;
      TextView tvDisableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableTitle == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_desc;
      TextView tvMaintenanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceDesc == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_end_date;
      TextView tvMaintenanceEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceEndDate == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_precision;
      TextView tvPrecision = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecision == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_strategy;
      TextView tvStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategy == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_tag_inno;
      TextView tvTagInno = ViewBindings.findChildViewById(rootView, id);
      if (tvTagInno == null) {
        break missingId;
      }

      id = R.id.tv_tag_st;
      TextView tvTagSt = ViewBindings.findChildViewById(rootView, id);
      if (tvTagSt == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_delisting_content;
      TextView tvTopDelistingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDelistingContent == null) {
        break missingId;
      }

      id = R.id.tv_top_mode_delisting_hint;
      TextView tvTopModeDelistingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopModeDelistingHint == null) {
        break missingId;
      }

      id = R.id.tv_top_mode_hint;
      TextView tvTopModeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTopModeHint == null) {
        break missingId;
      }

      id = R.id.tv_trade_time;
      TextView tvTradeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTime == null) {
        break missingId;
      }

      id = R.id.tv_viewmore2;
      // tv_viewmore2 and tv_viewmore3 are separate ids, each giving its own TextView.
      TextView tvViewmore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvViewmore2 == null) {
        break missingId;
      }

      id = R.id.tv_viewmore3;
      TextView tvViewmore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvViewmore3 == null) {
        break missingId;
      }

      id = R.id.view_buy_or_sell_list_toggle_button;
      ImageView viewBuyOrSellListToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyOrSellListToggleButton == null) {
        break missingId;
      }

      id = R.id.view_buy_order_list;
      RecyclerView viewBuyOrderList = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyOrderList == null) {
        break missingId;
      }

      id = R.id.view_currency_pair_name;
      TextView viewCurrencyPairName = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrencyPairName == null) {
        break missingId;
      }

      id = R.id.view_leverage_text;
      TextView viewLeverageText = ViewBindings.findChildViewById(rootView, id);
      if (viewLeverageText == null) {
        break missingId;
      }

      id = R.id.view_market_details_entry_button;
      // The view under view_market_details_entry_button must be a Button or a subclass.
      Button viewMarketDetailsEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketDetailsEntryButton == null) {
        break missingId;
      }

      id = R.id.view_more_button;
      Button viewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The view under view_pager must be an androidx ViewPager, not a ViewPager2.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_precision_container;
      LinearLayout viewPrecisionContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPrecisionContainer == null) {
        break missingId;
      }

      id = R.id.view_precision_tv;
      TextView viewPrecisionTv = ViewBindings.findChildViewById(rootView, id);
      if (viewPrecisionTv == null) {
        break missingId;
      }

      id = R.id.view_sell_order_list;
      RecyclerView viewSellOrderList = ViewBindings.findChildViewById(rootView, id);
      if (viewSellOrderList == null) {
        break missingId;
      }

      id = R.id.view_toolbar_main_content;
      ConstraintLayout viewToolbarMainContent = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarMainContent == null) {
        break missingId;
      }

      // One order form in the layout, read under each of the names the code gives it.
      id = R.id.spot_trade_form;
      // The fourth and last search for spot_trade_form.
      SpotTradeFormWidget viewTradeFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTradeFormContainer == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      // The view under vp_banner must be a ViewPager2 or a subclass.
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      id = R.id.start_time_text;
      // start_time_text is searched after the alphabetical run. A missing start_time_text is
      // reported only when every earlier id was found.
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      // The cast of the root to PullToRefreshLayout is checked only here, after every lookup has
      // passed.
      return new TradeNtsControllerBinding((PullToRefreshLayout) rootView, assetSelector, autoBorrowContainer, autoBorrowSwitch, borrowHint, borrowSwitch, clAutoBorrowContainer, clBanner, clChart, clPostOnlyCountDownContainer, clPreMaintenance, clTagWarnContainer, clTopDelistingContainer, clTopMaintenanceContainer, clTopTemporarilyDisabledContainer, clTopTipsContainer, clWarn, flKline, groupShowKlineTitle, ibClose, indicator, ivArrowDown, ivAutoBorrowTips, ivClose, ivCloseBanner, ivGrid, ivHintClose, ivHistory, ivTagClose, klineContainer, lastPriceCrypto, layoutPairName, llChart, loadingView, marginRatioView, marginSwitch, orderBookAmountUnit, orderBookMarkPrice, orderBookPriceUnit, postOnlyCountdownLayout, postOnlyTip, priceLockLayer, radioViewCrossmargin, spotTradeForm, switchAutoBorrow, symbolChartTitle, tabLayout, tipView, tradeInputView, tvChartTitle, tvDailyChange, tvDay, tvDisableMarginTip, tvDisableTitle, tvHour, tvLastPrice, tvMaintenanceDesc, tvMaintenanceEndDate, tvMinute, tvPrecision, tvSecond, tvStrategy, tvSymbol, tvTagInno, tvTagSt, tvTagTitle, tvTopDelistingContent, tvTopModeDelistingHint, tvTopModeHint, tvTradeTime, tvViewmore2, tvViewmore3, viewBuyOrSellListToggleButton, viewBuyOrderList, viewCurrencyPairName, viewLeverageText, viewMarketDetailsEntryButton, viewMoreButton, viewPager, viewPrecisionContainer, viewPrecisionTv, viewSellOrderList, viewToolbarMainContent, viewTradeFormContainer, vpBanner, startTimeText);
    }
    // getResourceName returns a package:id/entry name. A missing tv_symbol, for example, gives a
    // message ending in id/tv_symbol.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
