/*
 * Binds the item_otc_dialog_setting layout to a CheckBox cb and two TextViews, tvAction and
 * tvContent, under a LinearLayout root. inflate creates the view tree and hands it to bind, which
 * resolves all three ids or throws. The resulting object only stores references and adds no state
 * of its own.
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

public final class ItemOtcDialogSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final CheckBox cb;
  @NonNull
  public final TextView tvAction;
  @NonNull
  public final TextView tvContent;
  private ItemOtcDialogSettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb, @NonNull TextView tvAction, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cb = cb;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtcDialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtcDialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_otc_dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtcDialogSettingBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup so that, when a lookup returns null and control
    // breaks out of this block, id still names the view that was not found; the checks run in
    // field order and stop at the first miss.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemOtcDialogSettingBinding((LinearLayout) rootView, cb, tvAction, tvContent);
    }
    // getResourceName yields the full package:type/entry form, so a layout missing both tv_action
    // and tv_content reports only tv_action, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
