/*
 * Binds the dialog_open_margin layout to an object holding its LinearLayout root, a confirm
 * button, a SwitchCompat, a close icon and a content TextView. inflate creates the tree and hands
 * it to bind. bind resolves the four children by id in order and constructs the instance only when
 * all are present. The fields are final and non-null, and the instance keeps the tree it was built
 * from.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogOpenMarginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btConfirm;
  /**
   * An appcompat SwitchCompat bound under R.id.cb_argeement; its checked state is read from the
   * widget itself, as nothing is cached here.
   */
  @NonNull
  public final SwitchCompat cbArgeement;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final TextView tvContent;
  /**
   * Private; only bind creates instances, after every lookup succeeds.
   */
  private DialogOpenMarginBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm, @NonNull SwitchCompat cbArgeement, @NonNull ImageView ivClose, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.cbArgeement = cbArgeement;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenMarginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means the root gets no LayoutParams from its XML attributes at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; attaching is done by hand
    // only when requested.
    View root = inflater.inflate(R.layout.dialog_open_margin, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenMarginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view; later
    // ones go unchecked.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cb_argeement;
      // The generic lookup is cast at this assignment, so a non-SwitchCompat view under this id
      // throws ClassCastException here.
      SwitchCompat cbArgeement = ViewBindings.findChildViewById(rootView, id);
      if (cbArgeement == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogOpenMarginBinding((LinearLayout) rootView, btConfirm, cbArgeement, ivClose, tvContent);
    }
    // The resource name, such as package:id/tv_content, makes the NullPointerException message
    // identify the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
