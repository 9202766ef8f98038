/*
 * Binds one sheet item: a LinearLayout that holds a check-mark image and a name label. The inflate
 * overloads create the layout and pass it to bind. bind finds both children by ID and returns the
 * immutable binding. getRoot gives the row to place or attach. If either ID is missing, bind
 * throws rather than returning a binding with a gap.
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

public final class PriceLeverSheetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivChecked;
  @NonNull
  public final TextView viewName;
  /**
   * Private, so instances exist only after bind has found both views.
   */
  private PriceLeverSheetItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked, @NonNull TextView viewName) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.viewName = viewName;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceLeverSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceLeverSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false. addView below attaches
    // the view when the caller asks for it.
    View root = inflater.inflate(R.layout.price_lever_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceLeverSheetItemBinding bind(@NonNull View rootView) {
    // Survives the labelled block so the error path can report which lookup failed.
    int id;
    missingId: {
      // iv_checked is resolved before view_name. If both are missing, the error names iv_checked,
      // because the first null breaks out.
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.view_name;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PriceLeverSheetItemBinding((LinearLayout) rootView, ivChecked, viewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
