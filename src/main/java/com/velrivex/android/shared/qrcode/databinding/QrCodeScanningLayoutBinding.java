/*
 * Gives typed access to the scanning layout. bind looks up the CameraSourcePreview with id preview
 * below the given root and pairs it with that root cast to ConstraintLayout. getRoot and
 * getSurface then hand back those two views.
 */
package com.velrivex.android.shared.qrcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velrivex.android.shared.qrcode.R;


import com.velrivex.android.shared.qrcode.camera.CameraSourcePreview;

public final class QrCodeScanningLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CameraSourcePreview preview;

  public QrCodeScanningLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraSourcePreview preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The camera preview surface, under the name the scanner's callers read. */
  @NonNull
  public CameraSourcePreview getSurface() {
    return preview;
  }

  @NonNull
  public static QrCodeScanningLayoutBinding bind(@NonNull View rootView) {

    int id = R.id.preview;
    // The lookup searches only views below rootView. The assignment casts the match to
    // CameraSourcePreview, so a view of another class throws ClassCastException.
    CameraSourcePreview preview = ViewBindings.findChildViewById(rootView, id);
    if (preview == null) {
      // Turns the numeric id into its resource name so the exception says which view the layout
      // lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new QrCodeScanningLayoutBinding((ConstraintLayout) rootView, preview);
  }
}
