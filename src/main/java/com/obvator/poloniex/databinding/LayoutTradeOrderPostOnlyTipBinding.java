/*
 * Binds the layout_trade_order_post_only_tip layout: two SwitchCompat toggles, an image and an
 * example text view under a LinearLayout root. Callers either inflate through one of the inflate
 * overloads, which end in bind, or call bind on an existing root. bind requires all four children.
 * It throws a NullPointerException naming the first id it cannot find.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutTradeOrderPostOnlyTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final SwitchCompat cbBuy;
  @NonNull
  public final SwitchCompat cbSell;
  @NonNull
  public final ImageView ivChart;
  @NonNull
  public final TextView tvExample;
  /**
   * Private; bind is the only caller and supplies views it has already checked as non-null.
   */
  private LayoutTradeOrderPostOnlyTipBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat cbBuy, @NonNull SwitchCompat cbSell, @NonNull ImageView ivChart, @NonNull TextView tvExample) {
    this.rootView = rootView;
    this.cbBuy = cbBuy;
    this.cbSell = cbSell;
    this.ivChart = ivChart;
    this.tvExample = tvExample;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeOrderPostOnlyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeOrderPostOnlyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done on the next lines, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_trade_order_post_only_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeOrderPostOnlyTipBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id whose lookup returned
    // null.
    missingId: {
      id = R.id.cb_buy;
      SwitchCompat cbBuy = ViewBindings.findChildViewById(rootView, id);
      if (cbBuy == null) {
        break missingId;
      }

      id = R.id.cb_sell;
      SwitchCompat cbSell = ViewBindings.findChildViewById(rootView, id);
      if (cbSell == null) {
        break missingId;
      }

      id = R.id.iv_chart;
      ImageView ivChart = ViewBindings.findChildViewById(rootView, id);
      if (ivChart == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      // All four views were found. Casting the root to LinearLayout fails if bind received a root
      // of another type.
      return new LayoutTradeOrderPostOnlyTipBinding((LinearLayout) rootView, cbBuy, cbSell, ivChart, tvExample);
    }
    // Converts the failing id into its resource name for the error text, e.g. a missing example
    // text ends in id/tv_example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
