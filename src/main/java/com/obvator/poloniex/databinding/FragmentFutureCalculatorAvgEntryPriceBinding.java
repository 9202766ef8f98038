/*
 * Holds references to the four views of the average entry price calculator layout: btCalculate, a
 * RecyclerView of positions, an add-position label and a result label. Instances come from
 * inflate, which builds R.layout.fragment_future_calculator_avg_entry_price and calls bind, or
 * from bind on an existing root. bind throws a NullPointerException naming the first of the four
 * ids it cannot find. The class stores references only and attaches no adapter or listeners.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentFutureCalculatorAvgEntryPriceBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView btCalculate;
  @NonNull
  public final RecyclerView positionList;
  @NonNull
  public final TextView tvAddPosition;
  @NonNull
  public final TextView tvAvgEntryPrice;
  private FragmentFutureCalculatorAvgEntryPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView btCalculate, @NonNull RecyclerView positionList, @NonNull TextView tvAddPosition, @NonNull TextView tvAvgEntryPrice) {
    this.rootView = rootView;
    this.btCalculate = btCalculate;
    this.positionList = positionList;
    this.tvAddPosition = tvAddPosition;
    this.tvAvgEntryPrice = tvAvgEntryPrice;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFutureCalculatorAvgEntryPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFutureCalculatorAvgEntryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from parent while the
    // returned root stays the layout's own LinearLayout for bind.
    View root = inflater.inflate(R.layout.fragment_future_calculator_avg_entry_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFutureCalculatorAvgEntryPriceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw below, with id still set
    // to the view that was not found. For example, a missing position_list leaves id as
    // R.id.position_list, and tv_add_position is never looked up.
    missingId: {
      id = R.id.bt_calculate;
      TextView btCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btCalculate == null) {
        break missingId;
      }

      id = R.id.position_list;
      RecyclerView positionList = ViewBindings.findChildViewById(rootView, id);
      if (positionList == null) {
        break missingId;
      }

      id = R.id.tv_add_position;
      TextView tvAddPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPosition == null) {
        break missingId;
      }

      id = R.id.tv_avg_entry_price;
      TextView tvAvgEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgEntryPrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The argument order matches the
      // constructor's parameter order.
      return new FragmentFutureCalculatorAvgEntryPriceBinding((LinearLayout) rootView, btCalculate, positionList, tvAddPosition, tvAvgEntryPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its readable name, so the message says which view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
