/*
 * Binds the dialog_otc_setting layout to an object holding its LinearLayout root, a cancel button,
 * a close icon and a RecyclerView. inflate creates the tree and passes it to bind. bind resolves
 * each child by id in order and constructs the instance only when all three exist. The fields are
 * final, non-null, and fixed to the tree they came from.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogOtcSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btCancel;
  @NonNull
  public final ImageView ivClose;
  /**
   * No adapter or layout manager is attached here; the caller sets both before items can appear.
   */
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * Private; only bind calls it, with every argument already checked for null.
   */
  private DialogOtcSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel, @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without LayoutParams from its XML until it joins a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root; the attach, when asked for, is
    // done by hand below.
    View root = inflater.inflate(R.layout.dialog_otc_setting, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtcSettingBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup returning null breaks out with id holding its id, so the remaining views
    // are not checked.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a LinearLayout.
      return new DialogOtcSettingBinding((LinearLayout) rootView, btCancel, ivClose, recyclerView);
    }
    // Reports the missing view by resource name, for example package:id/recycler_view, in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
