/*
 * Holds typed references to the views of the dialog_common_tip_horizontal layout: a notice icon,
 * title and content texts, confirm and cancel buttons and a close icon, all under a LinearLayout
 * root. Both inflate overloads end in bind, and code that already has an inflated view can call
 * bind directly. bind looks up every child by id and throws on the first one it cannot find, so a
 * returned object never holds a null reference.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class DialogCommonTipHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivNotice;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final Button btConfirm;
  @NonNull
  public final Button btCancel;
  @NonNull
  public final ImageView ivClose;
  private DialogCommonTipHorizontalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotice, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull Button btConfirm, @NonNull Button btCancel, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivNotice = ivNotice;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btConfirm = btConfirm;
    this.btCancel = btCancel;
    this.ivClose = ivClose;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the call returns the
    // layout's own root rather than the parent, which is what bind needs. A given parent still
    // supplies layout params. When attachToParent is true, parent must not be null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.dialog_common_tip_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id on the first view that
    // is absent. For example, if both tv_title and bt_cancel are missing, the error names tv_title
    // because it is checked first.
    missingId: {
      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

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

      // A root that is not a LinearLayout fails here with ClassCastException instead of producing
      // a binding.
      return new DialogCommonTipHorizontalBinding((LinearLayout) rootView, ivNotice, tvTitle, tvContent, btConfirm, btCancel, ivClose);
    }
    // getResourceName gives the id in package:id/entry form, so the message names the missing view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
