/*
 * Binds the views of the futures calculator screen layout: a ConstraintLayout, a DrawerLayout, a
 * FrameLayout, a close ImageView, a TabLayout, a symbol TextView and a ViewPager2. inflate creates
 * R.layout.fragment_future_calculator and passes its root to bind. bind looks up seven ids in
 * order and throws a NullPointerException naming the first one missing. All fields are public and
 * final. The class only stores references and attaches no listeners, adapters or tab mediators.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class FragmentFutureCalculatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Found among the root's descendants, so it is a nested view and not the root itself; the root
   * is the LinearLayout in rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCurrentSymbol;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentFutureCalculatorBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flLeft, @NonNull ImageView ivClose, @NonNull TabLayout tabLayout, @NonNull TextView tvCurrentSymbol, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.drawerLayout = drawerLayout;
    this.flLeft = flLeft;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.tvCurrentSymbol = tvCurrentSymbol;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is not annotated, yet attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentFutureCalculatorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root instead of parent; the
    // optional add follows separately.
    View root = inflater.inflate(R.layout.fragment_future_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureCalculatorBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cl_root, drawer_layout, fl_left, iv_close, tab_layout, tv_current_symbol,
    // viewpager. A break leaves id at the first failing entry, and the views after it are not
    // searched.
    missingId:
    {
      id = R.id.cl_root;
      // The generic lookup result is cast to ConstraintLayout on assignment. A view with this id
      // of another class throws ClassCastException here rather than producing null.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_current_symbol;
      TextView tvCurrentSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSymbol == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws ClassCastException. The arguments follow the
      // constructor's parameter order.
      return new FragmentFutureCalculatorBinding((LinearLayout) rootView, clRoot, drawerLayout, flLeft, ivClose, tabLayout, tvCurrentSymbol, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException with the resource name, not as a null field. A
    // binding that is returned never holds a null reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
