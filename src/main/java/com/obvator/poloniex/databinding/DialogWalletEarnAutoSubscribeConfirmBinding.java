/*
 * Binds a ConstraintLayout confirmation dialog with TextView cancel and confirm controls, a close
 * View, two content text views, an icon, a LinearLayout named layoutRisk and a title. Callers get
 * it through inflate, which optionally attaches the view and delegates to bind. bind finds all
 * eight children in a fixed order and is the only caller of the private constructor. getRoot
 * returns the root already typed as ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogWalletEarnAutoSubscribeConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView btnCancel;
  @NonNull
  public final TextView btnConfirm;
  /**
   * Stored as a plain View, so the close lookup accepts any view type. For the typed fields, a
   * type mismatch throws ClassCastException at the assignment.
   */
  @NonNull
  public final View close;
  @NonNull
  public final TextView content1;
  @NonNull
  public final TextView content2;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final LinearLayout layoutRisk;
  @NonNull
  public final TextView title;
  private DialogWalletEarnAutoSubscribeConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull View close, @NonNull TextView content1, @NonNull TextView content2, @NonNull ImageView icon, @NonNull LinearLayout layoutRisk, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.close = close;
    this.content1 = content1;
    this.content2 = content2;
    this.icon = icon;
    this.layoutRisk = layoutRisk;
    this.title = title;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletEarnAutoSubscribeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletEarnAutoSubscribeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params for the root. addView below attaches the
    // view when requested, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_wallet_earn_auto_subscribe_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletEarnAutoSubscribeConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break reports the first child not found. For a
    // layout without content2 and title, the message names content2 and the later lookups never
    // run.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_risk;
      LinearLayout layoutRisk = ViewBindings.findChildViewById(rootView, id);
      if (layoutRisk == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogWalletEarnAutoSubscribeConfirmBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, close, content1, content2, icon, layoutRisk, title);
    }
    // getResourceName gives the readable resource name for the message. It throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
