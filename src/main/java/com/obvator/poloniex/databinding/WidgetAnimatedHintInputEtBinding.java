/*
 * Gives typed access to the views that the widget_animated_hint_input_et layout places into a
 * parent: a container, a text input layout with its edit text, a flag text, and a radio group with
 * its two percentage buttons. Unlike a binding that owns its root, inflate adds the layout's views
 * straight into a caller-supplied parent and then binds that parent, so getRoot returns the
 * caller's own ViewGroup. bind searches the root's descendants for all seven IDs in order and
 * throws a NullPointerException naming the first one missing.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class WidgetAnimatedHintInputEtBinding implements ViewBinding {
  /**
   * The root is typed as a plain View because it is whatever parent was passed to inflate, or
   * whatever view the caller passed to bind.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final ConstraintLayout clEtContainer;
  @NonNull
  public final TextInputLayout textInputLayout;
  @NonNull
  public final EditText etInput;
  @NonNull
  public final TextView tvFlag;
  @NonNull
  public final RadioGroup rgPercent;
  @NonNull
  public final RadioButton rb5Percent;
  @NonNull
  public final RadioButton rb10Percent;
  private WidgetAnimatedHintInputEtBinding(@NonNull View rootView, @NonNull ConstraintLayout clEtContainer, @NonNull TextInputLayout textInputLayout, @NonNull EditText etInput, @NonNull TextView tvFlag, @NonNull RadioGroup rgPercent, @NonNull RadioButton rb5Percent, @NonNull RadioButton rb10Percent) {
    this.rootView = rootView;
    this.clEtContainer = clEtContainer;
    this.textInputLayout = textInputLayout;
    this.etInput = etInput;
    this.tvFlag = tvFlag;
    this.rgPercent = rgPercent;
    this.rb5Percent = rb5Percent;
    this.rb10Percent = rb10Percent;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this single inflate form exists, and it needs a parent because the layout's views are
   * added into it.
   */
  @NonNull
  public static WidgetAnimatedHintInputEtBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Despite the annotation, parent is checked at run time, so a null parent fails here with the
    // message "parent" before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
    // parent. The return value is ignored here.
    inflater.inflate(R.layout.widget_animated_hint_input_et, parent);
    // Binding the parent makes it the root of this binding, and the seven IDs are looked up among
    // the parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static WidgetAnimatedHintInputEtBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id naming that view. For
    // example, if rg_percent is missing, the error names rg_percent and neither radio button is
    // searched for.
    missingId: {
      id = R.id.cl_et_container;
      ConstraintLayout clEtContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEtContainer == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.rg_percent;
      RadioGroup rgPercent = ViewBindings.findChildViewById(rootView, id);
      if (rgPercent == null) {
        break missingId;
      }

      id = R.id.rb_5_percent;
      RadioButton rb5Percent = ViewBindings.findChildViewById(rootView, id);
      if (rb5Percent == null) {
        break missingId;
      }

      id = R.id.rb_10_percent;
      RadioButton rb10Percent = ViewBindings.findChildViewById(rootView, id);
      if (rb10Percent == null) {
        break missingId;
      }

      // The root is stored as a plain View, so no type check beyond View applies to it.
      return new WidgetAnimatedHintInputEtBinding((View) rootView, clEtContainer, textInputLayout, etInput, tvFlag, rgPercent, rb5Percent, rb10Percent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
