/*
 * Binds one item_otc_chat_pic_send row, a LinearLayout root holding a ShapeableImageView and two
 * TextViews. inflate passes the new root to bind. bind looks up pic, read and time in that order
 * and throws a NullPointerException naming the first ID it cannot find, so no instance is built
 * with a view missing.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemOtcChatPicSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ShapeableImageView pic;
  @NonNull
  public final TextView read;
  @NonNull
  public final TextView time;
  private ItemOtcChatPicSendBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView pic, @NonNull TextView read, @NonNull TextView time) {
    this.rootView = rootView;
    this.pic = pic;
    this.read = read;
    this.time = time;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtcChatPicSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtcChatPicSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attachment follows and fails with a
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_otc_chat_pic_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtcChatPicSendBinding bind(@NonNull View rootView) {
    int id;
    // Example: if read were absent, pic passes, id becomes R.id.read, and the message names read
    // even if time is also missing.
    missingId: {
      id = R.id.pic;
      ShapeableImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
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

      // The cast throws ClassCastException unless the root given to bind is a LinearLayout.
      return new ItemOtcChatPicSendBinding((LinearLayout) rootView, pic, read, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
