/*
 * Builds a binding for a ConstraintLayout sheet by inflating its layout and resolving three
 * children by id. The public constructor maps its parameters btnClose, rvUnitSettings and tvTitle
 * onto the fields close, list and tip.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Unit settings sheet: close button, list of units and the tip below it.
 */
public final class DialogFuturesUnitSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tip;

  public DialogFuturesUnitSettingsBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton btnClose, @NonNull RecyclerView rvUnitSettings,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.close = btnClose;
    this.list = rvUnitSettings;
    this.tip = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogFuturesUnitSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFuturesUnitSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null here, as the one-argument inflate passes it. It then matters only if
    // attachToParent is true, in which case addView would throw.
    View root = inflater.inflate(R.layout.dialog_futures_unit_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFuturesUnitSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast needs the layout root to be a
      // ConstraintLayout.
      return new DialogFuturesUnitSettingsBinding((ConstraintLayout) rootView, close, list, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
