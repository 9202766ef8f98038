/*
 * Exposes the five views of a text input widget as typed final fields: a ConstraintLayout
 * container, an EditText and three TextViews. inflate adds the layout's views into the given
 * parent and binds against that parent, so getRoot returns the caller's container, not a new view.
 * bind looks the views up in a fixed order and stops at the first one that is absent.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class WidgetCommonInputEdittextBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ConstraintLayout clEtContainer;
  @NonNull
  public final EditText etInput;
  @NonNull
  public final TextView tvErrorHint;
  @NonNull
  public final TextView tvFlag;
  @NonNull
  public final TextView tvType;
  /**
   * Stores the views exactly as passed, with no lookup or null check, so code calling it directly
   * is responsible for supplying real views.
   */
  public WidgetCommonInputEdittextBinding(@NonNull View rootView, @NonNull ConstraintLayout clEtContainer, @NonNull EditText etInput, @NonNull TextView tvErrorHint, @NonNull TextView tvFlag, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clEtContainer = clEtContainer;
    this.etInput = etInput;
    this.tvErrorHint = tvErrorHint;
    this.tvFlag = tvFlag;
    this.tvType = tvType;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommonInputEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views into parent, which is why
    // bind receives parent rather than a returned view.
    inflater.inflate(R.layout.widget_common_input_edittext, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetCommonInputEdittextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_et_container;
      ConstraintLayout clEtContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEtContainer == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_type;
      // Lookup order decides which id is reported: if both tv_flag and tv_type are absent, the
      // exception names tv_flag because that lookup runs first.
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new WidgetCommonInputEdittextBinding((View) rootView, clEtContainer, etInput, tvErrorHint, tvFlag, tvType);
    }
    // getResourceName gives the full "package:type/entry" name of the failed id, which is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
