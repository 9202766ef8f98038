/*
 * Binds the layout R.layout.trade_assets_list_controller to typed fields. Four of them are plain
 * views. The fifth, layoutEmpty, is a nested binding built by ItemOpenOrderEmptyBinding.bind from
 * the view found under layout_empty. bind stops at the first id not found and throws a
 * NullPointerException naming it.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TradeAssetsListControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView emptyView;
  /**
   * Holds a nested binding rather than a view. Its views are reached through its own fields.
   */
  @NonNull
  public final ItemOpenOrderEmptyBinding layoutEmpty;
  /**
   * list and recyclerView are two distinct RecyclerViews under different ids. Each needs its own
   * adapter and layout manager before it shows items.
   */
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * A NestedScrollView from androidx. It must be that class or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;
  private TradeAssetsListControllerBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView, @NonNull ItemOpenOrderEmptyBinding layoutEmpty, @NonNull RecyclerView list, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutEmpty = layoutEmpty;
    this.list = list;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static TradeAssetsListControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeAssetsListControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root. bind needs that root,
    // not the parent.
    View root = inflater.inflate(R.layout.trade_assets_list_controller, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeAssetsListControllerBinding bind(@NonNull View rootView) {
    // Names the id under search, so a failed lookup can be reported.
    int id;
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // The view found under layout_empty is kept as a plain View and handed to the nested bind.
      // Its root class is not checked here.
      View layoutEmptyRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyRoot == null) {
        break missingId;
      }
      // The nested bind runs before list, recycler_view and scroll_view are checked. If one of
      // those is then missing, this nested binding is discarded, and any exception the nested bind
      // throws passes out of this method unchanged.
      ItemOpenOrderEmptyBinding layoutEmpty = ItemOpenOrderEmptyBinding.bind(layoutEmptyRoot);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeds.
      return new TradeAssetsListControllerBinding((LinearLayout) rootView, emptyView, layoutEmpty, list, recyclerView, scrollView);
    }
    // A missing scroll_view, for example, yields a message ending in id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
