/*
 * Binds the item_mail_suggestion layout, a ConstraintLayout root holding one TextView named text.
 * inflate delegates to bind, which requires that TextView to exist and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.belbetor.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belbetor.commonui.R;

public final class ItemMailSuggestionBinding implements ViewBinding {

  public final ConstraintLayout rootView;
  public final TextView text;

  public ItemMailSuggestionBinding(ConstraintLayout rootView, TextView text) {
    super();
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }

  public static ItemMailSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // There is no single-argument overload, so callers must pass a parent argument, which may be
    // null. It must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_mail_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMailSuggestionBinding bind(View rootView) {
    int id = R.id.text;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemMailSuggestionBinding((ConstraintLayout) rootView, text);
  }
}
