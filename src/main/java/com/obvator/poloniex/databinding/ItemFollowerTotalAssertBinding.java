/*
 * Binds the item_follower_total_assert layout: a LinearLayout root holding a total-asset text
 * view, an order-history image and two FrameLayouts. inflate creates the tree and hands it to
 * bind. bind fetches the four children in declaration order and either returns a fully populated
 * holder or throws a NullPointerException naming the first missing id.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemFollowerTotalAssertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvTotalAsset;

  @NonNull
  public final ImageView ivOrderHistory;

  @NonNull
  public final FrameLayout flTransfer;

  @NonNull
  public final FrameLayout flOrderHistory;
  /**
   * Assignments run in reverse of the parameter list. Each one is by name, so only the argument
   * order in bind's constructor call matters.
   */
  private ItemFollowerTotalAssertBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotalAsset, @NonNull ImageView ivOrderHistory, @NonNull FrameLayout flTransfer, @NonNull FrameLayout flOrderHistory) {
    this.rootView = rootView;
    this.flOrderHistory = flOrderHistory;
    this.flTransfer = flTransfer;
    this.ivOrderHistory = ivOrderHistory;
    this.tvTotalAsset = tvTotalAsset;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerTotalAssertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowerTotalAssertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView is called separately. So the returned binding
    // always wraps the inflated item root, not the parent.
    View root = inflater.inflate(R.layout.item_follower_total_assert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerTotalAssertBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tv_total_asset, iv_order_history, fl_transfer, fl_order_history. If fl_transfer
    // is absent, id holds fl_transfer at the break and fl_order_history is never searched.
    missingId: {
      id = R.id.tv_total_asset;
      TextView tvTotalAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAsset == null) {
        break missingId;
      }

      id = R.id.iv_order_history;
      ImageView ivOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderHistory == null) {
        break missingId;
      }

      id = R.id.fl_transfer;
      FrameLayout flTransfer = ViewBindings.findChildViewById(rootView, id);
      if (flTransfer == null) {
        break missingId;
      }

      id = R.id.fl_order_history;
      FrameLayout flOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (flOrderHistory == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type in the layout would throw a
      // ClassCastException here.
      return new ItemFollowerTotalAssertBinding((LinearLayout) rootView, tvTotalAsset, ivOrderHistory, flTransfer, flOrderHistory);
    }
    // Only a break reaches this point, and id is always set just before each lookup, so it names
    // the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
