/*
 * Binds the dialog_futures_pnl_tip layout: one TextView and six children that are kept only as
 * plain View, under a LinearLayout root. Both inflate overloads hand the new root to bind. bind
 * finds the seven children by ID and fails at the first one missing. Because six fields are typed
 * View, callers must cast them themselves before using anything more specific than the View
 * interface.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import android.widget.TextView;

public final class DialogFuturesPnlTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Typed as View, so bind accepts whatever class the layout uses for this ID, and no cast error
   * can come from the lookup.
   */
  @NonNull
  public final View checkLatest;

  @NonNull
  public final View checkMark;

  @NonNull
  public final View close;

  @NonNull
  public final View confirm;

  @NonNull
  public final View latestPrice;

  @NonNull
  public final View markPrice;

  /**
   * The TextView comes last among the parameters even though its field is declared first, matching
   * the order bind passes arguments in.
   */
  private DialogFuturesPnlTipBinding(@NonNull LinearLayout rootView, @NonNull View checkLatest, @NonNull View checkMark, @NonNull View close, @NonNull View confirm, @NonNull View latestPrice, @NonNull View markPrice, @NonNull TextView content) {
    this.content = content;
    this.rootView = rootView;
    this.checkLatest = checkLatest;
    this.checkMark = checkMark;
    this.close = close;
    this.confirm = confirm;
    this.latestPrice = latestPrice;
    this.markPrice = markPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFuturesPnlTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFuturesPnlTipBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs.
    // Attaching happens separately, and a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.dialog_futures_pnl_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFuturesPnlTipBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The six View-typed lookups run first and content runs last. If both close and content are
      // missing, the error names close, because id still holds R.id.close when the block is left.
      id = R.id.check_latest;
      View checkLatest = ViewBindings.findChildViewById(rootView, id);
      if (checkLatest == null) {
        break missingId;
      }

      id = R.id.check_mark;
      View checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      View confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.latest_price;
      View latestPrice = ViewBindings.findChildViewById(rootView, id);
      if (latestPrice == null) {
        break missingId;
      }

      id = R.id.mark_price;
      View markPrice = ViewBindings.findChildViewById(rootView, id);
      if (markPrice == null) {
        break missingId;
      }

      id = R.id.content;
      // This is the one lookup assigned to a concrete subclass, so a content view that is not a
      // TextView throws ClassCastException here.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, so content goes last, and the root
      // must be a LinearLayout for the cast to succeed.
      return new DialogFuturesPnlTipBinding((LinearLayout) rootView, checkLatest, checkMark, close, confirm, latestPrice, markPrice, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
