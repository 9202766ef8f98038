/*
 * Holds direct references to the views of the item_wallet_grid_trade layout, a LinearLayout root
 * with a grid name, three profit and investment text views and a bottom line. Either inflate path
 * builds the view tree and hands it to bind, which resolves every required child and throws if one
 * is absent. Callers then read the public fields and add getRoot to their container.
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

public final class ItemWalletGridTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View lineBottom;
  @NonNull
  public final TextView tvGridName;
  @NonNull
  public final TextView tvTodayProfit;
  @NonNull
  public final TextView tvTotalInvestment;
  @NonNull
  public final TextView tvTotalProfit;
  private ItemWalletGridTradeBinding(@NonNull LinearLayout rootView, @NonNull View lineBottom, @NonNull TextView tvGridName, @NonNull TextView tvTodayProfit, @NonNull TextView tvTotalInvestment, @NonNull TextView tvTotalProfit) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.tvGridName = tvGridName;
    this.tvTodayProfit = tvTodayProfit;
    this.tvTotalInvestment = tvTotalInvestment;
    this.tvTotalProfit = tvTotalProfit;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletGridTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML get no parent-typed LayoutParams,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletGridTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only so it can build matching LayoutParams, and attachment is
    // left to the explicit addView below. A true attachToParent with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_wallet_grid_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletGridTradeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the first
    // view not found. For example, a layout without tv_today_profit ends here with id set to
    // R.id.tv_today_profit.
    missingId: {
      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.tv_grid_name;
      TextView tvGridName = ViewBindings.findChildViewById(rootView, id);
      if (tvGridName == null) {
        break missingId;
      }

      id = R.id.tv_today_profit;
      TextView tvTodayProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayProfit == null) {
        break missingId;
      }

      id = R.id.tv_total_investment;
      TextView tvTotalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestment == null) {
        break missingId;
      }

      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemWalletGridTradeBinding((LinearLayout) rootView, lineBottom, tvGridName, tvTodayProfit, tvTotalInvestment, tvTotalProfit);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
