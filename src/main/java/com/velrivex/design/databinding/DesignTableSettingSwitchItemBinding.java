/*
 * Holds the views of a settings row with a toggle: title, description, a material switch and a
 * divider, under a ConstraintLayout root. inflate creates the layout and hands its root to bind.
 * bind looks up the four children in order and throws, naming the first one missing, so a returned
 * binding has every field set. Callers read and change the switch state through switchItem.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.velrivex.design.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DesignTableSettingSwitchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final SwitchMaterial switchItem;

  @NonNull
  public final View divider;

  private DesignTableSettingSwitchItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull SwitchMaterial switchItem, @NonNull View divider) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.switchItem = switchItem;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignTableSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignTableSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params here; addView attaches the row only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.design_table_setting_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignTableSettingSwitchItemBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, a break leaves it on the first missing view:
    // title, description, switch_item, then divider.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.switch_item;
      // The view with switch_item must be a SwitchMaterial; the typed assignment fails if it is
      // another widget.
      SwitchMaterial switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Here the root must be a ConstraintLayout, unlike the LinearLayout roots of the other rows.
      return new DesignTableSettingSwitchItemBinding((ConstraintLayout) rootView, title, description, switchItem, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
