/*
 * Binds the tpsl tip layout: a NestedScrollView root holding two TextViews found by ID. inflate
 * creates the view tree and hands it to bind. bind looks up each child in a fixed order and throws
 * a NullPointerException naming the first missing ID.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutTradeOrderTpslTipBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;
  /**
   * Found under R.id.tip_text.
   */
  @NonNull
  public final TextView tipText;
  /**
   * Found under R.id.tv_example.
   */
  @NonNull
  public final TextView tvExample;
  private LayoutTradeOrderTpslTipBinding(@NonNull NestedScrollView rootView, @NonNull TextView tipText, @NonNull TextView tvExample) {
    this.rootView = rootView;
    this.tipText = tipText;
    this.tvExample = tvExample;
  }
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeOrderTpslTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeOrderTpslTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is optional and happens before bind runs.
    View root = inflater.inflate(R.layout.layout_trade_order_tpsl_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeOrderTpslTipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets either failed lookup jump to the shared error path. id keeps the ID
    // last tried, so the message names the view that was absent. For example, if tip_text is found
    // but tv_example is not, id equals R.id.tv_example when the break happens.
    missingId: {
      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_example;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new LayoutTradeOrderTpslTipBinding((NestedScrollView) rootView, tipText, tvExample);
    }
    // getResourceName turns the integer ID into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
