/*
 * Binds the earn recommendation section: two included recommendation cards, a ViewPager2 and a
 * PoloIndicator under a ConstraintLayout root. bind finds each card's root view by ID and hands it
 * to LayoutEarnProductRecommendBinding.bind, so the two nested bindings are built inside this one.
 * The pager and indicator are found directly. Either inflate overload ends in bind after inflating
 * R.layout.layout_earn_recommend.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PoloIndicator;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutEarnRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the first included card, so its inner views are reached through this
   * field rather than by searching the root.
   */
  @NonNull
  public final LayoutEarnProductRecommendBinding layoutRecommend1;

  @NonNull
  public final LayoutEarnProductRecommendBinding layoutRecommend2;

  @NonNull
  public final ViewPager2 vpNewUser;

  @NonNull
  public final PoloIndicator indicator;

  private LayoutEarnRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutEarnProductRecommendBinding layoutRecommend1, @NonNull LayoutEarnProductRecommendBinding layoutRecommend2, @NonNull ViewPager2 vpNewUser, @NonNull PoloIndicator indicator) {
    this.rootView = rootView;
    this.layoutRecommend1 = layoutRecommend1;
    this.layoutRecommend2 = layoutRecommend2;
    this.vpNewUser = vpNewUser;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEarnRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEarnRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root passed to bind is this section itself; it is added to parent
    // afterward only when requested.
    View root = inflater.inflate(R.layout.layout_earn_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEarnRecommendBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup of an included card's root breaks here with id naming that card's ID.
    // Failures inside the nested bind call are that method's own and do not pass through this
    // block.
    missingId: {
      id = R.id.layout_recommend_1;
      View layoutRecommend1View = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend1View == null) {
        break missingId;
      }
      // The nested bind is given the found child, not the root, so the card's views are searched
      // within that include only.
      LayoutEarnProductRecommendBinding layoutRecommend1 = LayoutEarnProductRecommendBinding.bind(layoutRecommend1View);

      id = R.id.layout_recommend_2;
      View layoutRecommend2View = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommend2View == null) {
        break missingId;
      }
      // Both cards use the same binding class. Each is bound to its own child view, so the two
      // fields never share views.
      LayoutEarnProductRecommendBinding layoutRecommend2 = LayoutEarnProductRecommendBinding.bind(layoutRecommend2View);

      id = R.id.vp_new_user;
      ViewPager2 vpNewUser = ViewBindings.findChildViewById(rootView, id);
      if (vpNewUser == null) {
        break missingId;
      }

      id = R.id.indicator;
      PoloIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new LayoutEarnRecommendBinding((ConstraintLayout) rootView, layoutRecommend1, layoutRecommend2, vpNewUser, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
