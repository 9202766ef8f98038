package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * A view binding for {@link android.view.View} represented by the
 * {@code dialog_otc_confirm_cancel.xml}.
 */
public final class DialogOtcConfirmCancelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CheckBox confirmCheckBox;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warning;

  public DialogOtcConfirmCancelBinding(@NonNull ConstraintLayout root,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull CheckBox confirmCheckBox, @NonNull ImageView closeIcon, @NonNull TextView content,
      @NonNull TextView title, @NonNull TextView warning) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.confirmCheckBox = confirmCheckBox;
    this.closeIcon = closeIcon;
    this.content = content;
    this.title = title;
    this.warning = warning;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogOtcConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the root comes back detached with its layout_*
    // attributes unresolved.
    View root = inflater.inflate(R.layout.dialog_otc_confirm_cancel, null, false);
    int id;
    // Lookups run in this order. The first missing view sets id and breaks out, and only that ID
    // appears in the exception.
    missingId: {
      Button cancelButton = ViewBindings.findChildViewById(root, R.id.btn_cancel);
      if (cancelButton == null) {
        id = R.id.btn_cancel;
        break missingId;
      }
      Button confirmButton = ViewBindings.findChildViewById(root, R.id.btn_confirm);
      if (confirmButton == null) {
        id = R.id.btn_confirm;
        break missingId;
      }
      CheckBox confirmCheckBox = ViewBindings.findChildViewById(root, R.id.cb_confirm);
      if (confirmCheckBox == null) {
        id = R.id.cb_confirm;
        break missingId;
      }
      ImageView closeIcon = ViewBindings.findChildViewById(root, R.id.close);
      if (closeIcon == null) {
        id = R.id.close;
        break missingId;
      }
      TextView content = ViewBindings.findChildViewById(root, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }
      // The icon must be present or inflation fails, even though it is neither passed to the
      // constructor nor kept.
      ImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(root, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // The field is named warning, but the view's ID is warn.
      TextView warning = ViewBindings.findChildViewById(root, R.id.warn);
      if (warning == null) {
        id = R.id.warn;
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogOtcConfirmCancelBinding((ConstraintLayout) root, cancelButton,
          confirmButton, confirmCheckBox, closeIcon, content, title, warning);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
