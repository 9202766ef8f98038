/*
 * Holds typed references to the views of the item_otc_chat_warn layout, whose root must be a
 * LinearLayout holding descendants with the ids content, header and time. Callers either inflate
 * the layout through one of the inflate methods, which both end in bind, or pass an already
 * inflated view to bind directly. bind looks up every child once, and the result keeps those
 * references for as long as it lives.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemOtcChatWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView content;
  @NonNull
  public final View header;
  @NonNull
  public final TextView time;
  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
   * whenever an instance exists.
   */
  private ItemOtcChatWarnBinding(@NonNull LinearLayout rootView, @NonNull TextView content, @NonNull View header, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.time = time;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtcChatWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtcChatWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the root's layout attributes,
    // while false keeps the root detached; attaching is then done by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_otc_chat_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtcChatWarnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemOtcChatWarnBinding((LinearLayout) rootView, content, header, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
