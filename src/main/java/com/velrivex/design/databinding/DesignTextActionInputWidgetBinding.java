/*
 * Holds an input field and its action text for a widget whose layout is inflated straight into an
 * existing parent. The parent itself becomes the root, so the binding wraps a view it did not
 * create. bind fails, naming the view, if either child is missing.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;

public final class DesignTextActionInputWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView btnAction;

  private DesignTextActionInputWidgetBinding(@NonNull View rootView, @NonNull EditText etInput, @NonNull TextView btnAction) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignTextActionInputWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards the annotated parameter: without a parent there is nowhere to inflate into, so the
    // call stops early.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Uses the two-argument inflate, which attaches the layout's children to parent; binding
    // parent afterwards finds them beneath it.
    inflater.inflate(R.layout.design_text_action_input_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignTextActionInputWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error names et_input or btn_action, whichever is missing
    // first.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      return new DesignTextActionInputWidgetBinding(rootView, etInput, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
