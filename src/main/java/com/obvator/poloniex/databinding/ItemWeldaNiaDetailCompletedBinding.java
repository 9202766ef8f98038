/*
 * Binds item_welda_nia_detail_completed, a LinearLayout whose fifteen named children are two group
 * views, an arrow image and text views. The text views show a date, profits, and paired from/to
 * side, price and fee values with their titles. inflate creates the tree and bind resolves every
 * child by id, producing a binding only when all fifteen exist and otherwise throwing with the
 * first missing id. rootView is public here, so it can be read directly or through getRoot.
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

public final class ItemWeldaNiaDetailCompletedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * groupContent and groupTo are typed as plain View, so only View methods such as setVisibility
   * are available without a cast.
   */
  @NonNull
  public final View groupContent;

  @NonNull
  public final View groupTo;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFeeFrom;

  @NonNull
  public final TextView tvFeeFromTitle;

  @NonNull
  public final TextView tvFeeTo;

  @NonNull
  public final TextView tvFeeToTitle;

  @NonNull
  public final TextView tvPriceFrom;

  @NonNull
  public final TextView tvPriceFromTitle;

  @NonNull
  public final TextView tvPriceTo;

  @NonNull
  public final TextView tvPriceToTitle;

  @NonNull
  public final TextView tvProfits;

  @NonNull
  public final TextView tvSideFrom;

  @NonNull
  public final TextView tvSideTo;

  /**
   * The constructor is private, so instances come only from bind, which passes only views it has
   * checked are non-null.
   */
  private ItemWeldaNiaDetailCompletedBinding(@NonNull LinearLayout rootView, @NonNull View groupContent, @NonNull View groupTo, @NonNull ImageView ivArrow, @NonNull TextView tvDate, @NonNull TextView tvFeeFrom, @NonNull TextView tvFeeFromTitle, @NonNull TextView tvFeeTo, @NonNull TextView tvFeeToTitle, @NonNull TextView tvPriceFrom, @NonNull TextView tvPriceFromTitle, @NonNull TextView tvPriceTo, @NonNull TextView tvPriceToTitle, @NonNull TextView tvProfits, @NonNull TextView tvSideFrom, @NonNull TextView tvSideTo) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.groupTo = groupTo;
    this.ivArrow = ivArrow;
    this.tvDate = tvDate;
    this.tvFeeFrom = tvFeeFrom;
    this.tvFeeFromTitle = tvFeeFromTitle;
    this.tvFeeTo = tvFeeTo;
    this.tvFeeToTitle = tvFeeToTitle;
    this.tvPriceFrom = tvPriceFrom;
    this.tvPriceFromTitle = tvPriceFromTitle;
    this.tvPriceTo = tvPriceTo;
    this.tvPriceToTitle = tvPriceToTitle;
    this.tvProfits = tvProfits;
    this.tvSideFrom = tvSideFrom;
    this.tvSideTo = tvSideTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeldaNiaDetailCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no parent-specific LayoutParams until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeldaNiaDetailCompletedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind receives the item root. The parent,
    // when given, still shapes the root's LayoutParams. An attachToParent of true with no parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_welda_nia_detail_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeldaNiaDetailCompletedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each stores its id first, so a break lands below with id
    // naming the first absent view. For example, a layout lacking tv_fee_to but having the six
    // views checked before it reports tv_fee_to even if later ids are also missing.
    missingId:
    {
      id = R.id.group_content;
      View groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.group_to;
      View groupTo = ViewBindings.findChildViewById(rootView, id);
      if (groupTo == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_fee_from;
      TextView tvFeeFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeFrom == null) {
        break missingId;
      }

      id = R.id.tv_fee_from_title;
      TextView tvFeeFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeFromTitle == null) {
        break missingId;
      }

      id = R.id.tv_fee_to;
      TextView tvFeeTo = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTo == null) {
        break missingId;
      }

      id = R.id.tv_fee_to_title;
      TextView tvFeeToTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeToTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_from;
      TextView tvPriceFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceFrom == null) {
        break missingId;
      }

      id = R.id.tv_price_from_title;
      TextView tvPriceFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceFromTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_to;
      TextView tvPriceTo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTo == null) {
        break missingId;
      }

      id = R.id.tv_price_to_title;
      TextView tvPriceToTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceToTitle == null) {
        break missingId;
      }

      id = R.id.tv_profits;
      TextView tvProfits = ViewBindings.findChildViewById(rootView, id);
      if (tvProfits == null) {
        break missingId;
      }

      id = R.id.tv_side_from;
      TextView tvSideFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvSideFrom == null) {
        break missingId;
      }

      id = R.id.tv_side_to;
      TextView tvSideTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSideTo == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new ItemWeldaNiaDetailCompletedBinding((LinearLayout) rootView, groupContent, groupTo, ivArrow, tvDate, tvFeeFrom, tvFeeFromTitle, tvFeeTo, tvFeeToTitle, tvPriceFrom, tvPriceFromTitle, tvPriceTo, tvPriceToTitle, tvProfits, tvSideFrom, tvSideTo);
    }
    // The message is built from the resource entry name, not the raw int, so the missing id is
    // readable in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
