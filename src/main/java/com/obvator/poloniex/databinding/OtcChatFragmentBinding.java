/*
 * Binds the chat screen layout to thirteen typed child views under a LinearLayout root: a
 * RecyclerView, a PullToRefreshLayout, an EditText, a Toolbar, a LinearLayout, four views held as
 * plain View, and TextViews for amount, status, time and chat status. inflate builds the tree and
 * calls bind. bind looks the children up in a fixed order and returns the holder only once all of
 * them exist. Every field is final, so one holder always refers to the same views of one inflated
 * tree.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import com.velrivex.design.view.PullToRefreshLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class OtcChatFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * add, album, camera and send are typed as View, so their lookups succeed for any view class
   * that carries the id.
   */
  @NonNull
  public final View add;
  @NonNull
  public final View album;
  @NonNull
  public final TextView amount;
  @NonNull
  public final View camera;
  @NonNull
  public final EditText input;
  @NonNull
  public final LinearLayout layoutMenu;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final PullToRefreshLayout pullToRefresh;
  @NonNull
  public final View send;
  @NonNull
  public final TextView status;
  @NonNull
  public final TextView time;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView tvChatStatus;
  /**
   * Reached only from bind, which passes the thirteen children in the same order as these
   * parameters.
   */
  private OtcChatFragmentBinding(@NonNull LinearLayout rootView, @NonNull View add, @NonNull View album, @NonNull TextView amount, @NonNull View camera, @NonNull EditText input, @NonNull LinearLayout layoutMenu, @NonNull RecyclerView list, @NonNull PullToRefreshLayout pullToRefresh, @NonNull View send, @NonNull TextView status, @NonNull TextView time, @NonNull Toolbar toolbar, @NonNull TextView tvChatStatus) {
    this.rootView = rootView;
    this.add = add;
    this.album = album;
    this.amount = amount;
    this.camera = camera;
    this.input = input;
    this.layoutMenu = layoutMenu;
    this.list = list;
    this.pullToRefresh = pullToRefresh;
    this.send = send;
    this.status = status;
    this.time = time;
    this.toolbar = toolbar;
    this.tvChatStatus = tvChatStatus;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtcChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot build the root's layout params from its XML
    // attributes, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtcChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever attachToParent says, so the root is added at most once, by
    // the next lines.
    View root = inflater.inflate(R.layout.otc_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtcChatFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the return and lands on the throw, with id left on the failed
    // lookup.
    missingId: {
      id = R.id.add;
      View add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.album;
      View album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.camera;
      View camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.list;
      // Assigned as RecyclerView; a view with id list of another class fails here with
      // ClassCastException, not with the missing-view exception.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      id = R.id.send;
      View send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_chat_status;
      TextView tvChatStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvChatStatus == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a root of any other type throws
      // ClassCastException after all thirteen lookups pass.
      return new OtcChatFragmentBinding((LinearLayout) rootView, add, album, amount, camera, input, layoutMenu, list, pullToRefresh, send, status, time, toolbar, tvChatStatus);
    }
    // For example, if pull_to_refresh is missing, the first seven lookups succeed, id holds
    // R.id.pull_to_refresh, and the message ends in id/pull_to_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
