/*
 * Inflates the list controller layout and exposes its ConstraintLayout root, a RecyclerView, a
 * NestedScrollView and an empty-state TextView. A single inflate method does everything in
 * sequence. It inflates detached, optionally attaches, then looks up each child and throws a
 * NullPointerException naming the first absent ID.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/** The view binding for the R.layout.list_controller resource. */
public final class ListControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Looked up by R.id.tv_empty, an ID that differs from the field name.
   */
  @NonNull
  public final TextView emptyView;

  public ListControllerBinding(@NonNull final ConstraintLayout root,
      @NonNull final RecyclerView list, @NonNull final NestedScrollView scrollView,
      @NonNull final TextView emptyView) {
    this.root = root;
    this.list = list;
    this.scrollView = scrollView;
    this.emptyView = emptyView;
  }

  @NonNull
  public static ListControllerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false.
    final View rootView = inflater.inflate(R.layout.list_controller, parent, false);
    // Attachment happens before the child lookups, so if a lookup throws, the root has already
    // been added to the parent. A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Lookups run in the order list, scroll_view, tv_empty, and the first one that is missing
    // decides the error message. For example, if both list and tv_empty are absent, the message
    // names R.id.list.
    final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
    if (list == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_view);
    if (scrollView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.scroll_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_empty);
    if (emptyView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.tv_empty);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ListControllerBinding((ConstraintLayout) rootView, list, scrollView, emptyView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
