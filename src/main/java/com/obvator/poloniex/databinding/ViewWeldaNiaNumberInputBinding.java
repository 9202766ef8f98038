/*
 * Gives typed access to the two edit texts, the inner layout and the hint and mode texts of the
 * view_welda_nia_number_input layout. Callers create it with either inflate overload or with bind
 * on an existing root, and all paths end in bind. bind requires all five views and throws a
 * NullPointerException naming the first one it cannot find, so every field of a returned instance
 * refers to a found view.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ViewWeldaNiaNumberInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText inputType;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMode;

  private ViewWeldaNiaNumberInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etNum, @NonNull EditText inputType, @NonNull LinearLayout layout, @NonNull TextView tvHint, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.inputType = inputType;
    this.layout = layout;
    this.tvHint = tvHint;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeldaNiaNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeldaNiaNumberInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives the parent for layout params only. addView then attaches the root if
    // asked, and bind binds the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_welda_nia_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWeldaNiaNumberInputBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the ID being looked up. A null result breaks out of the
    // block with id unchanged, so, for example, a missing tv_hint yields an error naming tv_hint,
    // and tv_mode is never searched.
    missingId:
    {
      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.input_type;
      EditText inputType = ViewBindings.findChildViewById(rootView, id);
      if (inputType == null) {
        break missingId;
      }

      // This inner LinearLayout is found by ID among the root's descendants and is a separate view
      // from rootView, though both have the same type.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewWeldaNiaNumberInputBinding((LinearLayout) rootView, etNum, inputType, layout, tvHint, tvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
