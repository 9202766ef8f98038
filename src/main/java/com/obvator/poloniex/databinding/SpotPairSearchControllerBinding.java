/*
 * Holds direct references to the views of the spot_pair_search_controller layout so callers skip
 * repeated lookups. inflate builds the layout, optionally adds it to parent, then resolves six
 * child ids in a fixed order and passes them with the root to the constructor. The first id that
 * can't be found ends the search and is reported by its resource name in a NullPointerException.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class SpotPairSearchControllerBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in inflate requires the layout's top view to be a
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  /**
   * Made by handing the found error_container view to RecyclerStatusHeadBinding.bind before the
   * remaining five lookups run.
   */
  public final RecyclerStatusHeadBinding errorContainer;

  public final EditText etSearch;

  public final ImageView ivClearIcon;

  public final RecyclerView recyclerView;

  public final TextView tvCancel;

  public final TextView tvPairList;

  public SpotPairSearchControllerBinding(ConstraintLayout rootView,
      RecyclerStatusHeadBinding errorContainer, EditText etSearch,
      ImageView ivClearIcon, RecyclerView recyclerView,
      TextView tvCancel, TextView tvPairList) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.etSearch = etSearch;
    this.ivClearIcon = ivClearIcon;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvPairList = tvPairList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SpotPairSearchControllerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the layout's own top view and not parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.spot_pair_search_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.error_container;
      // findChildViewById searches the root's descendants. A view with this id but another class
      // fails with ClassCastException at the assignment rather than returning null.
      View errorContainer = ViewBindings.findChildViewById(root, id);
      if (errorContainer == null) {
        break missingId;
      }
      RecyclerStatusHeadBinding binding_errorContainer = RecyclerStatusHeadBinding.bind(errorContainer);

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(root, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_icon;
      ImageView ivClearIcon = ViewBindings.findChildViewById(root, id);
      if (ivClearIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(root, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_pair_list;
      TextView tvPairList = ViewBindings.findChildViewById(root, id);
      if (tvPairList == null) {
        break missingId;
      }

      return new SpotPairSearchControllerBinding((ConstraintLayout) root, binding_errorContainer,
          etSearch, ivClearIcon, recyclerView, tvCancel, tvPairList);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, for
    // the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
