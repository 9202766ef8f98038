/*
 * Binds fragment_welda_nia_running_strategy, a ConstraintLayout root with one RecyclerView under
 * the id list. inflate builds the tree and hands it to bind, which looks up list among the root's
 * descendants and throws NullPointerException with that id's resource name if it is absent. The
 * constructor is public, so callers may also build a binding from views they supply, without that
 * check.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * getRoot returns the ConstraintLayout, never the list.
 */
public final class FragmentWeldaNiaRunningStrategyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  public FragmentWeldaNiaRunningStrategyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list) {
    // Stores whatever views are passed; bind is the path that verifies the list exists before
    // calling this.
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeldaNiaRunningStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeldaNiaRunningStrategyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout params here; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_welda_nia_running_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeldaNiaRunningStrategyBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.list;
      // Returns null when no descendant of the root carries the list id, and that null triggers
      // the break below.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentWeldaNiaRunningStrategyBinding((ConstraintLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
