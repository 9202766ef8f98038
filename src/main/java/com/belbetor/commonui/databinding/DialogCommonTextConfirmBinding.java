/*
 * Holds typed references to the cancel and confirm buttons, the close button, the title and two
 * content texts of dialog_common_text_confirm. Inflation goes through bind, which looks up the six
 * children in a fixed order. It either returns a binding holding all six or throws a
 * NullPointerException naming the first missing id.
 */
package com.belbetor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.commonui.R;

public final class DialogCommonTextConfirmBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which already returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle;

  public DialogCommonTextConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel, @NonNull Button btConfirm, @NonNull ImageButton closeButton, @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.closeButton = closeButton;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTextConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTextConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is only used during inflation here; attaching happens below, so a null parent
    // works whenever attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_common_text_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTextConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each failed lookup breaks out of this block; reaching its return means all six views were
    // found.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      // Example: if bt_cancel exists but bt_confirm does not, id is R.id.bt_confirm at the break
      // and the message below names that resource. If both are absent, bt_cancel is reported
      // because it is checked first.
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCommonTextConfirmBinding((ConstraintLayout) rootView, btCancel, btConfirm, closeButton, tvContent1, tvContent2, tvTitle);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
