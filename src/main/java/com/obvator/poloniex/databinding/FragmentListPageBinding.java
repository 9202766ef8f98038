/*
 * Binds the fragment_list_page layout, whose root is itself a PullToRefreshLayout. inflate looks
 * up the hint icon, the hint container, the recycler and the hint text in that order, then passes
 * the root twice to the constructor, so rootView and pullToRefresh refer to the same object. A
 * missing child makes inflate throw NullPointerException naming the first absent id.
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

import com.velrivex.design.view.PullToRefreshLayout;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView;

public final class FragmentListPageBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshLayout rootView;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final PullToRefreshLayout pullToRefresh;

  @NonNull
  public final LoadMoreRecyclerView recycler;

  @NonNull
  public final TextView hintText;

  /**
   * The parameter order differs from the field order: rootView comes fourth, after hintText, so
   * positional calls must follow this signature.
   */
  public FragmentListPageBinding(@NonNull ImageView hintIcon, @NonNull LinearLayout hintContainer,
      @NonNull TextView hintText, @NonNull PullToRefreshLayout rootView,
      @NonNull PullToRefreshLayout pullToRefresh, @NonNull LoadMoreRecyclerView recycler) {
    // rootView and pullToRefresh are separate parameters, and inflate fills both with the same
    // root view.
    this.rootView = rootView;
    this.hintIcon = hintIcon;
    this.hintContainer = hintContainer;
    this.pullToRefresh = pullToRefresh;
    this.recycler = recycler;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListPageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params; the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the id of the lookup in progress, so after a break it identifies the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.iv_hint;
      ImageView hintIcon = ViewBindings.findChildViewById(root, id);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.ll_hint_container;
      LinearLayout hintContainer = ViewBindings.findChildViewById(root, id);
      if (hintContainer == null) {
        break missingId;
      }

      // The pull-to-refresh view is the root itself, which findChildViewById would not match
      // because it searches only descendants, so it is taken by a cast; a root of another type
      // fails here with ClassCastException.
      PullToRefreshLayout pullToRefresh = (PullToRefreshLayout) root;

      id = R.id.recycler;
      LoadMoreRecyclerView recycler = ViewBindings.findChildViewById(root, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(root, id);
      if (hintText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: hint text in third place, then the root twice,
      // first as rootView and then as pullToRefresh.
      return new FragmentListPageBinding(hintIcon, hintContainer, hintText, pullToRefresh,
          pullToRefresh, recycler);
    }
    // For example, if the recycler was absent, id is still R.id.recycler here and the message ends
    // with its resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
