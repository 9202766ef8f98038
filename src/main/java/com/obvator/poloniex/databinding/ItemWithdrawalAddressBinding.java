/*
 * Binds the item_withdrawal_address layout, a ConstraintLayout root with ten required children:
 * one plain View, one CheckBox, six TextViews, an ImageView and a ShapeableImageView. inflate
 * creates the tree and passes it to bind, which looks the children up in a fixed order and builds
 * the binding only when all are found. The first missing ID aborts the lookup and is reported by
 * its resource name.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;

/**
 * One saved withdrawal address row.
 */
public final class ItemWithdrawalAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView address;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView networkIcon;

  @NonNull
  public final TextView networkLabel;

  @NonNull
  public final TextView networkName;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView tagLabel;

  @NonNull
  public final ImageView icon;

  /**
   * Arguments follow bind's lookup order, so checkBox comes eighth here although it is third among
   * the fields; positional calls must match this signature, not the field order.
   */
  public ItemWithdrawalAddressBinding(@NonNull ConstraintLayout root, @NonNull TextView address,
      @NonNull View divider, @NonNull ShapeableImageView networkIcon,
      @NonNull TextView networkLabel, @NonNull TextView networkName,
      @NonNull ImageView arrow, @NonNull CheckBox checkBox, @NonNull TextView name,
      @NonNull TextView name2, @NonNull TextView tagLabel) {
    this.root = root;
    this.address = address;
    this.checkBox = checkBox;
    this.divider = divider;
    this.networkIcon = networkIcon;
    this.networkLabel = networkLabel;
    this.networkName = networkName;
    this.arrow = arrow;
    this.name = name;
    this.name2 = name2;
    this.tagLabel = tagLabel;
    this.icon = arrow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemWithdrawalAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the branch below, not by the inflater; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_withdrawal_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalAddressBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the throw after it can still read the last ID
    // tried.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      id = R.id.divider;
      // divider is found as a plain View, so any widget type with that ID satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.network_icon;
      // findChildViewById is generic over the requested type, so a view of another class under
      // this ID fails with ClassCastException at this assignment rather than returning null.
      ShapeableImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }
      id = R.id.network_label;
      TextView networkLabel = ViewBindings.findChildViewById(rootView, id);
      if (networkLabel == null) {
        break missingId;
      }
      id = R.id.network_name;
      TextView networkName = ViewBindings.findChildViewById(rootView, id);
      if (networkName == null) {
        break missingId;
      }
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }
      id = R.id.tag_label;
      TextView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }
      // Reached only when all ten lookups succeeded; the root cast needs a ConstraintLayout.
      return new ItemWithdrawalAddressBinding((ConstraintLayout) rootView, address, divider,
          networkIcon, networkLabel, networkName, arrow, checkBox, name, name2, tagLabel);
    }
    // E.g. if every view up to arrow exists but check_box does not, id is R.id.check_box and the
    // message ends with id/check_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
