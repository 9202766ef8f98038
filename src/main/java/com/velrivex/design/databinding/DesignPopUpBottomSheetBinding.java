/*
 * Holds typed references to the eight views of the design_pop_up_bottom_sheet layout, including a
 * close button, text views for title, message and content, an ok button, and a baseboard text and
 * link. Inflating goes through the three-argument inflate, which hands the layout root to bind.
 * bind resolves each required id in turn under the LinearLayout root and stops at the first that
 * is absent, throwing rather than returning a partly filled binding.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignPopUpBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView baseboardText;

  @NonNull
  public final TextView baseboardLink;

  private DesignPopUpBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibClose, @NonNull ImageView logoIcon, @NonNull TextView title, @NonNull TextView message, @NonNull TextView content, @NonNull Button okButton, @NonNull TextView baseboardText, @NonNull TextView baseboardLink) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.logoIcon = logoIcon;
    this.title = title;
    this.message = message;
    this.content = content;
    this.okButton = okButton;
    this.baseboardText = baseboardText;
    this.baseboardLink = baseboardLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignPopUpBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot generate layout params, so the root's layout_
    // attributes take effect only once a container adopts the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignPopUpBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is added to parent only after inflating detached, so bind always sees the layout
    // root; passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.design_pop_up_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignPopUpBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its id, so the labelled block can break out holding exactly the
      // id that failed; a lookup that finds a view of the wrong class throws ClassCastException at
      // the assignment instead.
      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.baseboard_text;
      TextView baseboardText = ViewBindings.findChildViewById(rootView, id);
      if (baseboardText == null) {
        break missingId;
      }

      // Example: if baseboard_link is absent, the seven earlier lookups succeed, id still holds
      // R.id.baseboard_link at the break, and the exception text names that resource.
      id = R.id.baseboard_link;
      TextView baseboardLink = ViewBindings.findChildViewById(rootView, id);
      if (baseboardLink == null) {
        break missingId;
      }

      // Only reached after all eight views are found; the root must really be a LinearLayout or
      // this cast throws.
      return new DesignPopUpBottomSheetBinding((LinearLayout) rootView, ibClose, logoIcon, title, message, content, okButton, baseboardText, baseboardLink);
    }
    // getResourceName gives the full package:type/entry name for the recorded id, making the
    // exception point at the exact layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
