/*
 * Provides typed handles on the fragment_futures_grid layout: a header with back, chart, intro and
 * market icons and pair and price labels, a chart FrameLayout, a tab RadioGroup with two
 * RadioButtons, and a ViewPager2 for content. inflate builds the tree and passes its root to bind.
 * bind looks up eleven children in a fixed order and throws on the first missing one, so a
 * returned instance always has every field set. The root stays private behind getRoot, and the
 * fields stay tied to that one tree.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obvator.poloniex.R;

public final class FragmentFuturesGridBinding implements ViewBinding {
  /**
   * Private, so callers get the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * A FrameLayout container, distinct from the ivChart icon; the binding only exposes it and puts
   * nothing into it.
   */
  @NonNull
  public final FrameLayout flChart;

  @NonNull
  public final ImageView ivChart;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView ivMarket;

  /**
   * Both RadioButtons are bound on their own as well as through rgTab, so callers can act on a
   * single tab without searching the group.
   */
  @NonNull
  public final RadioButton rbAiStrategy;

  @NonNull
  public final RadioButton rbCreate;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final TextView tvPair;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private; only bind creates instances, after checking each view exists.
   */
  private FragmentFuturesGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull FrameLayout flChart, @NonNull ImageView ivChart, @NonNull ImageView ivIntro, @NonNull ImageView ivMarket, @NonNull RadioButton rbAiStrategy, @NonNull RadioButton rbCreate, @NonNull RadioGroup rgTab, @NonNull TextView tvPair, @NonNull TextView tvPrice, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.flChart = flChart;
    this.ivChart = ivChart;
    this.ivIntro = ivIntro;
    this.ivMarket = ivMarket;
    this.rbAiStrategy = rbAiStrategy;
    this.rbCreate = rbCreate;
    this.rgTab = rgTab;
    this.tvPair = tvPair;
    this.tvPrice = tvPrice;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuturesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuturesGridBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the choice of attaching to the flag below; the
    // parent is used only for layout params here.
    View root = inflater.inflate(R.layout.fragment_futures_grid, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuturesGridBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the first missing view's ID; lookups
    // after it are skipped.
    missingId:
    {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.fl_chart;
      FrameLayout flChart = ViewBindings.findChildViewById(rootView, id);
      if (flChart == null) {
        break missingId;
      }

      id = R.id.iv_chart;
      ImageView ivChart = ViewBindings.findChildViewById(rootView, id);
      if (ivChart == null) {
        break missingId;
      }

      id = R.id.iv_intro;
      ImageView ivIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.iv_market;
      ImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivMarket == null) {
        break missingId;
      }

      id = R.id.rb_ai_strategy;
      RadioButton rbAiStrategy = ViewBindings.findChildViewById(rootView, id);
      if (rbAiStrategy == null) {
        break missingId;
      }

      id = R.id.rb_create;
      RadioButton rbCreate = ViewBindings.findChildViewById(rootView, id);
      if (rbCreate == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      // The group is checked after its two buttons, so if everything under it is missing, the
      // error names rb_ai_strategy first.
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // Looked up last, so a missing pager is reported only when every earlier view was found.
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentFuturesGridBinding((LinearLayout) rootView, ivBack, flChart, ivChart, ivIntro, ivMarket, rbAiStrategy, rbCreate, rgTab, tvPair, tvPrice, vpContent);
    }
    // Turns the int ID into its package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
