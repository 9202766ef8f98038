/*
 * Binds the ct_order_detail_fragment layout to typed fields, so callers reach its fifteen child
 * views without repeated lookups. Callers get an instance only through inflate or bind. inflate
 * builds the view tree from the layout and hands the root to bind. bind looks up every required
 * child by ID and passes all of them to the private constructor, or throws a NullPointerException
 * naming the first one absent. The root must be a LinearLayout, because bind casts it.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;

public final class CtOrderDetailFragmentBinding implements ViewBinding {
  /**
   * The root of the inflated layout, which getRoot also returns. Unlike the child fields, it is
   * not found by ID: it is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView avgPriceText;

  @NonNull
  public final TextView filledText;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout layoutManager;

  @NonNull
  public final View loading;

  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sideText;

  @NonNull
  public final PullToRefreshLayout stateView;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final Toolbar toolbarContainer;

  /**
   * Takes the toolbar before the error text, which differs from the order of the field
   * declarations. bind passes its arguments in this constructor order, so a new view must go in
   * the same position in both places.
   */
  private CtOrderDetailFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull TextView avgPriceText, @NonNull TextView filledText, @NonNull ImageView ivError, @NonNull LinearLayout layoutManager, @NonNull View loading, @NonNull View loadingView, @NonNull TextView priceText, @NonNull RecyclerView recyclerView, @NonNull TextView sideText, @NonNull PullToRefreshLayout stateView, @NonNull TextView symbolText, @NonNull TextView timeText, @NonNull Toolbar toolbarContainer, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.avgPriceText = avgPriceText;
    this.filledText = filledText;
    this.ivError = ivError;
    this.layoutManager = layoutManager;
    this.loading = loading;
    this.loadingView = loadingView;
    this.priceText = priceText;
    this.recyclerView = recyclerView;
    this.sideText = sideText;
    this.stateView = stateView;
    this.symbolText = symbolText;
    this.timeText = timeText;
    this.toolbarContainer = toolbarContainer;
    this.tvError = tvError;
  }

  /**
   * Returns the same LinearLayout that bind received, so the binding and its caller share one view
   * tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater drops the root's layout_ attributes because it has
   * no container to build layout parameters from.
   */
  @NonNull
  public static CtOrderDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtOrderDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so a non-null parent only supplies layout
    // parameters for the root. Attaching happens separately below, so bind gets the layout's own
    // root rather than the parent that LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.ct_order_detail_fragment, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CtOrderDetailFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when one fails it still holds the ID that was not found and the
    // error can name it.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path. Finding every view in turn is the only way to reach the return.
    missingId:
    {
      id = R.id.amount_text;
      // findChildViewById searches the views beneath rootView and yields null when none has this
      // ID, for example when a layout variant omits amount_text.
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.avg_price_text;
      TextView avgPriceText = ViewBindings.findChildViewById(rootView, id);
      if (avgPriceText == null) {
        break missingId;
      }

      id = R.id.filled_text;
      TextView filledText = ViewBindings.findChildViewById(rootView, id);
      if (filledText == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.layout_manager;
      LinearLayout layoutManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutManager == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.side_text;
      TextView sideText = ViewBindings.findChildViewById(rootView, id);
      if (sideText == null) {
        break missingId;
      }

      id = R.id.state_view;
      PullToRefreshLayout stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.symbol_text;
      TextView symbolText = ViewBindings.findChildViewById(rootView, id);
      if (symbolText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      Toolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for instance when
      // bind is handed the root of another layout.
      return new CtOrderDetailFragmentBinding((LinearLayout) rootView, amountText, avgPriceText, filledText, ivError, layoutManager, loading, loadingView, priceText, recyclerView, sideText, stateView, symbolText, timeText, toolbarContainer, tvError);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
