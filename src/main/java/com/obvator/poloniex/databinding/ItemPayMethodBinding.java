/*
 * Holds the views of the item_pay_method layout: an ImageView ivCheced, a View line and a TextView
 * tvName, under a LinearLayout root. Instances come only from bind, called either directly on an
 * existing view or at the end of inflate. Every field is filled before the constructor runs, since
 * any failed lookup throws first.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemPayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivCheced;
  @NonNull
  public final View line;
  @NonNull
  public final TextView tvName;
  private ItemPayMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheced, @NonNull View line, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheced = ivCheced;
    this.line = line;
    this.tvName = tvName;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the layout params for the root; the false flag keeps the
    // root unattached so that inflate returns the item root rather than parent.
    View root = inflater.inflate(R.layout.item_pay_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_checed;
      ImageView ivCheced = ViewBindings.findChildViewById(rootView, id);
      if (ivCheced == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPayMethodBinding((LinearLayout) rootView, ivCheced, line, tvName);
    }
    // Reached only through a break, with id holding the first of iv_checed, line and tv_name that
    // was not found, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
