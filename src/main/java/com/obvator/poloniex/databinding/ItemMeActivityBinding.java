/*
 * Inflates or wraps the activity entry item used on the me screen and holds its LinearLayout root
 * with a badge TextView, an icon ImageView and a text TextView. Either inflate overload ends in
 * bind. bind looks up badge, icon and text in that order and returns a binding only if all three
 * exist. Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class ItemMeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView badge;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView text;
  private ItemMeActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView badge, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.text = text;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout parameters only. The explicit addView afterwards requires a
    // non-null parent despite the nullable annotation whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_me_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // badge is checked first, so a layout missing both badge and text reports only badge.
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemMeActivityBinding((LinearLayout) rootView, badge, icon, text);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
