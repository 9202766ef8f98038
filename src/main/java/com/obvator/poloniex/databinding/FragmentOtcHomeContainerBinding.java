/*
 * Binds the fragment_otc_home_container layout, exposing a RadioGroup, two RadioButtons and a
 * ViewPager2 beneath a LinearLayout root. bind looks up the group and each button separately, so
 * each needs its own ID in the layout. It throws for the first missing one and otherwise passes
 * the views to the private constructor.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obvator.poloniex.R;

public final class FragmentOtcHomeContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The group and its two buttons are separate fields; nothing in this class links button checks
   * to vpContent pages.
   */
  @NonNull
  public final RadioGroup rgTabs;

  @NonNull
  public final RadioButton rbC2c;

  @NonNull
  public final RadioButton rbOrders;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private; reached only from bind after every lookup returned a view.
   */
  private FragmentOtcHomeContainerBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgTabs, @NonNull RadioButton rbC2c, @NonNull RadioButton rbOrders, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.rgTabs = rgTabs;
    this.rbC2c = rbC2c;
    this.rbOrders = rbOrders;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtcHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtcHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_otc_home_container, parent, false);
    if (attachToParent) {
      // Manual attach, which throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtcHomeContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first: a layout that has none of these IDs reports rg_tabs.
      id = R.id.rg_tabs;
      RadioGroup rgTabs = ViewBindings.findChildViewById(rootView, id);
      if (rgTabs == null) {
        break missingId;
      }

      id = R.id.rb_c2c;
      RadioButton rbC2c = ViewBindings.findChildViewById(rootView, id);
      if (rbC2c == null) {
        break missingId;
      }

      id = R.id.rb_orders;
      RadioButton rbOrders = ViewBindings.findChildViewById(rootView, id);
      if (rbOrders == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentOtcHomeContainerBinding((LinearLayout) rootView, rgTabs, rbC2c, rbOrders, vpContent);
    }
    // Resolves the failed ID to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
