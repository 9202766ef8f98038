/*
 * Inflates the landscape market-detail layout and gathers its chart, header, indicator buttons and
 * price views into one binding. The two-argument inflate does the work. It inflates detached,
 * looks up each child by ID in a fixed order, and throws a NullPointerException naming the first
 * missing ID. The three-argument overload calls it and only then attaches the root. Both root and
 * container refer to the same ConstraintLayout, the inflated root.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;
import com.obvator.poloniex.candlestick.chart.CandleStickChartView;

/** The view binding for the R.layout.market_detail_nts_landscape resource. */
public final class MarketDetailNtsLandscapeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The app's own chart view, from R.id.candleStickChart.
   */
  @NonNull
  public final CandleStickChartView candleStickChart;

  /**
   * Held as a plain View, from R.id.candleStickerHeaderDivider.
   */
  @NonNull
  public final View candleStickerHeaderDivider;

  /**
   * A RecyclerView from R.id.chartHeader; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView chartHeader;

  /**
   * A Material ShapeableImageView from R.id.coinIcon.
   */
  @NonNull
  public final ShapeableImageView coinIcon;

  /**
   * A plain View from R.id.divider1.
   */
  @NonNull
  public final View divider1;

  /**
   * A plain View from R.id.divider2.
   */
  @NonNull
  public final View divider2;

  /**
   * An ImageView from R.id.exitFullScreenButton.
   */
  @NonNull
  public final ImageView exitFullScreenButton;

  /**
   * A plain View from R.id.gradientBgView.
   */
  @NonNull
  public final View gradientBgView;

  /**
   * Looked up by R.id.headerContainerLS, an ID that differs from the field name.
   */
  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * This field and the five indicator TextViews after it each come from the R.id entry with the
   * same name: indicatorButtonBOLL, EMA, KDJ, MA, MACD and RSI.
   */
  @NonNull
  public final TextView indicatorButtonBOLL;

  @NonNull
  public final TextView indicatorButtonEMA;

  @NonNull
  public final TextView indicatorButtonKDJ;

  @NonNull
  public final TextView indicatorButtonMA;

  @NonNull
  public final TextView indicatorButtonMACD;

  @NonNull
  public final TextView indicatorButtonRSI;

  /**
   * From R.id.iv_order_set.
   */
  @NonNull
  public final ImageView orderSetIcon;

  /**
   * From R.id.last_price_crypto, written in snake_case unlike the neighbouring lastPriceFiat ID.
   */
  @NonNull
  public final TextView lastPriceCrypto;

  /**
   * From R.id.lastPriceFiat.
   */
  @NonNull
  public final TextView lastPriceFiat;

  /**
   * From R.id.priceChangePercentage.
   */
  @NonNull
  public final TextView priceChangePercentage;

  /**
   * Not looked up by ID: it is the inflated root cast to ConstraintLayout, so it is the same
   * object as root.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * From R.id.toolbarTitleText, an ID that differs from the field name.
   */
  @NonNull
  public final TextView toolbarTitle;

  /**
   * Stores each view as given, with no checks. The inflate path guarantees non-null arguments, but
   * direct callers must supply them themselves and in this parameter order.
   */
  public MarketDetailNtsLandscapeBinding(@NonNull final ConstraintLayout root,
      @NonNull final CandleStickChartView candleStickChart,
      @NonNull final View candleStickerHeaderDivider, @NonNull final RecyclerView chartHeader,
      @NonNull final ShapeableImageView coinIcon, @NonNull final View divider1,
      @NonNull final View divider2, @NonNull final ImageView exitFullScreenButton,
      @NonNull final View gradientBgView, @NonNull final ConstraintLayout headerContainer,
      @NonNull final TextView indicatorButtonBOLL, @NonNull final TextView indicatorButtonEMA,
      @NonNull final TextView indicatorButtonKDJ, @NonNull final TextView indicatorButtonMA,
      @NonNull final TextView indicatorButtonMACD, @NonNull final TextView indicatorButtonRSI,
      @NonNull final ImageView orderSetIcon, @NonNull final TextView lastPriceCrypto,
      @NonNull final TextView lastPriceFiat, @NonNull final TextView priceChangePercentage,
      @NonNull final ConstraintLayout container, @NonNull final TextView toolbarTitle) {
    this.root = root;
    this.candleStickChart = candleStickChart;
    this.candleStickerHeaderDivider = candleStickerHeaderDivider;
    this.chartHeader = chartHeader;
    this.coinIcon = coinIcon;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.exitFullScreenButton = exitFullScreenButton;
    this.gradientBgView = gradientBgView;
    this.headerContainer = headerContainer;
    this.indicatorButtonBOLL = indicatorButtonBOLL;
    this.indicatorButtonEMA = indicatorButtonEMA;
    this.indicatorButtonKDJ = indicatorButtonKDJ;
    this.indicatorButtonMA = indicatorButtonMA;
    this.indicatorButtonMACD = indicatorButtonMACD;
    this.indicatorButtonRSI = indicatorButtonRSI;
    this.orderSetIcon = orderSetIcon;
    this.lastPriceCrypto = lastPriceCrypto;
    this.lastPriceFiat = lastPriceFiat;
    this.priceChangePercentage = priceChangePercentage;
    this.container = container;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static MarketDetailNtsLandscapeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Calls the two-argument overload first, so every lookup finishes before anything is attached;
    // a missing view throws without touching the parent.
    final MarketDetailNtsLandscapeBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(binding.root);
    }
    return binding;
  }

  @NonNull
  public static MarketDetailNtsLandscapeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // The parent supplies layout params only; the tree is returned detached.
    final View rootView = inflater.inflate(R.layout.market_detail_nts_landscape, parent, false);
    // Each lookup below follows the same pattern: find by ID, and on null throw a
    // NullPointerException whose message carries getResourceName of that ID. For example, a layout
    // lacking chartHeader fails with the name for R.id.chartHeader after the first two lookups
    // succeed.
    final CandleStickChartView candleStickChart = (CandleStickChartView) ViewBindings.findChildViewById(rootView, R.id.candleStickChart);
    if (candleStickChart == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.candleStickChart);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final View candleStickerHeaderDivider = ViewBindings.findChildViewById(rootView, R.id.candleStickerHeaderDivider);
    if (candleStickerHeaderDivider == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.candleStickerHeaderDivider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final RecyclerView chartHeader = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.chartHeader);
    if (chartHeader == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.chartHeader);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ShapeableImageView coinIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.coinIcon);
    if (coinIcon == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.coinIcon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider1);
    if (divider1 == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.divider1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
    if (divider2 == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.divider2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView exitFullScreenButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.exitFullScreenButton);
    if (exitFullScreenButton == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.exitFullScreenButton);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final View gradientBgView = ViewBindings.findChildViewById(rootView, R.id.gradientBgView);
    if (gradientBgView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.gradientBgView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The ID is headerContainerLS, so renaming it in the layout must be mirrored here.
    final ConstraintLayout headerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.headerContainerLS);
    if (headerContainer == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.headerContainerLS);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView indicatorButtonBOLL = (TextView) ViewBindings.findChildViewById(rootView, R.id.indicatorButtonBOLL);
    if (indicatorButtonBOLL == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.indicatorButtonBOLL);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView indicatorButtonEMA = (TextView) ViewBindings.findChildViewById(rootView, R.id.indicatorButtonEMA);
    if (indicatorButtonEMA == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.indicatorButtonEMA);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView indicatorButtonKDJ = (TextView) ViewBindings.findChildViewById(rootView, R.id.indicatorButtonKDJ);
    if (indicatorButtonKDJ == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.indicatorButtonKDJ);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView indicatorButtonMA = (TextView) ViewBindings.findChildViewById(rootView, R.id.indicatorButtonMA);
    if (indicatorButtonMA == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.indicatorButtonMA);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView indicatorButtonMACD = (TextView) ViewBindings.findChildViewById(rootView, R.id.indicatorButtonMACD);
    if (indicatorButtonMACD == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.indicatorButtonMACD);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView indicatorButtonRSI = (TextView) ViewBindings.findChildViewById(rootView, R.id.indicatorButtonRSI);
    if (indicatorButtonRSI == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.indicatorButtonRSI);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The indicator container must exist in the layout, and a missing one aborts inflation like
    // any other view, although it is not passed to the constructor.
    final LinearLayout indicatorContainerId = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.indicatorContainer);
    if (indicatorContainerId == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.indicatorContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ImageView orderSetIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_order_set);
    if (orderSetIcon == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.iv_order_set);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView lastPriceCrypto = (TextView) ViewBindings.findChildViewById(rootView, R.id.last_price_crypto);
    if (lastPriceCrypto == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.last_price_crypto);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView lastPriceFiat = (TextView) ViewBindings.findChildViewById(rootView, R.id.lastPriceFiat);
    if (lastPriceFiat == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.lastPriceFiat);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView priceChangePercentage = (TextView) ViewBindings.findChildViewById(rootView, R.id.priceChangePercentage);
    if (priceChangePercentage == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.priceChangePercentage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast is reused as container; it throws ClassCastException if the layout root is not
    // a ConstraintLayout.
    final ConstraintLayout container = (ConstraintLayout) rootView;
    final TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbarTitleText);
    if (toolbarTitle == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.toolbarTitleText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast again here, which gives the same object already stored as container.
    return new MarketDetailNtsLandscapeBinding((ConstraintLayout) rootView, candleStickChart,
        candleStickerHeaderDivider, chartHeader, coinIcon, divider1, divider2, exitFullScreenButton,
        gradientBgView, headerContainer, indicatorButtonBOLL, indicatorButtonEMA, indicatorButtonKDJ, indicatorButtonMA,
        indicatorButtonMACD, indicatorButtonRSI, orderSetIcon, lastPriceCrypto, lastPriceFiat,
        priceChangePercentage, container, toolbarTitle);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
