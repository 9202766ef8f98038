/*
 * Butter Knife binder that fills the dialog fragment's tipTextView from a source view and clears
 * it again on unbind.
 */
package com.cylabex.resources.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylabex.sdk.res.R;

public class LoadingDialogFragment_ViewBinding implements Unbinder {
  private LoadingDialogFragment target;

  @UiThread
  public LoadingDialogFragment_ViewBinding(LoadingDialogFragment target, View source) {
    this.target = target;

    // Throws if the source holds no TextView with this id.
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'tipTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipTextView = null;
  }
}
