/*
 * Provides typed access to an input widget's EditText and flag TextView. inflate attaches the
 * layout's views into the required parent and binds against it, so getRoot returns that parent.
 * bind looks up et_input and then tv_flag, and throws naming the first one that is missing.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class WidgetFutureInputEtBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final EditText etInput;
  @NonNull
  public final TextView tvFlag;
  public WidgetFutureInputEtBinding(@NonNull View rootView, @NonNull EditText etInput, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvFlag = tvFlag;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFutureInputEtBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is added into parent rather than returned, and the following bind(parent) depends
    // on that attachment already having happened.
    inflater.inflate(R.layout.widget_future_input_et, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetFutureInputEtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new WidgetFutureInputEtBinding((View) rootView, etInput, tvFlag);
    }
    // Reachable only through a break, so id is always assigned and names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
