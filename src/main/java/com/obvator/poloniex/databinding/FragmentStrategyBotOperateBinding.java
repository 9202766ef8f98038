/*
 * Binds fragment_strategy_bot_operate, a PullToRefreshLayout root containing one ProgressListView.
 * The constructor is private, so instances come only from bind, either directly on an existing
 * tree or through inflate. bind throws NullPointerException naming the list id when that child is
 * absent.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.obvator.poloniex.widget.ProgressListView;
import com.velrivex.design.view.PullToRefreshLayout;

public final class FragmentStrategyBotOperateBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshLayout rootView;

  @NonNull
  public final ProgressListView list;

  /**
   * Private, so bind is the only way to build an instance, and it ensures the list exists first.
   */
  private FragmentStrategyBotOperateBinding(@NonNull PullToRefreshLayout rootView, @NonNull ProgressListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStrategyBotOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyBotOperateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; attaching is done by the explicit addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_strategy_bot_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStrategyBotOperateBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.list;
      // Searches below the root only, so the list must be a descendant of the root, not the root
      // itself.
      ProgressListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a PullToRefreshLayout.
      return new FragmentStrategyBotOperateBinding((PullToRefreshLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
