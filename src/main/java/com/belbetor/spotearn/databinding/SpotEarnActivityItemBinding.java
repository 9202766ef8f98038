/*
 * View binding for one spot earn activity row, a LinearLayout of text fields for amount, title,
 * auto subscribe, creation time, duration, mechanism, product name and product type. inflate
 * creates the row without attaching it. bind checks eleven child IDs in order and throws on the
 * first missing one, while the constructor keeps nine of those views plus the root.
 */
package com.belbetor.spotearn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.spotearn.R;

public final class SpotEarnActivityItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView autoSubscribable;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView durationDays;

  /**
   * Container of the duration text; unlike amountLayout and mechanismLayout, it is kept as a
   * field.
   */
  @NonNull
  public final LinearLayout durationDaysLayout;

  @NonNull
  public final TextView mechanism;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productType;

  public SpotEarnActivityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView amountTitle, @NonNull TextView autoSubscribable,
      @NonNull TextView createTime, @NonNull TextView durationDays,
      @NonNull LinearLayout durationDaysLayout, @NonNull TextView mechanism,
      @NonNull TextView productName, @NonNull TextView productType) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountTitle = amountTitle;
    this.autoSubscribable = autoSubscribable;
    this.createTime = createTime;
    this.durationDays = durationDays;
    this.durationDaysLayout = durationDaysLayout;
    this.mechanism = mechanism;
    this.productName = productName;
    this.productType = productType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotEarnActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // attachToRoot is false and nothing here adds the view to parent, so the caller must attach
    // it; parent only supplies layout params.
    View root = inflater.inflate(R.layout.spot_earn_activity_item, parent, false);
    return bind(root);
  }

  @NonNull
  public static SpotEarnActivityItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the success path; every lookup stores its ID first, so a break
    // leaves id at the first absent view, which the message after the block then names.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // amount_layout must exist for binding to succeed, yet it is not passed to the constructor;
      // removing it from the layout would still make bind throw.
      id = R.id.amount_layout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amount_title;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.auto_subscribable;
      TextView autoSubscribable = ViewBindings.findChildViewById(rootView, id);
      if (autoSubscribable == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.duration_days;
      TextView durationDays = ViewBindings.findChildViewById(rootView, id);
      if (durationDays == null) {
        break missingId;
      }

      id = R.id.duration_days_layout;
      LinearLayout durationDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationDaysLayout == null) {
        break missingId;
      }

      id = R.id.mechanism;
      TextView mechanism = ViewBindings.findChildViewById(rootView, id);
      if (mechanism == null) {
        break missingId;
      }

      // As with amount_layout, mechanism_layout is required but not stored.
      id = R.id.mechanism_layout;
      LinearLayout mechanismLayout = ViewBindings.findChildViewById(rootView, id);
      if (mechanismLayout == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout whose root is another type
      // throws ClassCastException here.
      return new SpotEarnActivityItemBinding((LinearLayout) rootView, amount, amountTitle,
          autoSubscribable, createTime, durationDays, durationDaysLayout, mechanism, productName,
          productType);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; for
    // example, a missing create_time view yields a message ending in the package-qualified
    // id/create_time name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
