/*
 * Binds the dialog_symbol_mode layout, a LinearLayout root with a content TextView and a close
 * Button, through inflate or bind. A binding is produced only when both children are found.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * The disabled-pair sheet: the hint text and a close button.
 */
public final class DialogSymbolModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button btClose;

  private DialogSymbolModeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull Button btClose) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.btClose = btClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSymbolModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSymbolModeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater only for layout params. addView attaches the root
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_symbol_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSymbolModeBinding bind(@NonNull View rootView) {
    int id;
    // tv_content is searched before bt_close, so if both are missing the exception names
    // tv_content. getResourceName expands the int id into its full resource name for the message.
    missingId:
    {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.bt_close;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new DialogSymbolModeBinding((LinearLayout) rootView, tvContent, btClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
