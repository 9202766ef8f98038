/*
 * Binds the item_otc_chat_text_send layout's three text children, content, read and time, under a
 * ConstraintLayout root. inflate creates the tree unattached and looks up the children in that
 * order. It then returns the binding, or throws naming the first id it could not find.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

public final class ItemOtcChatTextSendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.content. The layout element must be a TextView for the assignment cast to
   * pass.
   */
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView read;

  @NonNull
  public final TextView time;

  public ItemOtcChatTextSendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView read, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.read = read;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is always returned detached, so the caller adds getRoot() where needed. parent only
   * lends layout parameters and may be null.
   */
  @NonNull
  public static ItemOtcChatTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_otc_chat_text_send, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id on the failed lookup. For
    // example, a row lacking both read and time reports read, since it is checked first.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.read;
      TextView read = ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Constructor order matches lookup order: root, content, read, time.
      return new ItemOtcChatTextSendBinding((ConstraintLayout) rootView, content, read, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
