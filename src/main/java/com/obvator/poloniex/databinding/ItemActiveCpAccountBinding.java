/*
 * Binds item_active_cp_account. inflate builds the tree and calls bind, which requires a Button
 * under bt_confirm inside the LinearLayout root and throws naming the ID when it is absent.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemActiveCpAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btConfirm;
  /**
   * Private; inflate and bind are the only ways to build an instance.
   */
  private ItemActiveCpAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveCpAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveCpAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the LinearLayout as the view handed to bind; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_active_cp_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveCpAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_confirm;
      // The Button assignment narrows the found view. Any view of another class under bt_confirm
      // throws ClassCastException, not the missing-ID error.
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds.
      return new ItemActiveCpAccountBinding((LinearLayout) rootView, btConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
