/*
 * View binding for the account activity list layout, built only through inflate. It inflates the
 * layout, optionally attaches it to the parent, then looks up the list and the empty-state text,
 * throwing a NullPointerException that names the first missing id. The layout root itself is the
 * pull-to-refresh container, so it fills both rootView and refreshLayout.
 */
package com.belbetor.securitycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.PullToRefreshLayout;
import com.belbetor.securitycenter.R;

public final class FragmentAccountActivityListBinding implements ViewBinding {
  /**
   * Holds the same object as refreshLayout.
   */
  public final PullToRefreshLayout rootView;

  public final RecyclerView list;

  public final PullToRefreshLayout refreshLayout;

  public final TextView tvEmpty;

  public FragmentAccountActivityListBinding(PullToRefreshLayout rootView,
      RecyclerView list, PullToRefreshLayout refreshLayout,
      TextView tvEmpty) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentAccountActivityListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Keeps the last id tried so the error names the view that was missing.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      // No lookup is needed because the root is the refresh layout; if the layout root is another
      // type this cast throws ClassCastException.
      PullToRefreshLayout refreshLayout = (PullToRefreshLayout) root;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(root, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentAccountActivityListBinding(refreshLayout, list,
          refreshLayout, tvEmpty);
    }
    // Reached only after a break, with id set to the list or tv_empty id that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
