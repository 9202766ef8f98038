/*
 * Wraps the item_model_field layout, exposing a name text, a value text and a QR image view. The
 * inflate methods create the views and delegate to bind. bind checks the three children in order
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemModelFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvValue;
  @NonNull
  public final ImageView ivQrCode;
  private ItemModelFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvValue, @NonNull ImageView ivQrCode) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.ivQrCode = ivQrCode;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so that bind receives the
    // inflated root. Callers passing attachToParent as true must also pass a parent.
    View root = inflater.inflate(R.layout.item_model_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to its own ID. For example, if
    // tv_name and tv_value exist but iv_qr_code does not, the exception names iv_qr_code.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new ItemModelFieldBinding((LinearLayout) rootView, tvName, tvValue, ivQrCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
