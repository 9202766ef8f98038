/*
 * Inflates an error message input widget into a given parent and binds a content LinearLayout and
 * an error TextView beneath it, with the parent kept as root. Binding either succeeds with both
 * views or throws naming the first one absent.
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

public final class DesignErrorMessageInputWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView errorTextView;

  private DesignErrorMessageInputWidgetBinding(@NonNull View rootView, @NonNull LinearLayout content, @NonNull TextView errorTextView) {
    this.rootView = rootView;
    this.content = content;
    this.errorTextView = errorTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignErrorMessageInputWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast on a null parent, as the annotation alone would not stop one at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.design_error_message_input_widget, parent);
    // The parent serves as root because the layout's views went straight into it.
    return bind(parent);
  }

  @NonNull
  public static DesignErrorMessageInputWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_text_view;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      return new DesignErrorMessageInputWidgetBinding(rootView, content, errorTextView);
    }
    // id was last set to the failed lookup, so content is named when it is missing even if the
    // error text exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
