/*
 * Binds a ConstraintLayout selection dialog with a close ImageButton, a RecyclerView named
 * rvSymbol and a title. The inflate overloads create the view, optionally attach it and hand it to
 * bind. bind resolves the three children in order and builds the instance through the public
 * constructor.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class DialogSingleSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ImageButton btnClose;
  @NonNull
  public final RecyclerView rvSymbol;
  @NonNull
  public final TextView tvTitle;

  public DialogSingleSelectBinding(@NonNull ConstraintLayout root, @NonNull ImageButton btnClose,
      @NonNull RecyclerView rvSymbol, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnClose = btnClose;
    this.rvSymbol = rvSymbol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so only layout params come from the parent. The explicit addView
    // below attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break reports the first missing child, in the order
    // btn_close, rv_symbol, tv_title. With rv_symbol missing, tv_title is never searched.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_symbol;
      RecyclerView rvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (rvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogSingleSelectBinding((ConstraintLayout) rootView, btnClose, rvSymbol, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
