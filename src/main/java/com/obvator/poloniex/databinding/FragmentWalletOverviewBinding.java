/*
 * Binds fragment_wallet_overview, giving typed final access to its LinearLayout root and thirty
 * descendants. These include twelve Buttons, several LinearLayout and ConstraintLayout containers,
 * text views, a ViewPager2 with a PoloIndicator, a Lottie animation view, and the
 * WalletOverviewItem and PortfolioView widgets from this app's own packages. The two inflate
 * overloads load the layout and call bind. bind looks up each id in the order the fields are
 * declared and throws on the first one absent, so the private constructor is only reached with all
 * thirty views. No listener, text or visibility is set in this class.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.obvator.poloniex.R;
import com.obvator.poloniex.main.nts.wallet2.overview.PortfolioView;
import com.obvator.poloniex.widget.WalletOverviewItem;
import com.velrivex.design.view.PoloIndicator;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentWalletOverviewBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  /**
   * amountItem and bannerView share the WalletOverviewItem type. bind fills them from amount_item
   * and banner_view respectively, so swapping those ids in the layout would swap the fields
   * without any error.
   */
  @NonNull
  public final WalletOverviewItem amountItem;
  @NonNull
  public final LinearLayout bannerContainer;
  @NonNull
  public final WalletOverviewItem bannerView;
  /**
   * The twelve Button fields from btnAlpha to btnWithdraw are looked up consecutively in bind, in
   * alphabetical order of their ids.
   */
  @NonNull
  public final Button btnAlpha;
  @NonNull
  public final Button btnDeposit;
  @NonNull
  public final Button btnEarn;
  @NonNull
  public final Button btnEarnHot;
  @NonNull
  public final Button btnHtxAuth;
  @NonNull
  public final Button btnInstitution;
  @NonNull
  public final Button btnLoan;
  @NonNull
  public final Button btnMacro;
  @NonNull
  public final Button btnPerpetual;
  @NonNull
  public final Button btnStaking;
  @NonNull
  public final Button btnTransfer;
  @NonNull
  public final Button btnWithdraw;
  /**
   * clBanner, clCms and clCmsLable are three ConstraintLayouts; their order in the constructor
   * must match the order of bind's arguments.
   */
  @NonNull
  public final ConstraintLayout clBanner;
  @NonNull
  public final ConstraintLayout clCms;
  @NonNull
  public final ConstraintLayout clCmsLable;
  @NonNull
  public final TextView currencyView;
  /**
   * indicator and vpBanner are bound independently; nothing in this class links the indicator to
   * the pager.
   */
  @NonNull
  public final PoloIndicator indicator;
  @NonNull
  public final LinearLayout llHeadContainer;
  @NonNull
  public final LottieAnimationView lottieLoading;
  @NonNull
  public final PortfolioView portfolioView;
  @NonNull
  public final LinearLayout rechargeContainer;
  @NonNull
  public final TextView tvBindHtx;
  @NonNull
  public final TextView tvCurrency;
  @NonNull
  public final TextView tvHtxBindStatus;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvWithdrawalHtx;
  @NonNull
  public final ViewPager2 vpBanner;
  /**
   * Thirty-one parameters are stored one to one. Twelve Buttons, six TextViews, three
   * LinearLayouts, three ConstraintLayouts and two WalletOverviewItems share types, so only the
   * argument order in bind keeps each view in its intended field.
   */
  private FragmentWalletOverviewBinding(@NonNull LinearLayout rootView, @NonNull WalletOverviewItem amountItem, @NonNull LinearLayout bannerContainer, @NonNull WalletOverviewItem bannerView, @NonNull Button btnAlpha, @NonNull Button btnDeposit, @NonNull Button btnEarn, @NonNull Button btnEarnHot, @NonNull Button btnHtxAuth, @NonNull Button btnInstitution, @NonNull Button btnLoan, @NonNull Button btnMacro, @NonNull Button btnPerpetual, @NonNull Button btnStaking, @NonNull Button btnTransfer, @NonNull Button btnWithdraw, @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clCms, @NonNull ConstraintLayout clCmsLable, @NonNull TextView currencyView, @NonNull PoloIndicator indicator, @NonNull LinearLayout llHeadContainer, @NonNull LottieAnimationView lottieLoading, @NonNull PortfolioView portfolioView, @NonNull LinearLayout rechargeContainer, @NonNull TextView tvBindHtx, @NonNull TextView tvCurrency, @NonNull TextView tvHtxBindStatus, @NonNull TextView tvTitle, @NonNull TextView tvWithdrawalHtx, @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.amountItem = amountItem;
    this.bannerContainer = bannerContainer;
    this.bannerView = bannerView;
    this.btnAlpha = btnAlpha;
    this.btnDeposit = btnDeposit;
    this.btnEarn = btnEarn;
    this.btnEarnHot = btnEarnHot;
    this.btnHtxAuth = btnHtxAuth;
    this.btnInstitution = btnInstitution;
    this.btnLoan = btnLoan;
    this.btnMacro = btnMacro;
    this.btnPerpetual = btnPerpetual;
    this.btnStaking = btnStaking;
    this.btnTransfer = btnTransfer;
    this.btnWithdraw = btnWithdraw;
    this.clBanner = clBanner;
    this.clCms = clCms;
    this.clCmsLable = clCmsLable;
    this.currencyView = currencyView;
    this.indicator = indicator;
    this.llHeadContainer = llHeadContainer;
    this.lottieLoading = lottieLoading;
    this.portfolioView = portfolioView;
    this.rechargeContainer = rechargeContainer;
    this.tvBindHtx = tvBindHtx;
    this.tvCurrency = tvCurrency;
    this.tvHtxBindStatus = tvHtxBindStatus;
    this.tvTitle = tvTitle;
    this.tvWithdrawalHtx = tvWithdrawalHtx;
    this.vpBanner = vpBanner;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast and stored; the same object every call.
    return rootView;
  }

  @NonNull
  public static FragmentWalletOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent, when given, only shapes layout params, and
    // attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.fragment_wallet_overview, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks out of this block on null, skipping the constructor and falling
    // through to the throw.
    missingId: {
      // Ids are visited in alphabetical order of their names, from amount_item to vp_banner, so
      // the first missing id in that order is the one reported.
      id = R.id.amount_item;
      WalletOverviewItem amountItem = ViewBindings.findChildViewById(rootView, id);
      if (amountItem == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_view;
      WalletOverviewItem bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // Buttons are looked up as Button. If the layout has an element of another class at one of
      // these ids, the assignment fails with ClassCastException rather than with the missing-view
      // error.
      id = R.id.btn_alpha;
      Button btnAlpha = ViewBindings.findChildViewById(rootView, id);
      if (btnAlpha == null) {
        break missingId;
      }

      id = R.id.btn_deposit;
      Button btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btn_earn;
      Button btnEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnEarn == null) {
        break missingId;
      }

      id = R.id.btn_earn_hot;
      Button btnEarnHot = ViewBindings.findChildViewById(rootView, id);
      if (btnEarnHot == null) {
        break missingId;
      }

      id = R.id.btn_htx_auth;
      Button btnHtxAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnHtxAuth == null) {
        break missingId;
      }

      id = R.id.btn_institution;
      Button btnInstitution = ViewBindings.findChildViewById(rootView, id);
      if (btnInstitution == null) {
        break missingId;
      }

      id = R.id.btn_loan;
      Button btnLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnLoan == null) {
        break missingId;
      }

      id = R.id.btn_macro;
      Button btnMacro = ViewBindings.findChildViewById(rootView, id);
      if (btnMacro == null) {
        break missingId;
      }

      id = R.id.btn_perpetual;
      Button btnPerpetual = ViewBindings.findChildViewById(rootView, id);
      if (btnPerpetual == null) {
        break missingId;
      }

      id = R.id.btn_staking;
      Button btnStaking = ViewBindings.findChildViewById(rootView, id);
      if (btnStaking == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.cl_cms;
      ConstraintLayout clCms = ViewBindings.findChildViewById(rootView, id);
      if (clCms == null) {
        break missingId;
      }

      id = R.id.cl_cms_lable;
      ConstraintLayout clCmsLable = ViewBindings.findChildViewById(rootView, id);
      if (clCmsLable == null) {
        break missingId;
      }

      id = R.id.currency_view;
      TextView currencyView = ViewBindings.findChildViewById(rootView, id);
      if (currencyView == null) {
        break missingId;
      }

      id = R.id.indicator;
      PoloIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_head_container;
      LinearLayout llHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeadContainer == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      // PortfolioView and WalletOverviewItem are only located here; bind does not call any of
      // their methods.
      id = R.id.portfolio_view;
      PortfolioView portfolioView = ViewBindings.findChildViewById(rootView, id);
      if (portfolioView == null) {
        break missingId;
      }

      id = R.id.recharge_container;
      LinearLayout rechargeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rechargeContainer == null) {
        break missingId;
      }

      id = R.id.tv_bind_htx;
      TextView tvBindHtx = ViewBindings.findChildViewById(rootView, id);
      if (tvBindHtx == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_htx_bind_status;
      TextView tvHtxBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHtxBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_htx;
      TextView tvWithdrawalHtx = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalHtx == null) {
        break missingId;
      }

      // vp_banner is the last lookup, so reaching the return below means all thirty children were
      // found.
      id = R.id.vp_banner;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only remaining check; a root of another type fails here
      // after every child lookup has succeeded.
      return new FragmentWalletOverviewBinding((LinearLayout) rootView, amountItem, bannerContainer, bannerView, btnAlpha, btnDeposit, btnEarn, btnEarnHot, btnHtxAuth, btnInstitution, btnLoan, btnMacro, btnPerpetual, btnStaking, btnTransfer, btnWithdraw, clBanner, clCms, clCmsLable, currencyView, indicator, llHeadContainer, lottieLoading, portfolioView, rechargeContainer, tvBindHtx, tvCurrency, tvHtxBindStatus, tvTitle, tvWithdrawalHtx, vpBanner);
    }
    // Example: if btn_loan is absent, amount_item, banner_container, banner_view and the six
    // buttons before it are all found. The tenth lookup breaks with id equal to R.id.btn_loan, and
    // the message names <package>:id/btn_loan.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the non-null return contract: callers get either a complete binding or an
    // exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
