/*
 * Wraps the item_otc_pay_way layout, exposing a TextView viewName and a plain View type under its
 * LinearLayout root. Both inflate overloads end in bind, which checks the two ids and builds the
 * object only when both are found.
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

public final class ItemOtcPayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView viewName;
  /**
   * Typed as View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View type;
  private ItemOtcPayWayBinding(@NonNull LinearLayout rootView, @NonNull TextView viewName, @NonNull View type) {
    this.rootView = rootView;
    this.viewName = viewName;
    this.type = type;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtcPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtcPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here would make inflate return the parent instead of the item root, so the root is
    // attached separately by addView and bind always receives the item's own root.
    View root = inflater.inflate(R.layout.item_otc_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtcPayWayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // Reached only once view_name has been found; if type is absent, id now names type, and that
      // name is what the exception reports.
      id = R.id.type;
      View type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new ItemOtcPayWayBinding((LinearLayout) rootView, viewName, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
