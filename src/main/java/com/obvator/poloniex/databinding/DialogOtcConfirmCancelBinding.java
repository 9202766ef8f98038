/*
 * Binds a ConstraintLayout confirmation dialog that carries two sets of action controls. One set
 * is the TextViews btnCancel and btnConfirm, the other the Buttons cancelButton and confirmButton.
 * It also has a close View, a close icon, a CheckBox and three text views. inflate creates the
 * view and hands it to bind, the only caller of the private constructor, and bind searches for the
 * ten children in a fixed order, failing on the first one missing.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public final class DialogOtcConfirmCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView btnCancel;
  @NonNull
  public final TextView btnConfirm;
  @NonNull
  public final Button cancelButton;
  /**
   * Typed as View, so whatever view carries the close id is accepted. The typed fields, by
   * contrast, throw ClassCastException at the assignment if the found view has another type.
   */
  @NonNull
  public final View close;
  @NonNull
  public final ImageView closeIcon;
  @NonNull
  public final Button confirmButton;
  @NonNull
  public final CheckBox confirmCheckBox;
  @NonNull
  public final TextView content;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView warning;
  private DialogOtcConfirmCancelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull Button cancelButton, @NonNull View close, @NonNull ImageView closeIcon, @NonNull Button confirmButton, @NonNull CheckBox confirmCheckBox, @NonNull TextView content, @NonNull TextView title, @NonNull TextView warning) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cancelButton = cancelButton;
    this.close = close;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.confirmCheckBox = confirmCheckBox;
    this.content = content;
    this.title = title;
    this.warning = warning;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtcConfirmCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtcConfirmCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent lend layout params without adding the view. The addView
    // call below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_otc_confirm_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtcConfirmCancelBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups assign id before searching, so a break carries the id of the first view not
    // found. For example, with content and warning both absent, the message names content, because
    // title and warning are never searched.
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

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_check_box;
      CheckBox confirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when all ten children are present. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogOtcConfirmCancelBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, cancelButton, close, closeIcon, confirmButton, confirmCheckBox, content, title, warning);
    }
    // The id is turned into its resource name for the message. getResourceName throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
