/*
 * Binds the market_detail_nts_cycle_rate layout, whose LinearLayout root holds six text views with
 * ids tv_rate1day through tv_rate1year. The inflate overloads inflate that layout and pass its
 * root to bind, and bind also accepts an existing root. bind looks up the six text views in a
 * fixed order and fails with a NullPointerException naming the first one absent. llCycleContainer
 * is not looked up; it is the root itself, so it and getRoot refer to the same view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class MarketDetailNtsCycleRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llCycleContainer;

  @NonNull
  public final TextView tvRate180day;

  @NonNull
  public final TextView tvRate1day;

  @NonNull
  public final TextView tvRate1year;

  @NonNull
  public final TextView tvRate30day;

  @NonNull
  public final TextView tvRate7day;

  @NonNull
  public final TextView tvRate90day;

  /**
   * Unlike the private constructors of the other binding classes here, this one is public, so code
   * can build an instance directly without bind's null checks.
   */
  public MarketDetailNtsCycleRateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCycleContainer, @NonNull TextView tvRate180day, @NonNull TextView tvRate1day, @NonNull TextView tvRate1year, @NonNull TextView tvRate30day, @NonNull TextView tvRate7day, @NonNull TextView tvRate90day) {
    this.rootView = rootView;
    this.llCycleContainer = llCycleContainer;
    this.tvRate180day = tvRate180day;
    this.tvRate1day = tvRate1day;
    this.tvRate1year = tvRate1year;
    this.tvRate30day = tvRate30day;
    this.tvRate7day = tvRate7day;
    this.tvRate90day = tvRate90day;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketDetailNtsCycleRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketDetailNtsCycleRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.market_detail_nts_cycle_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketDetailNtsCycleRateBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and leaves id at the lookup that
    // returned null.
    missingId: {
      // Lookups follow this order, not the order of the constructor parameters, so with several
      // ids missing tv_rate180day is reported first if it is among them.
      id = R.id.tv_rate180day;
      TextView tvRate180day = ViewBindings.findChildViewById(rootView, id);
      if (tvRate180day == null) {
        break missingId;
      }

      id = R.id.tv_rate1day;
      TextView tvRate1day = ViewBindings.findChildViewById(rootView, id);
      if (tvRate1day == null) {
        break missingId;
      }

      id = R.id.tv_rate1year;
      TextView tvRate1year = ViewBindings.findChildViewById(rootView, id);
      if (tvRate1year == null) {
        break missingId;
      }

      id = R.id.tv_rate30day;
      TextView tvRate30day = ViewBindings.findChildViewById(rootView, id);
      if (tvRate30day == null) {
        break missingId;
      }

      id = R.id.tv_rate7day;
      TextView tvRate7day = ViewBindings.findChildViewById(rootView, id);
      if (tvRate7day == null) {
        break missingId;
      }

      id = R.id.tv_rate90day;
      TextView tvRate90day = ViewBindings.findChildViewById(rootView, id);
      if (tvRate90day == null) {
        break missingId;
      }

      // No lookup is needed here because the container is the root; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llCycleContainer = (LinearLayout) rootView;
      return new MarketDetailNtsCycleRateBinding((LinearLayout) rootView, llCycleContainer, tvRate180day, tvRate1day, tvRate1year, tvRate30day, tvRate7day, tvRate90day);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
