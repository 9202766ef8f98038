/*
 * Binds fragment_wallet_grid_follow, whose root is a PullToRefreshLayout rather than a plain
 * layout, and exposes fourteen descendants. These include text views, a TabLayout alongside a
 * ViewPager2, a Lottie animation view, an ImageView and two LinearLayout containers. inflate loads
 * the layout and delegates to bind, and bind constructs the binding only when every id resolves.
 * getRoot returns the root with its PullToRefreshLayout type, so callers can use that class's
 * members without casting. Each instance is immutable after construction.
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
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.velrivex.design.view.PullToRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentWalletGridFollowBinding implements ViewBinding {
  /**
   * Typed as PullToRefreshLayout, so bind can only succeed on a view of that class.
   */
  @NonNull
  private final PullToRefreshLayout rootView;
  @NonNull
  public final LinearLayout flLoadContainer;
  @NonNull
  public final TextView historyProfit;
  @NonNull
  public final ImageView ivEye;
  @NonNull
  public final LottieAnimationView ivLoadingPlain;
  @NonNull
  public final LinearLayout llTvCurrencySelector;
  @NonNull
  public final TextView profitTextView;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final TextView totalProfit;
  @NonNull
  public final TextView tvAssets;
  @NonNull
  public final TextView tvCurrency;
  @NonNull
  public final TextView tvFutureRalvoVo;
  @NonNull
  public final TextView tvFuturesGrid;
  @NonNull
  public final TextView tvWeldaNia;
  @NonNull
  public final ViewPager2 viewPager;
  /**
   * Fifteen parameters: eight share the TextView type and two the LinearLayout type. The argument
   * order in bind must therefore match this order exactly, because a swap among same-typed views
   * would compile and silently bind the wrong one.
   */
  private FragmentWalletGridFollowBinding(@NonNull PullToRefreshLayout rootView, @NonNull LinearLayout flLoadContainer, @NonNull TextView historyProfit, @NonNull ImageView ivEye, @NonNull LottieAnimationView ivLoadingPlain, @NonNull LinearLayout llTvCurrencySelector, @NonNull TextView profitTextView, @NonNull TabLayout tabLayout, @NonNull TextView totalProfit, @NonNull TextView tvAssets, @NonNull TextView tvCurrency, @NonNull TextView tvFutureRalvoVo, @NonNull TextView tvFuturesGrid, @NonNull TextView tvWeldaNia, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flLoadContainer = flLoadContainer;
    this.historyProfit = historyProfit;
    this.ivEye = ivEye;
    this.ivLoadingPlain = ivLoadingPlain;
    this.llTvCurrencySelector = llTvCurrencySelector;
    this.profitTextView = profitTextView;
    this.tabLayout = tabLayout;
    this.totalProfit = totalProfit;
    this.tvAssets = tvAssets;
    this.tvCurrency = tvCurrency;
    this.tvFutureRalvoVo = tvFutureRalvoVo;
    this.tvFuturesGrid = tvFuturesGrid;
    this.tvWeldaNia = tvWeldaNia;
    this.viewPager = viewPager;
  }
  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletGridFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletGridFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent, and addView then keeps those params.
    View root = inflater.inflate(R.layout.fragment_wallet_grid_follow, parent, false);
    // A true value with a null parent fails at addView, so callers attaching must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletGridFollowBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control leaves this block and reaches the throw after it.
    missingId: {
      // id starts at fl_load_container and moves forward with each lookup; on a break, its current
      // value is the missing view.
      id = R.id.fl_load_container;
      LinearLayout flLoadContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLoadContainer == null) {
        break missingId;
      }

      id = R.id.history_profit;
      TextView historyProfit = ViewBindings.findChildViewById(rootView, id);
      if (historyProfit == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      // The Lottie view is looked up like any other child; nothing here starts or configures an
      // animation.
      id = R.id.iv_loading_plain;
      LottieAnimationView ivLoadingPlain = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingPlain == null) {
        break missingId;
      }

      id = R.id.ll_tv_currency_selector;
      LinearLayout llTvCurrencySelector = ViewBindings.findChildViewById(rootView, id);
      if (llTvCurrencySelector == null) {
        break missingId;
      }

      id = R.id.profit_text_view;
      TextView profitTextView = ViewBindings.findChildViewById(rootView, id);
      if (profitTextView == null) {
        break missingId;
      }

      // tab_layout and view_pager are checked separately, so a layout that keeps the tabs but
      // lacks the pager still fails, at view_pager.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.total_profit;
      TextView totalProfit = ViewBindings.findChildViewById(rootView, id);
      if (totalProfit == null) {
        break missingId;
      }

      id = R.id.tv_assets;
      TextView tvAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvAssets == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      // The id names here are used exactly as they appear in the layout; the field names follow
      // them letter for letter.
      id = R.id.tv_future_ralvo_vo;
      TextView tvFutureRalvoVo = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureRalvoVo == null) {
        break missingId;
      }

      id = R.id.tv_futures_grid;
      TextView tvFuturesGrid = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesGrid == null) {
        break missingId;
      }

      id = R.id.tv_welda_nia;
      TextView tvWeldaNia = ViewBindings.findChildViewById(rootView, id);
      if (tvWeldaNia == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a PullToRefreshLayout. If bind is handed a view of another type, all
      // lookups may succeed and this cast then throws ClassCastException.
      return new FragmentWalletGridFollowBinding((PullToRefreshLayout) rootView, flLoadContainer, historyProfit, ivEye, ivLoadingPlain, llTvCurrencySelector, profitTextView, tabLayout, totalProfit, tvAssets, tvCurrency, tvFutureRalvoVo, tvFuturesGrid, tvWeldaNia, viewPager);
    }
    // Example: with tv_welda_nia missing, twelve lookups succeed and the thirteenth breaks. The
    // message then ends with id/tv_welda_nia, and view_pager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
