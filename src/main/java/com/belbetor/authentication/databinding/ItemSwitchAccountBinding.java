/*
 * Binds one row of the account-switch list: a tag text, a divider, an icon, a name, a retry text,
 * and check and delete ImageViews inside a LinearLayout root. Inflating creates the row's views,
 * and bind resolves all seven by id. It returns a binding only when each exists and otherwise
 * throws a NullPointerException that names the first missing id.
 */
package com.belbetor.authentication.databinding;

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
import com.belbetor.authentication.R;

/**
 * Binding for item_switch_account.
 */
public final class ItemSwitchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTag;

  /**
   * Typed as a plain View, so any view class the layout uses for the divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final ImageView ibCheck;

  @NonNull
  public final ImageView ibDel;

  private ItemSwitchAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTag, @NonNull View divider, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvRetry, @NonNull ImageView ibCheck, @NonNull ImageView ibDel) {
    this.rootView = rootView;
    this.tvTag = tvTag;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvRetry = tvRetry;
    this.ibCheck = ibCheck;
    this.ibDel = ibDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For RecyclerView rows, pass the list as parent with attachToParent false. RecyclerView adds
   * item views itself, and a view that already has a parent cannot be added again.
   */
  @NonNull
  public static ItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only contributes layout params, so the row's
    // own width and height attributes take effect.
    View root = inflater.inflate(R.layout.item_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, keeping the last attempted id for the error path if a lookup
    // returns null.
    missingId: {
      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.ib_check;
      ImageView ibCheck = ViewBindings.findChildViewById(rootView, id);
      if (ibCheck == null) {
        break missingId;
      }

      id = R.id.ib_del;
      ImageView ibDel = ViewBindings.findChildViewById(rootView, id);
      if (ibDel == null) {
        break missingId;
      }

      // All seven were found. The root is cast to LinearLayout, which fails if the row layout has
      // another top element.
      return new ItemSwitchAccountBinding((LinearLayout) rootView, tvTag, divider, ivIcon, tvName, tvRetry, ibCheck, ibDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
