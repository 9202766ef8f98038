/*
 * Gives typed access to the views of one item_coin_chain_state row: three text views named name,
 * full_name and tv_state, the image view ic_state and the text view set_reminder. inflate creates
 * the view tree and bind resolves the five children by id against the given root, in field order.
 * Any missing child stops bind with a NullPointerException naming that id, so a returned binding
 * never holds a null view.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ItemCoinChainStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView name;
  @NonNull
  public final TextView fullName;
  @NonNull
  public final TextView tvState;
  @NonNull
  public final ImageView icState;
  @NonNull
  public final TextView setReminder;
  private ItemCoinChainStateBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView fullName, @NonNull TextView tvState, @NonNull ImageView icState, @NonNull TextView setReminder) {
    this.rootView = rootView;
    this.name = name;
    this.fullName = fullName;
    this.tvState = tvState;
    this.icState = icState;
    this.setReminder = setReminder;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinChainStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinChainStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coin_chain_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinChainStateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with break,
    // leaving id set to the view that was missing.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.ic_state;
      ImageView icState = ViewBindings.findChildViewById(rootView, id);
      if (icState == null) {
        break missingId;
      }

      id = R.id.set_reminder;
      TextView setReminder = ViewBindings.findChildViewById(rootView, id);
      if (setReminder == null) {
        break missingId;
      }

      // All five lookups succeeded at this point. The cast requires a LinearLayout root, or it
      // throws ClassCastException.
      return new ItemCoinChainStateBinding((LinearLayout) rootView, name, fullName, tvState, icState, setReminder);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
