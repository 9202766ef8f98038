/*
 * Holds typed references to the title TextView, the InputWidgetContainer and the
 * TextActionInputWidget of the MFA input layout, whose root is a LinearLayout. Callers either use
 * inflate, which inflates detached and hands the root to bind, or call bind on a view inflated
 * elsewhere. bind checks the three IDs in order and throws naming the first one absent.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.R;
import com.velrivex.design.view.inputs.InputWidgetContainer;
import com.velrivex.design.view.inputs.TextActionInputWidget;

public final class DesignMfaInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final InputWidgetContainer inputContainer;

  @NonNull
  public final TextActionInputWidget inputWidget;

  private DesignMfaInputBinding(@NonNull LinearLayout rootView, @NonNull TextView viewTitle,
      @NonNull InputWidgetContainer inputContainer, @NonNull TextActionInputWidget inputWidget) {
    this.rootView = rootView;
    this.viewTitle = viewTitle;
    this.inputContainer = inputContainer;
    this.inputWidget = inputWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignMfaInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignMfaInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and adding afterwards keeps the returned view as the layout root, which
    // bind expects. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.design_mfa_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignMfaInputBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the failure path after the block reports exactly the
    // view that was not found.
    missingId: {
      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.input_container;
      InputWidgetContainer inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_widget;
      TextActionInputWidget inputWidget = ViewBindings.findChildViewById(rootView, id);
      if (inputWidget == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when all three
      // children were found.
      return new DesignMfaInputBinding((LinearLayout) rootView, viewTitle, inputContainer, inputWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
