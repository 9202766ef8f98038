/*
 * Binds a ConstraintLayout dialog with TextView cancel and confirm controls and a close View.
 * inflate inflates the layout and optionally attaches it. bind then resolves btn_cancel,
 * btn_confirm and close in that order and calls the private constructor, so bind is the only way
 * to get an instance.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogOtcConfirmPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView btnCancel;
  @NonNull
  public final TextView btnConfirm;
  /**
   * Held as a plain View, so the lookup accepts any view type that has the close id.
   */
  @NonNull
  public final View close;
  private DialogOtcConfirmPayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull View close) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.close = close;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtcConfirmPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtcConfirmPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the view is added
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_otc_confirm_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtcConfirmPayBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break reports the first missing view.
    // A missing close, for instance, gives a message with the close resource name.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      return new DialogOtcConfirmPayBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
