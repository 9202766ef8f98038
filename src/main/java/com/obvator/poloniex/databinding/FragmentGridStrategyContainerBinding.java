/*
 * Exposes the views of the fragment_grid_strategy_container layout: a top ConstraintLayout with a
 * back icon, a DrawerLayout, a left FrameLayout, a TabLayout and a ViewPager2. inflate builds the
 * tree and passes its root to bind. bind resolves six children by ID in a fixed order and throws
 * on the first one missing, so every field of a returned instance is set and never changes
 * afterwards.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class FragmentGridStrategyContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTopContainer;

  /**
   * Bound only as a reference; opening or closing the drawer, and what flLeft holds, is left to
   * the caller.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final TabLayout gridTablayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so instances come only from bind once all six lookups have succeeded.
   */
  private FragmentGridStrategyContainerBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTopContainer, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flLeft, @NonNull TabLayout gridTablayout, @NonNull ImageView ivBack, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.drawerLayout = drawerLayout;
    this.flLeft = flLeft;
    this.gridTablayout = gridTablayout;
    this.ivBack = ivBack;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridStrategyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGridStrategyContainerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_grid_strategy_container, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridStrategyContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the first missing view's ID, and later
    // lookups are skipped.
    missingId:
    {
      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fl_left;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.grid_tablayout;
      TabLayout gridTablayout = ViewBindings.findChildViewById(rootView, id);
      if (gridTablayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout; any other root type throws ClassCastException.
      return new FragmentGridStrategyContainerBinding((LinearLayout) rootView, clTopContainer, drawerLayout, flLeft, gridTablayout, ivBack, viewpager);
    }
    // getResourceName turns the missing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
