/*
 * Binds the fragment_strategy_detail layout: an ImageView and eight TextViews under a LinearLayout
 * root. inflate creates the tree, and bind looks each child up by id in a fixed order. bind builds
 * the binding only when all nine are found, and throws a NullPointerException naming the first
 * absent id otherwise.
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
import com.obvator.poloniex.R;

public final class FragmentStrategyDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final TextView tvStrategyName;

  @NonNull
  public final TextView tvTagBuySell;

  @NonNull
  public final TextView tvTagMultiple;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no field holds null.
   */
  private FragmentStrategyDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvCreateTime, @NonNull TextView tvFollower, @NonNull TextView tvName, @NonNull TextView tvPriceRange, @NonNull TextView tvStrategyName, @NonNull TextView tvTagBuySell, @NonNull TextView tvTagMultiple, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvCreateTime = tvCreateTime;
    this.tvFollower = tvFollower;
    this.tvName = tvName;
    this.tvPriceRange = tvPriceRange;
    this.tvStrategyName = tvStrategyName;
    this.tvTagBuySell = tvTagBuySell;
    this.tvTagMultiple = tvTagMultiple;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; attaching is done
    // by hand just below.
    View root = inflater.inflate(R.layout.fragment_strategy_detail, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search beneath rootView, so it has to be the root of this layout, and it is cast to
   * LinearLayout at the end.
   */
  @NonNull
  public static FragmentStrategyDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below jumps past the return to the error path, with id still set to
    // the view just sought.
    missingId:
    {
      // iv_back is tried first, so it is the reported id whenever it is missing, regardless of the
      // others.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_follower;
      TextView tvFollower = ViewBindings.findChildViewById(rootView, id);
      if (tvFollower == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price_range;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.tv_strategy_name;
      TextView tvStrategyName = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyName == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so a missing child is reported before a wrong
      // root type would throw.
      return new FragmentStrategyDetailBinding((LinearLayout) rootView, ivBack, tvCreateTime, tvFollower, tvName, tvPriceRange, tvStrategyName, tvTagBuySell, tvTagMultiple, tvTime);
    }
    // getResourceName converts the numeric id into a readable resource name for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
