/*
 * Binds the market_detail_nts_indicator layout: three text views and a RecyclerView under a
 * ConstraintLayout root. The inflate overloads inflate the layout and then call bind, which can
 * also be used on an already inflated root. bind finds the four children by id in a fixed order
 * and throws a NullPointerException naming the first missing one. clIndicator is not a separate
 * view: bind sets it to the root, so it and getRoot return the same object.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class MarketDetailNtsIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind obtains it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clIndicator;

  @NonNull
  public final TextView indicatorButtonBOLL;

  @NonNull
  public final TextView indicatorButtonEMA;

  @NonNull
  public final TextView indicatorButtonMA;

  /**
   * Found under the id indicatorSub, not an id matching the field name.
   */
  @NonNull
  public final RecyclerView subIndicatorList;

  /**
   * Public, so an instance can be built directly, bypassing the non-null checks in bind.
   */
  public MarketDetailNtsIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clIndicator, @NonNull TextView indicatorButtonBOLL, @NonNull TextView indicatorButtonEMA, @NonNull TextView indicatorButtonMA, @NonNull RecyclerView subIndicatorList) {
    this.rootView = rootView;
    this.clIndicator = clIndicator;
    this.indicatorButtonBOLL = indicatorButtonBOLL;
    this.indicatorButtonEMA = indicatorButtonEMA;
    this.indicatorButtonMA = indicatorButtonMA;
    this.subIndicatorList = subIndicatorList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketDetailNtsIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketDetailNtsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.market_detail_nts_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketDetailNtsIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id holding the lookup that failed and falls through to the
    // exception.
    missingId: {
      id = R.id.indicatorButtonBOLL;
      TextView indicatorButtonBOLL = ViewBindings.findChildViewById(rootView, id);
      if (indicatorButtonBOLL == null) {
        break missingId;
      }

      id = R.id.indicatorButtonEMA;
      TextView indicatorButtonEMA = ViewBindings.findChildViewById(rootView, id);
      if (indicatorButtonEMA == null) {
        break missingId;
      }

      id = R.id.indicatorButtonMA;
      TextView indicatorButtonMA = ViewBindings.findChildViewById(rootView, id);
      if (indicatorButtonMA == null) {
        break missingId;
      }

      // The RecyclerView is looked up by indicatorSub; renaming either the layout id or this
      // reference alone makes bind throw.
      id = R.id.indicatorSub;
      RecyclerView subIndicatorList = ViewBindings.findChildViewById(rootView, id);
      if (subIndicatorList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      ConstraintLayout clIndicator = (ConstraintLayout) rootView;
      return new MarketDetailNtsIndicatorBinding((ConstraintLayout) rootView, clIndicator, indicatorButtonBOLL, indicatorButtonEMA, indicatorButtonMA, subIndicatorList);
    }
    // Resolves the missing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
