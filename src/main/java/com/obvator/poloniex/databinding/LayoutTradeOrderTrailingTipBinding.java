/*
 * Binds the layout_trade_order_trailing_tip layout, exposing two SwitchCompat toggles, an image
 * and an example text view under a LinearLayout root. Both inflate overloads inflate the layout
 * and then call bind, which is also usable on a root inflated elsewhere. bind looks up the four
 * children in a fixed order and builds the binding only when none is missing. Otherwise it throws
 * a NullPointerException that names the first absent id.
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

public final class LayoutTradeOrderTrailingTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final SwitchCompat cbConstant;
  @NonNull
  public final SwitchCompat cbPercent;
  @NonNull
  public final ImageView ivChart;
  @NonNull
  public final TextView tvExample;
  /**
   * Private, so every instance passes through bind's null checks before its fields are set.
   */
  private LayoutTradeOrderTrailingTipBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat cbConstant, @NonNull SwitchCompat cbPercent, @NonNull ImageView ivChart, @NonNull TextView tvExample) {
    this.rootView = rootView;
    this.cbConstant = cbConstant;
    this.cbPercent = cbPercent;
    this.ivChart = ivChart;
    this.tvExample = tvExample;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeOrderTrailingTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeOrderTrailingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_trade_order_trailing_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeOrderTrailingTipBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block jumps past the return to the error path, with id still
    // holding the lookup that came back null.
    missingId: {
      id = R.id.cb_constant;
      SwitchCompat cbConstant = ViewBindings.findChildViewById(rootView, id);
      if (cbConstant == null) {
        break missingId;
      }

      id = R.id.cb_percent;
      SwitchCompat cbPercent = ViewBindings.findChildViewById(rootView, id);
      if (cbPercent == null) {
        break missingId;
      }

      // The ids iv_chart and tv_example are also looked up by LayoutTradeOrderPostOnlyTipBinding;
      // each lookup searches only below the root passed to bind.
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

      // Reached only when all four views exist; the root is cast to LinearLayout, which throws if
      // it is another type.
      return new LayoutTradeOrderTrailingTipBinding((LinearLayout) rootView, cbConstant, cbPercent, ivChart, tvExample);
    }
    // The failing numeric id is resolved to its resource name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
