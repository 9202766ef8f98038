/*
 * Binds a two-button container layout that is inflated directly into its parent, which becomes the
 * root. inflate rejects a null parent, adds the layout's content to it and calls bind on the
 * parent. bind looks up the left and then the right button text by id, and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class TradeTypeContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView viewLeftBtn;
  @NonNull
  public final TextView viewRightBtn;
  /**
   * Public and unchecked: a binding built here skips the id lookups, so the non-null annotations
   * are not verified.
   */
  public TradeTypeContainerBinding(@NonNull View rootView, @NonNull TextView viewLeftBtn, @NonNull TextView viewRightBtn) {
    this.rootView = rootView;
    this.viewLeftBtn = viewLeftBtn;
    this.viewRightBtn = viewRightBtn;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeTypeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand, since the annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.trade_type_container, parent);
    return bind(parent);
  }

  @NonNull
  public static TradeTypeContainerBinding bind(@NonNull View rootView) {
    int id;
    // When a view is missing, id still holds that view's id as control leaves the block.
    missingId: {
      id = R.id.view_left_btn;
      TextView viewLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftBtn == null) {
        break missingId;
      }

      id = R.id.view_right_btn;
      TextView viewRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewRightBtn == null) {
        break missingId;
      }

      return new TradeTypeContainerBinding((View) rootView, viewLeftBtn, viewRightBtn);
    }
    // Reached only through a break, and turns the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
