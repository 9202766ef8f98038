/*
 * Gives typed access to the children of the item_merchant_head layout, so callers look each one up
 * only once. Both inflate overloads build the view tree and hand its root to bind. bind finds
 * eight required children by ID and passes them to the private constructor. If any child is
 * absent, binding stops with a NullPointerException naming the first missing ID, so a returned
 * instance never holds a null field.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemMerchantHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvFirstChar;
  @NonNull
  public final TextView tvNickname;
  @NonNull
  public final TextView tvFlag;
  @NonNull
  public final CheckBox cbEmail;
  @NonNull
  public final CheckBox cbPhone;
  @NonNull
  public final CheckBox cbId;
  @NonNull
  public final CheckBox cbAdvanced;
  @NonNull
  public final TextView tvRegistrationTime;
  /**
   * Private: instances come only from bind, which passes views it has already checked for null.
   */
  private ItemMerchantHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFirstChar, @NonNull TextView tvNickname, @NonNull TextView tvFlag, @NonNull CheckBox cbEmail, @NonNull CheckBox cbPhone, @NonNull CheckBox cbId, @NonNull CheckBox cbAdvanced, @NonNull TextView tvRegistrationTime) {
    this.rootView = rootView;
    this.tvFirstChar = tvFirstChar;
    this.tvNickname = tvNickname;
    this.tvFlag = tvFlag;
    this.cbEmail = cbEmail;
    this.cbPhone = cbPhone;
    this.cbId = cbId;
    this.cbAdvanced = cbAdvanced;
    this.tvRegistrationTime = tvRegistrationTime;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so any layout parameters declared on the XML root are dropped until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand below, because attaching during
    // inflation would return the parent instead of the new root that bind needs. A non-null parent
    // still supplies layout parameters. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_merchant_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantHeadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before searching, so a break leaves id on the first child
    // that was not found, in the order listed.
    missingId: {
      id = R.id.tv_first_char;
      TextView tvFirstChar = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstChar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.cb_email;
      CheckBox cbEmail = ViewBindings.findChildViewById(rootView, id);
      if (cbEmail == null) {
        break missingId;
      }

      id = R.id.cb_phone;
      CheckBox cbPhone = ViewBindings.findChildViewById(rootView, id);
      if (cbPhone == null) {
        break missingId;
      }

      id = R.id.cb_id;
      CheckBox cbId = ViewBindings.findChildViewById(rootView, id);
      if (cbId == null) {
        break missingId;
      }

      id = R.id.cb_advanced;
      CheckBox cbAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (cbAdvanced == null) {
        break missingId;
      }

      id = R.id.tv_registration_time;
      TextView tvRegistrationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationTime == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMerchantHeadBinding((LinearLayout) rootView, tvFirstChar, tvNickname, tvFlag, cbEmail, cbPhone, cbId, cbAdvanced, tvRegistrationTime);
    }
    // getResourceName gives the full name in the form package:id/entry, which makes the error
    // point to the exact ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
