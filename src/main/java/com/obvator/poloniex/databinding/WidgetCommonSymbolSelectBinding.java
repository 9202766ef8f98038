/*
 * Binds a symbol selector widget's two ImageViews and one TextView to typed fields. inflate
 * attaches the layout's views into a required parent, then binds against that parent. bind
 * resolves the three ids in field order and throws a NullPointerException naming the first one not
 * found.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class WidgetCommonSymbolSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ImageView ivArrow;
  @NonNull
  public final ImageView ivCoin;
  @NonNull
  public final TextView tvSymbolName;
  public WidgetCommonSymbolSelectBinding(@NonNull View rootView, @NonNull ImageView ivArrow, @NonNull ImageView ivCoin, @NonNull TextView tvSymbolName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCoin = ivCoin;
    this.tvSymbolName = tvSymbolName;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommonSymbolSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave the inflated views unattached, and bind could not search anything,
    // so it is refused first.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_common_symbol_select, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCommonSymbolSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      // findChildViewById searches the views below rootView, so the id must belong to a
      // descendant. A view of another class under this id fails the implied cast to ImageView with
      // a ClassCastException, not with the missing-view exception.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_symbol_name;
      TextView tvSymbolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolName == null) {
        break missingId;
      }

      return new WidgetCommonSymbolSelectBinding((View) rootView, ivArrow, ivCoin, tvSymbolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
