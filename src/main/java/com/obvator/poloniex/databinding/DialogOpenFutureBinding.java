/*
 * Builds a binding for a FrameLayout dialog containing a LoadingButton, a CheckBox, a close
 * ImageView, two text views and a plain View. The only factory is inflate, which always inflates
 * without a parent. It does the child lookups inline rather than through a separate bind method,
 * so a view inflated elsewhere cannot be wrapped.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.LoadingButton;
import com.obvator.poloniex.R;

/**
 * A view binding for {@link android.view.View} represented by the
 * {@code dialog_open_future.xml}.
 */
public final class DialogOpenFutureBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LoadingButton confirmButton;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final View line;

  public DialogOpenFutureBinding(@NonNull FrameLayout root, @NonNull LoadingButton confirmButton,
      @NonNull CheckBox agreementCheckBox, @NonNull ImageView closeIcon, @NonNull TextView content,
      @NonNull TextView title, @NonNull View line) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.agreementCheckBox = agreementCheckBox;
    this.closeIcon = closeIcon;
    this.content = content;
    this.title = title;
    this.line = line;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogOpenFutureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so LayoutInflater drops the root's layout_* attributes and the result
    // comes back unattached.
    View root = inflater.inflate(R.layout.dialog_open_future, null, false);
    int id;
    // id is assigned only on the failing branch, right before break. That is enough for definite
    // assignment, because the code after the block runs only through a break. Lookups stop at the
    // first missing view, so with bt_confirm missing, the check for cb_argeement never runs.
    missingId: {
      LoadingButton confirmButton = ViewBindings.findChildViewById(root, R.id.bt_confirm);
      if (confirmButton == null) {
        id = R.id.bt_confirm;
        break missingId;
      }
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(root, R.id.cb_argeement);
      if (agreementCheckBox == null) {
        id = R.id.cb_argeement;
        break missingId;
      }
      ImageView closeIcon = ViewBindings.findChildViewById(root, R.id.iv_close);
      if (closeIcon == null) {
        id = R.id.iv_close;
        break missingId;
      }
      TextView content = ViewBindings.findChildViewById(root, R.id.tv_content);
      if (content == null) {
        id = R.id.tv_content;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(root, R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }
      View line = ViewBindings.findChildViewById(root, R.id.view_line);
      if (line == null) {
        id = R.id.view_line;
        break missingId;
      }
      // The cast throws ClassCastException unless the inflated root is a FrameLayout.
      return new DialogOpenFutureBinding((FrameLayout) root, confirmButton, agreementCheckBox,
          closeIcon, content, title, line);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
