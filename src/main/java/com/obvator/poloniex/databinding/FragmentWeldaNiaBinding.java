/*
 * Keeps typed references to the child views of the fragment_welda_nia layout so callers reach them
 * without repeated lookups. Both inflate overloads inflate that layout and hand the result to
 * bind, and bind can also be called on a root inflated elsewhere. bind resolves seventeen child
 * views by id in a fixed order and builds the instance only when all are present. The first absent
 * view aborts with an exception that names its resource. The root must be a LinearLayout, since
 * bind casts it, and getRoot returns that same view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;
import com.velrivex.design.view.SlideToggleButton;

public final class FragmentWeldaNiaBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as it is; it is public here as well as exposed through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStrategyContainer;

  @NonNull
  public final ConstraintLayout clTitleContainer;

  @NonNull
  public final FrameLayout flAiStrategyContainer;

  @NonNull
  public final FrameLayout flManualStrategyContainer;

  @NonNull
  public final EditText inputState;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivKline;

  @NonNull
  public final ImageView ivNewerGuide;

  @NonNull
  public final ImageView ivRisk;

  @NonNull
  public final ImageView ivSlide;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TabLayout listTablayout;

  @NonNull
  public final ViewPager2 listViewPager;

  @NonNull
  public final PullToRefreshLayout pullToRefresh;

  @NonNull
  public final SlideToggleButton slideStrategyCreateMode;

  @NonNull
  public final TextView tvDailyChange;

  @NonNull
  public final TextView tvPair;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * parameter; the body just stores the references.
   */
  private FragmentWeldaNiaBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clStrategyContainer, @NonNull ConstraintLayout clTitleContainer, @NonNull FrameLayout flAiStrategyContainer, @NonNull FrameLayout flManualStrategyContainer, @NonNull EditText inputState, @NonNull ImageView ivBack, @NonNull ImageView ivKline, @NonNull ImageView ivNewerGuide, @NonNull ImageView ivRisk, @NonNull ImageView ivSlide, @NonNull LinearLayout layoutMain, @NonNull TabLayout listTablayout, @NonNull ViewPager2 listViewPager, @NonNull PullToRefreshLayout pullToRefresh, @NonNull SlideToggleButton slideStrategyCreateMode, @NonNull TextView tvDailyChange, @NonNull TextView tvPair) {
    this.rootView = rootView;
    this.clStrategyContainer = clStrategyContainer;
    this.clTitleContainer = clTitleContainer;
    this.flAiStrategyContainer = flAiStrategyContainer;
    this.flManualStrategyContainer = flManualStrategyContainer;
    this.inputState = inputState;
    this.ivBack = ivBack;
    this.ivKline = ivKline;
    this.ivNewerGuide = ivNewerGuide;
    this.ivRisk = ivRisk;
    this.ivSlide = ivSlide;
    this.layoutMain = layoutMain;
    this.listTablayout = listTablayout;
    this.listViewPager = listViewPager;
    this.pullToRefresh = pullToRefresh;
    this.slideStrategyCreateMode = slideStrategyCreateMode;
    this.tvDailyChange = tvDailyChange;
    this.tvPair = tvPair;
  }

  /**
   * Returns the LinearLayout given to bind; no lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentWeldaNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachment off, so parent only supplies layout params, then
   * attaches by hand with addView. With attachToParent true, parent must not be null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentWeldaNiaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welda_nia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callable on any root inflated elsewhere; the labelled block lets a failed lookup jump straight
   * to the error path while id still holds the id that failed.
   */
  @NonNull
  public static FragmentWeldaNiaBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that after a break it names the view not found. Example: if
    // iv_kline is absent, the six checks before it pass, id is left as R.id.iv_kline and the
    // message names that resource.
    int id;
    missingId:
    {
      // Lookups run in this order, so when several views are absent only the first in this
      // sequence is reported.
      id = R.id.cl_strategy_container;
      ConstraintLayout clStrategyContainer = ViewBindings.findChildViewById(rootView, id);
      if (clStrategyContainer == null) {
        break missingId;
      }

      id = R.id.cl_title_container;
      ConstraintLayout clTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTitleContainer == null) {
        break missingId;
      }

      id = R.id.fl_ai_strategy_container;
      FrameLayout flAiStrategyContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAiStrategyContainer == null) {
        break missingId;
      }

      id = R.id.fl_manual_strategy_container;
      FrameLayout flManualStrategyContainer = ViewBindings.findChildViewById(rootView, id);
      if (flManualStrategyContainer == null) {
        break missingId;
      }

      id = R.id.input_state;
      EditText inputState = ViewBindings.findChildViewById(rootView, id);
      if (inputState == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_kline;
      ImageView ivKline = ViewBindings.findChildViewById(rootView, id);
      if (ivKline == null) {
        break missingId;
      }

      id = R.id.iv_newer_guide;
      ImageView ivNewerGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivNewerGuide == null) {
        break missingId;
      }

      id = R.id.iv_risk;
      ImageView ivRisk = ViewBindings.findChildViewById(rootView, id);
      if (ivRisk == null) {
        break missingId;
      }

      id = R.id.iv_slide;
      ImageView ivSlide = ViewBindings.findChildViewById(rootView, id);
      if (ivSlide == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.list_tablayout;
      TabLayout listTablayout = ViewBindings.findChildViewById(rootView, id);
      if (listTablayout == null) {
        break missingId;
      }

      id = R.id.list_view_pager;
      ViewPager2 listViewPager = ViewBindings.findChildViewById(rootView, id);
      if (listViewPager == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.slide_strategy_create_mode;
      SlideToggleButton slideStrategyCreateMode = ViewBindings.findChildViewById(rootView, id);
      if (slideStrategyCreateMode == null) {
        break missingId;
      }

      id = R.id.tv_daily_change;
      TextView tvDailyChange = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyChange == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new FragmentWeldaNiaBinding((LinearLayout) rootView, clStrategyContainer, clTitleContainer, flAiStrategyContainer, flManualStrategyContainer, inputState, ivBack, ivKline, ivNewerGuide, ivRisk, ivSlide, layoutMain, listTablayout, listViewPager, pullToRefresh, slideStrategyCreateMode, tvDailyChange, tvPair);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a missing view never surfaces later as a null field despite the
    // non-null annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
