/*
 * Binds R.layout.widget_trailing_stop_control into a parent container and exposes two
 * AnimatedHintInputEditText fields, a CheckBox and a title TextView. inflate adds the layout's
 * content to parent and then runs bind on parent, so the binding's root is the caller's container
 * rather than a new view. bind resolves the four IDs in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.obvator.poloniex.widget.AnimatedHintInputEditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class WidgetTrailingStopControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final AnimatedHintInputEditText etPrice;
  @NonNull
  public final AnimatedHintInputEditText etTrack;
  @NonNull
  public final CheckBox cbLimit;
  @NonNull
  public final TextView tvLimitTitle;
  /**
   * Private, so instances come only from bind, which has already checked all four views.
   */
  private WidgetTrailingStopControlBinding(@NonNull View rootView, @NonNull AnimatedHintInputEditText etPrice, @NonNull AnimatedHintInputEditText etTrack, @NonNull CheckBox cbLimit, @NonNull TextView tvLimitTitle) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.etTrack = etTrack;
    this.cbLimit = cbLimit;
    this.tvLimitTitle = tvLimitTitle;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTrailingStopControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating. The only inflate overload needs a container, because
    // the binding's root is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, which is why bind searches parent.
    inflater.inflate(R.layout.widget_trailing_stop_control, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetTrailingStopControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // et_price is checked first, so it is the one named when it and every later ID are missing.
      id = R.id.et_price;
      AnimatedHintInputEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_track;
      AnimatedHintInputEditText etTrack = ViewBindings.findChildViewById(rootView, id);
      if (etTrack == null) {
        break missingId;
      }

      id = R.id.cb_limit;
      CheckBox cbLimit = ViewBindings.findChildViewById(rootView, id);
      if (cbLimit == null) {
        break missingId;
      }

      id = R.id.tv_limit_title;
      TextView tvLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTitle == null) {
        break missingId;
      }

      return new WidgetTrailingStopControlBinding((View) rootView, etPrice, etTrack, cbLimit, tvLimitTitle);
    }
    // Reached only after a break, with id still holding the ID that failed. Its resource name
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
