/*
 * Binds a ConstraintLayout dialog that has a positive button, a close icon, a RecyclerView list
 * and a text view. The one-argument inflate delegates with no parent. The three-argument inflate
 * creates the view and optionally attaches it. bind then resolves the four children, and it can
 * also be used on a view inflated elsewhere.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogEarnCouponListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btPositive;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView text;

  public DialogEarnCouponListBinding(@NonNull ConstraintLayout root, @NonNull Button btPositive, @NonNull ImageView ivClose, @NonNull RecyclerView list, @NonNull TextView text) {
    this.root = root;
    this.btPositive = btPositive;
    this.ivClose = ivClose;
    this.list = list;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogEarnCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEarnCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false while still giving the parent lets the parent supply layout
    // params for the root; attaching is done separately below. When attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_earn_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEarnCouponListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup rather than after a failure. So when a break happens, id
      // already holds the id that was not found; for example, a missing list leaves id equal to
      // R.id.list.
      id = R.id.bt_positive;
      Button btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DialogEarnCouponListBinding((ConstraintLayout) rootView, btPositive, ivClose, list, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
