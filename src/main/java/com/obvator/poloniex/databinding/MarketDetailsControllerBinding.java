/*
 * Binds the market-details layout to typed view references. The two-argument inflate loads
 * R.layout.market_details_controller without attaching it, looks up each required child by id in a
 * fixed order, and hands the results to the constructor, which only stores them in final fields.
 * The cycle-rate and indicator blocks are each found as a single view and then searched for their
 * own children to build nested bindings, before the outer lookups continue. The first id that
 * resolves to no view ends inflation with a NullPointerException naming that id's resource, so a
 * binding returned by inflate has a non-null view in every field. Callers reach the top-level view
 * through getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.NonSwipeableWrapContentHeightViewPager;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import com.obvator.poloniex.candlestick.chart.CandleStickChartView;
import com.obvator.poloniex.widget.depth.PoloDepthView;

/**
 * Holds one final reference per bound view. Instances come from inflate; the public constructor
 * does no lookups or checks of its own.
 */
public final class MarketDetailsControllerBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the View the inflater returns, so the layout's root element
   * must be a ConstraintLayout or inflate fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Bound from the view with id bt_create_strategy.
   */
  @NonNull
  public final Button createStrategyButton;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final CandleStickChartView candleStickChart;

  @NonNull
  public final View candleStickerHeaderDivider;

  @NonNull
  public final View candleStickerHeaderDivider2;

  @NonNull
  public final RecyclerView chartHeader;

  @NonNull
  public final LinearLayout chartViewContainer;

  /**
   * Bound from the view with id cl_post_only_count_down_container.
   */
  @NonNull
  public final ConstraintLayout postOnlyCountDownContainer;

  /**
   * Nested binding for the cycle-rate block, built inside inflate from the view with id
   * cycle_rate_container once all six of its rate text views are found.
   */
  @NonNull
  public final MarketDetailNtsCycleRateBinding cycleRateBinding;

  @NonNull
  public final PoloDepthView depthView;

  @NonNull
  public final TextView depthViewButton;

  @NonNull
  public final LinearLayout depthViewContainer;

  /**
   * Bound from the view with id divider1; secondDivider below comes from divider2.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * Nested binding for the indicator block, built from indicatorContainer with its BOLL, EMA and
   * MA buttons and the indicatorSub list.
   */
  @NonNull
  public final MarketDetailNtsIndicatorBinding indicatorBinding;

  /**
   * Bound from iv_arrow_down; the two icons after it come from iv_order_set and iv_post_only_logo.
   */
  @NonNull
  public final ImageView arrowDownIcon;

  @NonNull
  public final ImageView orderSetIcon;

  @NonNull
  public final ImageView postOnlyLogo;

  @NonNull
  public final AppCompatTextView lastPriceCrypto;

  /**
   * Bound from the view with id latestPriceFriat.
   */
  @NonNull
  public final AppCompatTextView latestPriceFiat;

  /**
   * Bound from ll_btn; the four containers after it come from ll_financing, ll_follow, ll_lever
   * and ll_net in that order.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout financingContainer;

  @NonNull
  public final LinearLayout followContainer;

  @NonNull
  public final LinearLayout leverContainer;

  @NonNull
  public final LinearLayout netContainer;

  @NonNull
  public final SwipeRefreshLayout mainContentRefreshLayout;

  @NonNull
  public final TextView priceHigh;

  @NonNull
  public final TextView priceLow;

  /**
   * Bound from the view with id scroll_view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sellButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Bound from tv_day; hourText, minuteText and secondText come from tv_hour, tv_minute and
   * tv_second.
   */
  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView hourText;

  /**
   * Bound from tv_mark_price; markPriceHintText comes from tv_mark_price_hint.
   */
  @NonNull
  public final TextView markPriceText;

  @NonNull
  public final TextView markPriceHintText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView secondText;

  /**
   * Bound from the view with id tv_trade_time.
   */
  @NonNull
  public final TextView tradeTimeText;

  @NonNull
  public final NonSwipeableWrapContentHeightViewPager viewPager;

  @NonNull
  public final TextView volBusinessAmount;

  @NonNull
  public final TextView volBusinessLabel;

  @NonNull
  public final TextView volTradingAmount;

  @NonNull
  public final TextView volTradingLabel;

  /**
   * Assigns each argument to the field of the same name with no null checks. The parameter order
   * is what the final call in inflate must follow, so adding or removing a view means changing the
   * fields, this signature and that call together.
   */
  public MarketDetailsControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull Button createStrategyButton,
      @NonNull TextView buyButton, @NonNull CandleStickChartView candleStickChart,
      @NonNull View candleStickerHeaderDivider, @NonNull View candleStickerHeaderDivider2,
      @NonNull RecyclerView chartHeader, @NonNull LinearLayout chartViewContainer,
      @NonNull ConstraintLayout postOnlyCountDownContainer,
      @NonNull MarketDetailNtsCycleRateBinding cycleRateBinding, @NonNull PoloDepthView depthView,
      @NonNull TextView depthViewButton, @NonNull LinearLayout depthViewContainer,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull ImageView fullScreenButton,
      @NonNull ConstraintLayout headerContainer, @NonNull MarketDetailNtsIndicatorBinding indicatorBinding,
      @NonNull ImageView arrowDownIcon, @NonNull ImageView orderSetIcon,
      @NonNull ImageView postOnlyLogo, @NonNull AppCompatTextView lastPriceCrypto,
      @NonNull AppCompatTextView latestPriceFiat, @NonNull LinearLayout buttonContainer,
      @NonNull LinearLayout financingContainer, @NonNull LinearLayout followContainer,
      @NonNull LinearLayout leverContainer, @NonNull LinearLayout netContainer,
      @NonNull SwipeRefreshLayout mainContentRefreshLayout, @NonNull TextView priceHigh,
      @NonNull TextView priceLow, @NonNull NestedScrollView scrollView, @NonNull TextView sellButton,
      @NonNull TabLayout tabLayout, @NonNull TextView dayText, @NonNull TextView hourText,
      @NonNull TextView markPriceText, @NonNull TextView markPriceHintText,
      @NonNull TextView minuteText, @NonNull TextView secondText, @NonNull TextView tradeTimeText,
      @NonNull NonSwipeableWrapContentHeightViewPager viewPager, @NonNull TextView volBusinessAmount,
      @NonNull TextView volBusinessLabel, @NonNull TextView volTradingAmount,
      @NonNull TextView volTradingLabel) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.createStrategyButton = createStrategyButton;
    this.buyButton = buyButton;
    this.candleStickChart = candleStickChart;
    this.candleStickerHeaderDivider = candleStickerHeaderDivider;
    this.candleStickerHeaderDivider2 = candleStickerHeaderDivider2;
    this.chartHeader = chartHeader;
    this.chartViewContainer = chartViewContainer;
    this.postOnlyCountDownContainer = postOnlyCountDownContainer;
    this.cycleRateBinding = cycleRateBinding;
    this.depthView = depthView;
    this.depthViewButton = depthViewButton;
    this.depthViewContainer = depthViewContainer;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.fullScreenButton = fullScreenButton;
    this.headerContainer = headerContainer;
    this.indicatorBinding = indicatorBinding;
    this.arrowDownIcon = arrowDownIcon;
    this.orderSetIcon = orderSetIcon;
    this.postOnlyLogo = postOnlyLogo;
    this.lastPriceCrypto = lastPriceCrypto;
    this.latestPriceFiat = latestPriceFiat;
    this.buttonContainer = buttonContainer;
    this.financingContainer = financingContainer;
    this.followContainer = followContainer;
    this.leverContainer = leverContainer;
    this.netContainer = netContainer;
    this.mainContentRefreshLayout = mainContentRefreshLayout;
    this.priceHigh = priceHigh;
    this.priceLow = priceLow;
    this.scrollView = scrollView;
    this.sellButton = sellButton;
    this.tabLayout = tabLayout;
    this.dayText = dayText;
    this.hourText = hourText;
    this.markPriceText = markPriceText;
    this.markPriceHintText = markPriceHintText;
    this.minuteText = minuteText;
    this.secondText = secondText;
    this.tradeTimeText = tradeTimeText;
    this.viewPager = viewPager;
    this.volBusinessAmount = volBusinessAmount;
    this.volBusinessLabel = volBusinessLabel;
    this.volTradingAmount = volTradingAmount;
    this.volTradingLabel = volTradingLabel;
  }

  /**
   * Returns the layout's top view as the ViewBinding contract requires; it is the view a caller
   * shows or attaches.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates through the two-argument form, which never attaches, then adds the root to parent
   * only when attachToParent is true. In that case parent must be non-null, since addView is
   * called on it directly.
   */
  @NonNull
  public static MarketDetailsControllerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    MarketDetailsControllerBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  /**
   * Inflates the layout and binds every required child, or throws NullPointerException naming the
   * first id that could not be found.
   */
  @NonNull
  public static MarketDetailsControllerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent without adding the root to it. With a null parent no params are derived.
    View rootView = inflater.inflate(R.layout.market_details_controller, parent, false);
    // After each assignment id holds the id of the lookup being attempted, so once a break happens
    // it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor call and
    // landing on the exception at the end of the method.
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bt_create_strategy;
      Button createStrategyButton = ViewBindings.findChildViewById(rootView, id);
      if (createStrategyButton == null) {
        break missingId;
      }

      id = R.id.buyButton;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.candleStickChart;
      CandleStickChartView candleStickChart = ViewBindings.findChildViewById(rootView, id);
      if (candleStickChart == null) {
        break missingId;
      }

      // A missing candleStickContainer, like a missing candleStickHeaderContainer next, stops
      // inflation here just as a field-backed view would.
      id = R.id.candleStickContainer;
      ConstraintLayout candleStickContainer = ViewBindings.findChildViewById(rootView, id);
      if (candleStickContainer == null) {
        break missingId;
      }

      id = R.id.candleStickHeaderContainer;
      LinearLayout candleStickHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (candleStickHeaderContainer == null) {
        break missingId;
      }

      id = R.id.candleStickerHeaderDivider;
      View candleStickerHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (candleStickerHeaderDivider == null) {
        break missingId;
      }

      id = R.id.candleStickerHeaderDivider2;
      View candleStickerHeaderDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (candleStickerHeaderDivider2 == null) {
        break missingId;
      }

      id = R.id.chartHeader;
      RecyclerView chartHeader = ViewBindings.findChildViewById(rootView, id);
      if (chartHeader == null) {
        break missingId;
      }

      id = R.id.chartViewContainer;
      LinearLayout chartViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartViewContainer == null) {
        break missingId;
      }

      id = R.id.cl_post_only_count_down_container;
      ConstraintLayout postOnlyCountDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (postOnlyCountDownContainer == null) {
        break missingId;
      }

      // The children of this view are searched within it, not within rootView. The cast that
      // follows requires the included root to be a LinearLayout; any other type throws
      // ClassCastException before the children are looked up.
      id = R.id.cycle_rate_container;
      View cycleRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (cycleRateContainer == null) {
        break missingId;
      }
      // The included cycle-rate layout is bound here; its missing views are reported against it
      LinearLayout cycleRateRoot = (LinearLayout) cycleRateContainer;
      // Stays null unless all six lookups below succeed; the check after the block turns null into
      // an exception.
      MarketDetailNtsCycleRateBinding cycleRateBinding = null;
      // Plays the same role as id: after a break it names the child that was not found.
      int cycleRateId;
      // For example, if the first three lookups succeed and tv_rate30day is absent, the break
      // leaves cycleRateId equal to R.id.tv_rate30day and cycleRateBinding null, and the check
      // after the block reports that name.
      missingCycleRateId: {
        cycleRateId = R.id.tv_rate180day;
        TextView rate180Day = ViewBindings.findChildViewById(cycleRateContainer, cycleRateId);
        if (rate180Day == null) {
          break missingCycleRateId;
        }

        cycleRateId = R.id.tv_rate1day;
        TextView rate1Day = ViewBindings.findChildViewById(cycleRateContainer, cycleRateId);
        if (rate1Day == null) {
          break missingCycleRateId;
        }

        cycleRateId = R.id.tv_rate1year;
        TextView rate1Year = ViewBindings.findChildViewById(cycleRateContainer, cycleRateId);
        if (rate1Year == null) {
          break missingCycleRateId;
        }

        cycleRateId = R.id.tv_rate30day;
        TextView rate30Day = ViewBindings.findChildViewById(cycleRateContainer, cycleRateId);
        if (rate30Day == null) {
          break missingCycleRateId;
        }

        cycleRateId = R.id.tv_rate7day;
        TextView rate7Day = ViewBindings.findChildViewById(cycleRateContainer, cycleRateId);
        if (rate7Day == null) {
          break missingCycleRateId;
        }

        cycleRateId = R.id.tv_rate90day;
        TextView rate90Day = ViewBindings.findChildViewById(cycleRateContainer, cycleRateId);
        if (rate90Day == null) {
          break missingCycleRateId;
        }

        // The same LinearLayout fills the first two arguments.
        cycleRateBinding = new MarketDetailNtsCycleRateBinding(cycleRateRoot, cycleRateRoot,
            rate180Day, rate1Day, rate1Year, rate30Day, rate7Day, rate90Day);
      }
      // A failure inside the block throws here directly instead of breaking the outer block, so
      // the message names the missing child rather than cycle_rate_container.
      if (cycleRateBinding == null) {
        // getResourceName returns the full package:type/entry form, resolved through the included
        // view's resources.
        String missingCycleRateName = cycleRateContainer.getResources().getResourceName(cycleRateId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingCycleRateName));
      }

      // Lookups resume in rootView, and id is reassigned here, so it no longer refers to anything
      // in the cycle-rate block.
      id = R.id.depthView;
      PoloDepthView depthView = ViewBindings.findChildViewById(rootView, id);
      if (depthView == null) {
        break missingId;
      }

      id = R.id.depthViewButton;
      TextView depthViewButton = ViewBindings.findChildViewById(rootView, id);
      if (depthViewButton == null) {
        break missingId;
      }

      id = R.id.depthViewContainer;
      LinearLayout depthViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (depthViewContainer == null) {
        break missingId;
      }

      // divider1 and divider2 are stored as the firstDivider and secondDivider fields.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.fullScreenButton;
      ImageView fullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenButton == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // headerLHPriceContainer and headerVolContainer must both be present, or inflation stops
      // with their ids.
      id = R.id.headerLHPriceContainer;
      LinearLayout headerLHPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerLHPriceContainer == null) {
        break missingId;
      }

      id = R.id.headerVolContainer;
      LinearLayout headerVolContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerVolContainer == null) {
        break missingId;
      }

      // Same pattern as the cycle-rate block. The view found here is cast to ConstraintLayout,
      // which throws ClassCastException for any other root type, and is then searched for its own
      // children.
      id = R.id.indicatorContainer;
      View indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }
      // The included indicator layout is bound here; its missing views are reported against it
      ConstraintLayout indicatorRoot = (ConstraintLayout) indicatorContainer;
      // Null until all five child lookups pass.
      MarketDetailNtsIndicatorBinding indicatorBinding = null;
      int indicatorId;
      missingIndicatorId: {
        indicatorId = R.id.indicatorButtonBOLL;
        TextView bollButton = ViewBindings.findChildViewById(indicatorContainer, indicatorId);
        if (bollButton == null) {
          break missingIndicatorId;
        }

        indicatorId = R.id.indicatorButtonEMA;
        TextView emaButton = ViewBindings.findChildViewById(indicatorContainer, indicatorId);
        if (emaButton == null) {
          break missingIndicatorId;
        }

        indicatorId = R.id.indicatorButtonMA;
        TextView maButton = ViewBindings.findChildViewById(indicatorContainer, indicatorId);
        if (maButton == null) {
          break missingIndicatorId;
        }

        // Required: a missing guideline leaves indicatorBinding null and triggers the exception
        // below.
        indicatorId = R.id.indicatorGuideLine;
        Guideline indicatorGuideLine = ViewBindings.findChildViewById(indicatorContainer, indicatorId);
        if (indicatorGuideLine == null) {
          break missingIndicatorId;
        }

        indicatorId = R.id.indicatorSub;
        RecyclerView indicatorSub = ViewBindings.findChildViewById(indicatorContainer, indicatorId);
        if (indicatorSub == null) {
          break missingIndicatorId;
        }

        // As in the cycle-rate block, the ConstraintLayout fills the first two arguments.
        indicatorBinding = new MarketDetailNtsIndicatorBinding(indicatorRoot, indicatorRoot,
            bollButton, emaButton, maButton, indicatorSub);
      }
      // Example: with BOLL and EMA found but indicatorButtonMA absent, indicatorId holds
      // R.id.indicatorButtonMA and the exception names it.
      if (indicatorBinding == null) {
        String missingIndicatorName = indicatorContainer.getResources().getResourceName(indicatorId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIndicatorName));
      }

      id = R.id.iv_arrow_down;
      ImageView arrowDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowDownIcon == null) {
        break missingId;
      }

      id = R.id.iv_order_set;
      ImageView orderSetIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderSetIcon == null) {
        break missingId;
      }

      id = R.id.iv_post_only_logo;
      ImageView postOnlyLogo = ViewBindings.findChildViewById(rootView, id);
      if (postOnlyLogo == null) {
        break missingId;
      }

      id = R.id.last_price_crypto;
      AppCompatTextView lastPriceCrypto = ViewBindings.findChildViewById(rootView, id);
      if (lastPriceCrypto == null) {
        break missingId;
      }

      // The view with id latestPriceFriat becomes the latestPriceFiat field.
      id = R.id.latestPriceFriat;
      AppCompatTextView latestPriceFriat = ViewBindings.findChildViewById(rootView, id);
      if (latestPriceFriat == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.ll_financing;
      LinearLayout financingContainer = ViewBindings.findChildViewById(rootView, id);
      if (financingContainer == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout followContainer = ViewBindings.findChildViewById(rootView, id);
      if (followContainer == null) {
        break missingId;
      }

      id = R.id.ll_lever;
      LinearLayout leverContainer = ViewBindings.findChildViewById(rootView, id);
      if (leverContainer == null) {
        break missingId;
      }

      id = R.id.ll_net;
      LinearLayout netContainer = ViewBindings.findChildViewById(rootView, id);
      if (netContainer == null) {
        break missingId;
      }

      // llPriceContainer must exist for inflation to succeed.
      id = R.id.ll_price_container;
      LinearLayout llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }

      id = R.id.mainContentRefreshLayout;
      SwipeRefreshLayout mainContentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.priceHigh;
      TextView priceHigh = ViewBindings.findChildViewById(rootView, id);
      if (priceHigh == null) {
        break missingId;
      }

      id = R.id.priceLow;
      TextView priceLow = ViewBindings.findChildViewById(rootView, id);
      if (priceLow == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sellButton;
      TextView sellButton = ViewBindings.findChildViewById(rootView, id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // The three tv_divider labels must all exist for inflation to succeed.
      id = R.id.tv_divider1;
      TextView divider1Label = ViewBindings.findChildViewById(rootView, id);
      if (divider1Label == null) {
        break missingId;
      }

      id = R.id.tv_divider2;
      TextView divider2Label = ViewBindings.findChildViewById(rootView, id);
      if (divider2Label == null) {
        break missingId;
      }

      id = R.id.tv_divider3;
      TextView divider3Label = ViewBindings.findChildViewById(rootView, id);
      if (divider3Label == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.tv_mark_price;
      TextView markPriceText = ViewBindings.findChildViewById(rootView, id);
      if (markPriceText == null) {
        break missingId;
      }

      id = R.id.tv_mark_price_hint;
      TextView markPriceHintText = ViewBindings.findChildViewById(rootView, id);
      if (markPriceHintText == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      // tv_open_trade_tips must exist for inflation to succeed.
      id = R.id.tv_open_trade_tips;
      TextView tvOpenTradeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTradeTips == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_trade_time;
      TextView tradeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tradeTimeText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableWrapContentHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.volBusinessAmount;
      TextView volBusinessAmount = ViewBindings.findChildViewById(rootView, id);
      if (volBusinessAmount == null) {
        break missingId;
      }

      id = R.id.volBusinessLabel;
      TextView volBusinessLabel = ViewBindings.findChildViewById(rootView, id);
      if (volBusinessLabel == null) {
        break missingId;
      }

      id = R.id.volTradingAmount;
      TextView volTradingAmount = ViewBindings.findChildViewById(rootView, id);
      if (volTradingAmount == null) {
        break missingId;
      }

      id = R.id.volTradingLabel;
      TextView volTradingLabel = ViewBindings.findChildViewById(rootView, id);
      if (volTradingLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Many arguments share a type (TextView,
      // LinearLayout, View), so swapping two of them would still compile but bind the wrong view
      // to a field.
      return new MarketDetailsControllerBinding((ConstraintLayout) rootView, bottomContainer,
          createStrategyButton, buyButton, candleStickChart, candleStickerHeaderDivider,
          candleStickerHeaderDivider2, chartHeader, chartViewContainer, postOnlyCountDownContainer,
          cycleRateBinding, depthView, depthViewButton, depthViewContainer, divider1, divider2,
          fullScreenButton, headerContainer, indicatorBinding, arrowDownIcon, orderSetIcon,
          postOnlyLogo, lastPriceCrypto, latestPriceFriat, buttonContainer, financingContainer,
          followContainer, leverContainer, netContainer, mainContentRefreshLayout, priceHigh,
          priceLow, scrollView, sellButton, tabLayout, dayText, hourText, markPriceText,
          markPriceHintText, minuteText, secondText, tradeTimeText, viewPager, volBusinessAmount,
          volBusinessLabel, volTradingAmount, volTradingLabel);
    }
    // Reached only through a break from the outer block. id names the first missing top-level
    // view, resolved against rootView's resources, and the message uses the same format as the two
    // nested checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
