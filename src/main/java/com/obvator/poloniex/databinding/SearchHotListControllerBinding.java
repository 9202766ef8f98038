/*
 * Inflates search_hot_list_controller and requires list, scroll_view and tv_empty children in that
 * order, keeping list and scrollView with the ConstraintLayout root. The single inflate method
 * does both inflation and lookup, so there is no way to bind a view inflated elsewhere.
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

public final class SearchHotListControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView scrollView;

  public SearchHotListControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.list = list;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotListControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when attachToParent is true, in which case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.search_hot_list_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // A break leaves id on the first missing view, for example R.id.list if list is absent, and
      // getResourceName reports that name.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      // tv_empty must be present but is not stored in the binding.
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(root, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new SearchHotListControllerBinding((ConstraintLayout) root, list, scrollView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
