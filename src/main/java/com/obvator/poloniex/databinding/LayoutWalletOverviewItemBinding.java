/*
 * Binds the layout_wallet_overview_item layout, giving typed access to an amount text, a divider,
 * an icon, a percent text and a title under a LinearLayout root. Only the three-argument inflate
 * overload exists, so callers must always pass a parent, which may be null, and an attach flag.
 * That overload inflates the layout and hands its root to bind. bind requires all five children
 * and otherwise throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class LayoutWalletOverviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Typed as a plain View, so only generic View operations are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView percent;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind builds instances, after confirming each view is non-null.
   */
  private LayoutWalletOverviewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull View divider, @NonNull ImageView icon, @NonNull TextView percent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.divider = divider;
    this.icon = icon;
    this.percent = percent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_wallet_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletOverviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, on a break, the error path knows which view was
    // missing.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five views were found. The cast requires the root to be a LinearLayout.
      return new LayoutWalletOverviewItemBinding((LinearLayout) rootView, amount, divider, icon,
          percent, title);
    }
    // Resolves the missing id to its resource name, e.g. a layout without the title view yields a
    // name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
