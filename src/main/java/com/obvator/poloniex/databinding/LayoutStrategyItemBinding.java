/*
 * Binds the views of the layout_strategy_item layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads inflate that layout and hand its root to bind,
 * and bind is also the entry point when the root already exists. bind looks up fifteen child views
 * by id in a fixed order and returns an instance only when every one is found. Otherwise it throws
 * a NullPointerException naming the first absent id. The root must be a LinearLayout, since bind
 * casts it before building the binding.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.LineChart;
import com.obvator.poloniex.R;

public final class LayoutStrategyItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. Unlike the child fields in the other binding classes here, it is
   * public, and getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCopy;

  /**
   * Chart widget from the com.github.mikephil.charting library, found under the id chart; bind
   * fails if the layout lacks it.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed only as View, so a caller needing a subclass must cast it itself.
   */
  @NonNull
  public final View lineWidth;

  @NonNull
  public final TextView tvArbitrage;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDrawdown;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvProfitTitle;

  @NonNull
  public final TextView tvTagBuySell;

  @NonNull
  public final TextView tvTagMultiple;

  @NonNull
  public final TextView tvUserCount;

  @NonNull
  public final TextView tvUsername;

  private LayoutStrategyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy, @NonNull LineChart chart, @NonNull ImageView ivHeader, @NonNull ImageView ivIcon, @NonNull View lineWidth, @NonNull TextView tvArbitrage, @NonNull TextView tvCode, @NonNull TextView tvDrawdown, @NonNull TextView tvName, @NonNull TextView tvProfit, @NonNull TextView tvProfitTitle, @NonNull TextView tvTagBuySell, @NonNull TextView tvTagMultiple, @NonNull TextView tvUserCount, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.chart = chart;
    this.ivHeader = ivHeader;
    this.ivIcon = ivIcon;
    this.lineWidth = lineWidth;
    this.tvArbitrage = tvArbitrage;
    this.tvCode = tvCode;
    this.tvDrawdown = tvDrawdown;
    this.tvName = tvName;
    this.tvProfit = tvProfit;
    this.tvProfitTitle = tvProfitTitle;
    this.tvTagBuySell = tvTagBuySell;
    this.tvTagMultiple = tvTagMultiple;
    this.tvUserCount = tvUserCount;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStrategyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is inflated without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStrategyItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it from
    // attaching; attaching, if asked, happens just below.
    View root = inflater.inflate(R.layout.layout_strategy_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStrategyItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the view that was not found. The return inside the block is reached only when all
    // fifteen lookups succeed.
    missingId:
    {
      // Lookups run in this fixed order, so if several ids are absent only the first one in this
      // sequence is reported.
      id = R.id.btn_copy;
      TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line_width;
      View lineWidth = ViewBindings.findChildViewById(rootView, id);
      if (lineWidth == null) {
        break missingId;
      }

      id = R.id.tv_arbitrage;
      TextView tvArbitrage = ViewBindings.findChildViewById(rootView, id);
      if (tvArbitrage == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_drawdown;
      TextView tvDrawdown = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawdown == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_profit_title;
      TextView tvProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitTitle == null) {
        break missingId;
      }

      id = R.id.tv_tag_buy_sell;
      TextView tvTagBuySell = ViewBindings.findChildViewById(rootView, id);
      if (tvTagBuySell == null) {
        break missingId;
      }

      id = R.id.tv_tag_multiple;
      TextView tvTagMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvTagMultiple == null) {
        break missingId;
      }

      id = R.id.tv_user_count;
      TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCount == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, for
      // example when bind is given a different layout's root.
      return new LayoutStrategyItemBinding((LinearLayout) rootView, btnCopy, chart, ivHeader, ivIcon, lineWidth, tvArbitrage, tvCode, tvDrawdown, tvName, tvProfit, tvProfitTitle, tvTagBuySell, tvTagMultiple, tvUserCount, tvUsername);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a missing
    // tv_code, for instance, yields a name ending in id/tv_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
