/*
 * Binds the dialog_margin_available_tip layout to a Button and a TextView under a private
 * LinearLayout root. inflate creates the view tree and passes it to bind, which finds both
 * children by ID or throws naming the missing one. The fields are set once and never change.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class DialogMarginAvailableTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btConfirm;
  @NonNull
  public final TextView tvMarginAssertList;
  /**
   * Only bind calls this, and only after both lookups return non-null views.
   */
  private DialogMarginAvailableTipBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm, @NonNull TextView tvMarginAssertList) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.tvMarginAssertList = tvMarginAssertList;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarginAvailableTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarginAvailableTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view, because attaching through the inflater
    // would return the parent instead. A null parent is allowed only while attachToParent is
    // false, since addView is called on it below.
    View root = inflater.inflate(R.layout.dialog_margin_available_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMarginAvailableTipBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break reports the right view. If only
    // tv_margin_assert_list is missing, bt_confirm was found and the message names
    // tv_margin_assert_list.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.tv_margin_assert_list;
      TextView tvMarginAssertList = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginAssertList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogMarginAvailableTipBinding((LinearLayout) rootView, btConfirm, tvMarginAssertList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
