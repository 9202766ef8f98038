/*
 * Binds the slide_future_allmarkets_controller layout's top container, sort container, tab strip,
 * search container, search input, clear control and pager to typed fields. Both inflate overloads
 * lead to bind, which checks the seven children in order and throws on the first absent one, so
 * every field of a returned binding refers to a found view. The root field is public here, so
 * callers can reach it directly as well as through getRoot.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;

public final class SlideFutureAllmarketsControllerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final FrameLayout sortContainer;

  @NonNull
  public final TabLayout tabs;

  /**
   * Declared as a plain View, so the lookup accepts whatever view class the layout uses for the
   * clear control.
   */
  @NonNull
  public final View viewSearchClearBtn;

  @NonNull
  public final FrameLayout viewSearchContainer;

  @NonNull
  public final EditText viewSearchInput;

  @NonNull
  public final ViewPager viewpager;

  private SlideFutureAllmarketsControllerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTopContainer, @NonNull FrameLayout sortContainer, @NonNull TabLayout tabs, @NonNull View viewSearchClearBtn, @NonNull FrameLayout viewSearchContainer, @NonNull EditText viewSearchInput, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.llTopContainer = llTopContainer;
    this.sortContainer = sortContainer;
    this.tabs = tabs;
    this.viewSearchClearBtn = viewSearchClearBtn;
    this.viewSearchContainer = viewSearchContainer;
    this.viewSearchInput = viewSearchInput;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideFutureAllmarketsControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideFutureAllmarketsControllerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root itself, which
    // is what bind needs; attaching happens afterwards only when asked, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.slide_future_allmarkets_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideFutureAllmarketsControllerBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup that is under way, so a break reports the right view; for
    // example, a missing sort_container means only ll_top_container was found, and the throw reads
    // R.id.sort_container.
    missingId:
    {
      id = R.id.ll_top_container;
      LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.sort_container;
      FrameLayout sortContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_search_clear_btn;
      View viewSearchClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchClearBtn == null) {
        break missingId;
      }

      id = R.id.view_search_container;
      FrameLayout viewSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchContainer == null) {
        break missingId;
      }

      id = R.id.view_search_input;
      EditText viewSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchInput == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the seven children are passed in
      // the constructor's parameter order.
      return new SlideFutureAllmarketsControllerBinding((LinearLayout) rootView, llTopContainer, sortContainer, tabs, viewSearchClearBtn, viewSearchContainer, viewSearchInput, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
