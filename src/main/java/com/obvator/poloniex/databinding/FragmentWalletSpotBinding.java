/*
 * Binds the views of the fragment_wallet_spot layout to typed final fields, so callers reach each
 * child without their own findViewById calls. A caller either inflates the layout through one of
 * the two inflate methods, which pass the new tree to bind, or calls bind directly on a tree it
 * already has. bind looks up each required child by id in a fixed order and builds the instance
 * only if every one is found. The first absent child stops the lookups and becomes a
 * NullPointerException naming that id. The included reload sub-layout is wrapped in its own
 * CommonReloadLayoutBinding during the same pass.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import eightbitlab.com.blurview.BlurView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cylabex.resources.widget.SelectGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.FaqItemView;
import com.velrivex.design.view.BasicSwitchView;
import com.velrivex.design.view.PullToRefreshLayout;
import com.velrivex.design.view.RatioView;
import com.velrivex.design.view.inputs.SearchInputWidget;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Instances come only from bind, because the constructor is private, so each field refers to a
 * view that was found in the bound tree when the instance was created.
 */
public final class FragmentWalletSpotBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind requires the bound tree's root to be a
   * LinearLayout because it casts it before calling the constructor.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout allMarginGroup;
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final FaqItemView appBarLayout;
  @NonNull
  public final Button assetOverviewBtn;
  @NonNull
  public final LinearLayout blurContainer;
  @NonNull
  public final BlurView blurView;
  @NonNull
  public final Button buyCryptoBtn;
  @NonNull
  public final View buyCryptoInterceptView;
  @NonNull
  public final SelectGroup c2cAgreement;
  @NonNull
  public final View contentView;
  @NonNull
  public final View currencySelector;
  @NonNull
  public final Button depositBtn;
  @NonNull
  public final BasicSwitchView depositInterceptView;
  @NonNull
  public final Button earnBtn;
  @NonNull
  public final View earnEntrance;
  @NonNull
  public final TextView earnLabelText;
  @NonNull
  public final TextView estimatedTotalValueTxt;
  @NonNull
  public final ImageView exposureTipIv;
  @NonNull
  public final ProgressBar heavyPb;
  @NonNull
  public final ImageView hideBalanceIv;
  @NonNull
  public final SwitchCompat hideSmallBalanceSwitch;
  @NonNull
  public final View hideSmallBalanceSwitchView;
  @NonNull
  public final LinearLayout idVerifyHintContainer;
  @NonNull
  public final TextView identifyVerificationLabelTv;
  @NonNull
  public final ImageView ivClear;
  /**
   * Unlike the other fields, this holds a nested binding rather than a view: bind wraps the
   * included layout's root in a CommonReloadLayoutBinding, so that layout's children are reached
   * through it.
   */
  @NonNull
  public final CommonReloadLayoutBinding loadNewHomeErrorView;
  @NonNull
  public final LottieAnimationView loadingAnimationView;
  @NonNull
  public final ContentLoadingProgressBar loadingView;
  @NonNull
  public final ImageView marginArrowIv;
  @NonNull
  public final TextView marginArrowLabelText;
  @NonNull
  public final LinearLayout marginGroup;
  @NonNull
  public final RatioView marginRatioView;
  @NonNull
  public final View pop;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final PullToRefreshLayout refreshLayout;
  @NonNull
  public final EditText searchInput;
  @NonNull
  public final SearchInputWidget searchView;
  @NonNull
  public final View secondaryContentView;
  @NonNull
  public final TextView skeletonTotalValueTxt;
  @NonNull
  public final ImageView smallBalanceTipIv;
  @NonNull
  public final EditText totalEstimateBTCEt;
  @NonNull
  public final View totalEstimateBTCPrefix;
  @NonNull
  public final Button tradeBtn;
  @NonNull
  public final Button transferBtn;
  @NonNull
  public final TextView tvAvailableMargin;
  @NonNull
  public final TextView tvCurrentLeverageRadio;
  @NonNull
  public final TextView tvMaintenanceMargin;
  @NonNull
  public final TextView tvTotalDebt;
  @NonNull
  public final TextView tvTotalMargin;
  @NonNull
  public final Button withdrawBtn;
  /**
   * Only stores each reference. bind is its only caller and has already null-checked every view
   * argument, so nothing here validates them.
   */
  private FragmentWalletSpotBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allMarginGroup, @NonNull AppBarLayout appBar, @NonNull FaqItemView appBarLayout, @NonNull Button assetOverviewBtn, @NonNull LinearLayout blurContainer, @NonNull BlurView blurView, @NonNull Button buyCryptoBtn, @NonNull View buyCryptoInterceptView, @NonNull SelectGroup c2cAgreement, @NonNull View contentView, @NonNull View currencySelector, @NonNull Button depositBtn, @NonNull BasicSwitchView depositInterceptView, @NonNull Button earnBtn, @NonNull View earnEntrance, @NonNull TextView earnLabelText, @NonNull TextView estimatedTotalValueTxt, @NonNull ImageView exposureTipIv, @NonNull ProgressBar heavyPb, @NonNull ImageView hideBalanceIv, @NonNull SwitchCompat hideSmallBalanceSwitch, @NonNull View hideSmallBalanceSwitchView, @NonNull LinearLayout idVerifyHintContainer, @NonNull TextView identifyVerificationLabelTv, @NonNull ImageView ivClear, @NonNull CommonReloadLayoutBinding loadNewHomeErrorView, @NonNull LottieAnimationView loadingAnimationView, @NonNull ContentLoadingProgressBar loadingView, @NonNull ImageView marginArrowIv, @NonNull TextView marginArrowLabelText, @NonNull LinearLayout marginGroup, @NonNull RatioView marginRatioView, @NonNull View pop, @NonNull RecyclerView recyclerView, @NonNull PullToRefreshLayout refreshLayout, @NonNull EditText searchInput, @NonNull SearchInputWidget searchView, @NonNull View secondaryContentView, @NonNull TextView skeletonTotalValueTxt, @NonNull ImageView smallBalanceTipIv, @NonNull EditText totalEstimateBTCEt, @NonNull View totalEstimateBTCPrefix, @NonNull Button tradeBtn, @NonNull Button transferBtn, @NonNull TextView tvAvailableMargin, @NonNull TextView tvCurrentLeverageRadio, @NonNull TextView tvMaintenanceMargin, @NonNull TextView tvTotalDebt, @NonNull TextView tvTotalMargin, @NonNull Button withdrawBtn) {
    this.rootView = rootView;
    this.allMarginGroup = allMarginGroup;
    this.appBar = appBar;
    this.appBarLayout = appBarLayout;
    this.assetOverviewBtn = assetOverviewBtn;
    this.blurContainer = blurContainer;
    this.blurView = blurView;
    this.buyCryptoBtn = buyCryptoBtn;
    this.buyCryptoInterceptView = buyCryptoInterceptView;
    this.c2cAgreement = c2cAgreement;
    this.contentView = contentView;
    this.currencySelector = currencySelector;
    this.depositBtn = depositBtn;
    this.depositInterceptView = depositInterceptView;
    this.earnBtn = earnBtn;
    this.earnEntrance = earnEntrance;
    this.earnLabelText = earnLabelText;
    this.estimatedTotalValueTxt = estimatedTotalValueTxt;
    this.exposureTipIv = exposureTipIv;
    this.heavyPb = heavyPb;
    this.hideBalanceIv = hideBalanceIv;
    this.hideSmallBalanceSwitch = hideSmallBalanceSwitch;
    this.hideSmallBalanceSwitchView = hideSmallBalanceSwitchView;
    this.idVerifyHintContainer = idVerifyHintContainer;
    this.identifyVerificationLabelTv = identifyVerificationLabelTv;
    this.ivClear = ivClear;
    this.loadNewHomeErrorView = loadNewHomeErrorView;
    this.loadingAnimationView = loadingAnimationView;
    this.loadingView = loadingView;
    this.marginArrowIv = marginArrowIv;
    this.marginArrowLabelText = marginArrowLabelText;
    this.marginGroup = marginGroup;
    this.marginRatioView = marginRatioView;
    this.pop = pop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchInput = searchInput;
    this.searchView = searchView;
    this.secondaryContentView = secondaryContentView;
    this.skeletonTotalValueTxt = skeletonTotalValueTxt;
    this.smallBalanceTipIv = smallBalanceTipIv;
    this.totalEstimateBTCEt = totalEstimateBTCEt;
    this.totalEstimateBTCPrefix = totalEstimateBTCPrefix;
    this.tradeBtn = tradeBtn;
    this.transferBtn = transferBtn;
    this.tvAvailableMargin = tvAvailableMargin;
    this.tvCurrentLeverageRadio = tvCurrentLeverageRadio;
    this.tvMaintenanceMargin = tvMaintenanceMargin;
    this.tvTotalDebt = tvTotalDebt;
    this.tvTotalMargin = tvTotalMargin;
    this.withdrawBtn = withdrawBtn;
  }
  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers that need
   * LinearLayout methods on the root need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Used when there is no parent yet. It passes a null parent and false, so the returned root has
   * no parent, and LayoutInflater does not turn its XML layout attributes into layout params
   * because it has no parent to build them.
   */
  @NonNull
  public static FragmentWalletSpotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it; a null parent with true throws NullPointerException there.
   */
  @NonNull
  public static FragmentWalletSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, even when attaching, so this call returns the
    // layout's own root rather than the parent. The parent is still given so it can supply layout
    // params for that root.
    View root = inflater.inflate(R.layout.fragment_wallet_spot, parent, false);
    // Attaching is done by hand after inflating, so bind below receives the layout root and not
    // the parent it was added to.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing-id failure can occur after the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a LinearLayout and every
   * required id is present beneath it. Otherwise the missing-id path throws NullPointerException,
   * or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentWalletSpotBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each lookup assigns id first and then breaks out on null, so control leaves the block at the
    // first missing view in this order and skips the rest. The return at the end of the block runs
    // only when every lookup succeeds.
    missingId: {
      id = R.id.all_margin_group;
      // ViewBindings.findChildViewById returns null when no child with this id exists, and that
      // null drives each break below.
      LinearLayout allMarginGroup = ViewBindings.findChildViewById(rootView, id);
      if (allMarginGroup == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Worked case: if all_margin_group and app_bar are present but app_bar_layout is absent, id
      // equals R.id.app_bar_layout at the break, and the thrown message ends in id/app_bar_layout.
      id = R.id.app_bar_layout;
      FaqItemView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.asset_overview_btn;
      Button assetOverviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (assetOverviewBtn == null) {
        break missingId;
      }

      id = R.id.blur_container;
      LinearLayout blurContainer = ViewBindings.findChildViewById(rootView, id);
      if (blurContainer == null) {
        break missingId;
      }

      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.buy_crypto_btn;
      Button buyCryptoBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyCryptoBtn == null) {
        break missingId;
      }

      id = R.id.buy_crypto_intercept_view;
      View buyCryptoInterceptView = ViewBindings.findChildViewById(rootView, id);
      if (buyCryptoInterceptView == null) {
        break missingId;
      }

      id = R.id.c2c_agreement;
      SelectGroup c2cAgreement = ViewBindings.findChildViewById(rootView, id);
      if (c2cAgreement == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.currency_selector;
      View currencySelector = ViewBindings.findChildViewById(rootView, id);
      if (currencySelector == null) {
        break missingId;
      }

      id = R.id.deposit_btn;
      Button depositBtn = ViewBindings.findChildViewById(rootView, id);
      if (depositBtn == null) {
        break missingId;
      }

      id = R.id.deposit_intercept_view;
      BasicSwitchView depositInterceptView = ViewBindings.findChildViewById(rootView, id);
      if (depositInterceptView == null) {
        break missingId;
      }

      id = R.id.earn_btn;
      Button earnBtn = ViewBindings.findChildViewById(rootView, id);
      if (earnBtn == null) {
        break missingId;
      }

      id = R.id.earn_entrance;
      View earnEntrance = ViewBindings.findChildViewById(rootView, id);
      if (earnEntrance == null) {
        break missingId;
      }

      id = R.id.earn_label_text;
      TextView earnLabelText = ViewBindings.findChildViewById(rootView, id);
      if (earnLabelText == null) {
        break missingId;
      }

      id = R.id.estimated_total_value_txt;
      TextView estimatedTotalValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTotalValueTxt == null) {
        break missingId;
      }

      id = R.id.exposure_tip_iv;
      ImageView exposureTipIv = ViewBindings.findChildViewById(rootView, id);
      if (exposureTipIv == null) {
        break missingId;
      }

      id = R.id.heavy_pb;
      ProgressBar heavyPb = ViewBindings.findChildViewById(rootView, id);
      if (heavyPb == null) {
        break missingId;
      }

      id = R.id.hide_balance_iv;
      ImageView hideBalanceIv = ViewBindings.findChildViewById(rootView, id);
      if (hideBalanceIv == null) {
        break missingId;
      }

      id = R.id.hide_small_balance_switch;
      SwitchCompat hideSmallBalanceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideSmallBalanceSwitch == null) {
        break missingId;
      }

      id = R.id.hide_small_balance_switch_view;
      View hideSmallBalanceSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (hideSmallBalanceSwitchView == null) {
        break missingId;
      }

      id = R.id.id_verify_hint_container;
      LinearLayout idVerifyHintContainer = ViewBindings.findChildViewById(rootView, id);
      if (idVerifyHintContainer == null) {
        break missingId;
      }

      id = R.id.identify_verification_label_tv;
      TextView identifyVerificationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (identifyVerificationLabelTv == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.load_new_home_error_view;
      // This id marks an included layout. Its root is checked like any other view before the
      // nested binding is built from it.
      View loadNewHomeErrorViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (loadNewHomeErrorViewRoot == null) {
        break missingId;
      }
      // The include root is cast to ConstraintLayout, so a different root type in the included
      // layout throws ClassCastException here. Its tv_reload child is fetched with plain
      // findViewById and passed on as returned.
      CommonReloadLayoutBinding loadNewHomeErrorView = new CommonReloadLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) loadNewHomeErrorViewRoot, loadNewHomeErrorViewRoot.findViewById(R.id.tv_reload));

      // After the nested binding is built, lookups resume with ordinary views, and a missing view
      // from here on is reported the same way as the earlier ones.
      id = R.id.loading_animation_view;
      LottieAnimationView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.margin_arrow_iv;
      ImageView marginArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (marginArrowIv == null) {
        break missingId;
      }

      id = R.id.margin_arrow_label_text;
      TextView marginArrowLabelText = ViewBindings.findChildViewById(rootView, id);
      if (marginArrowLabelText == null) {
        break missingId;
      }

      id = R.id.margin_group;
      LinearLayout marginGroup = ViewBindings.findChildViewById(rootView, id);
      if (marginGroup == null) {
        break missingId;
      }

      id = R.id.margin_ratio_view;
      RatioView marginRatioView = ViewBindings.findChildViewById(rootView, id);
      if (marginRatioView == null) {
        break missingId;
      }

      id = R.id.pop;
      View pop = ViewBindings.findChildViewById(rootView, id);
      if (pop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchInputWidget searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.secondary_content_view;
      View secondaryContentView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContentView == null) {
        break missingId;
      }

      id = R.id.skeleton_total_value_txt;
      TextView skeletonTotalValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTotalValueTxt == null) {
        break missingId;
      }

      id = R.id.small_balance_tip_iv;
      ImageView smallBalanceTipIv = ViewBindings.findChildViewById(rootView, id);
      if (smallBalanceTipIv == null) {
        break missingId;
      }

      id = R.id.total_estimate_btc_et;
      EditText totalEstimateBTCEt = ViewBindings.findChildViewById(rootView, id);
      if (totalEstimateBTCEt == null) {
        break missingId;
      }

      id = R.id.total_estimate_btc_prefix;
      View totalEstimateBTCPrefix = ViewBindings.findChildViewById(rootView, id);
      if (totalEstimateBTCPrefix == null) {
        break missingId;
      }

      id = R.id.trade_btn;
      Button tradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tradeBtn == null) {
        break missingId;
      }

      id = R.id.transfer_btn;
      Button transferBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferBtn == null) {
        break missingId;
      }

      id = R.id.tv_available_margin;
      TextView tvAvailableMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableMargin == null) {
        break missingId;
      }

      id = R.id.tv_current_leverage_radio;
      TextView tvCurrentLeverageRadio = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLeverageRadio == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_margin;
      TextView tvMaintenanceMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceMargin == null) {
        break missingId;
      }

      id = R.id.tv_total_debt;
      TextView tvTotalDebt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDebt == null) {
        break missingId;
      }

      id = R.id.tv_total_margin;
      TextView tvTotalMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMargin == null) {
        break missingId;
      }

      // Last lookup in the order, so withdraw_btn is reported missing only when every view before
      // it was found.
      id = R.id.withdraw_btn;
      Button withdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBtn == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-id error. Arguments follow
      // the constructor's parameter order. Several parameters share a type such as View or
      // TextView, so a swapped pair would still compile, and the order must be kept aligned when
      // views are added or removed.
      return new FragmentWalletSpotBinding((LinearLayout) rootView, allMarginGroup, appBar, appBarLayout, assetOverviewBtn, blurContainer, blurView, buyCryptoBtn, buyCryptoInterceptView, c2cAgreement, contentView, currencySelector, depositBtn, depositInterceptView, earnBtn, earnEntrance, earnLabelText, estimatedTotalValueTxt, exposureTipIv, heavyPb, hideBalanceIv, hideSmallBalanceSwitch, hideSmallBalanceSwitchView, idVerifyHintContainer, identifyVerificationLabelTv, ivClear, loadNewHomeErrorView, loadingAnimationView, loadingView, marginArrowIv, marginArrowLabelText, marginGroup, marginRatioView, pop, recyclerView, refreshLayout, searchInput, searchView, secondaryContentView, skeletonTotalValueTxt, smallBalanceTipIv, totalEstimateBTCEt, totalEstimateBTCPrefix, tradeBtn, transferBtn, tvAvailableMargin, tvCurrentLeverageRadio, tvMaintenanceMargin, tvTotalDebt, tvTotalMargin, withdrawBtn);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message says which view is absent. The local variable shares
    // its name with the block label, which Java allows because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare nothing, and the failure
    // propagates out of whichever inflate or bind call started the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
