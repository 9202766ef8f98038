/*
 * Gives typed access to the fragment_otc_following_container layout: a LinearLayout root holding a
 * ConstraintLayout, a TabLayout, an ImageView and a ViewPager2. Callers inflate it, or bind an
 * existing root, and get an instance back only if all four children are found. Linking the
 * TabLayout to the ViewPager2 is not done here.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentOtcFollowingContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ConstraintLayout clTopContainer;
  @NonNull
  public final TabLayout followingTablayout;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ViewPager2 viewpager;
  /**
   * Private; only bind calls it, with views already checked for null.
   */
  private FragmentOtcFollowingContainerBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTopContainer, @NonNull TabLayout followingTablayout, @NonNull ImageView ivBack, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.clTopContainer = clTopContainer;
    this.followingTablayout = followingTablayout;
    this.ivBack = ivBack;
    this.viewpager = viewpager;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtcFollowingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, producing a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtcFollowingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; with attachToRoot true, inflate would return the
    // parent and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_otc_following_container, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtcFollowingContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id naming the missing child.
    missingId: {
      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.following_tablayout;
      TabLayout followingTablayout = ViewBindings.findChildViewById(rootView, id);
      if (followingTablayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Looked up last: if only viewpager is missing, the three earlier lookups succeed and the
      // error names viewpager.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new FragmentOtcFollowingContainerBinding((LinearLayout) rootView, clTopContainer, followingTablayout, ivBack, viewpager);
    }
    // Only the first missing ID is reported, by its resource name, for example
    // package:id/following_tablayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
