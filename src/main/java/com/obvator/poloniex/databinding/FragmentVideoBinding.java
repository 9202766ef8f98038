/*
 * Wraps the fragment_video layout, whose root is a ConstraintLayout, in an object exposing its
 * Toolbar, a FrameLayout container and a VideoView. Inflation and binding are separate steps.
 * inflate loads the layout and delegates to bind, and bind resolves the three ids before calling
 * the private constructor.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final FrameLayout videoContainer;
  @NonNull
  public final VideoView videoView;
  /**
   * Called only from bind with views already checked for null, so every field is set exactly once.
   */
  private FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout videoContainer, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. A null parent together with true fails
   * at addView.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the view handed to bind is the layout root itself.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    // break missingId leaves this block without reaching the return, so control falls to the throw
    // below.
    missingId: {
      // The toolbar is checked first, so a layout missing both the toolbar and the video view
      // reports only toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The view passed to bind must be a ConstraintLayout. With any other type the child lookups
      // can still succeed, and then this cast throws ClassCastException.
      return new FragmentVideoBinding((ConstraintLayout) rootView, toolbar, videoContainer, videoView);
    }
    // Example: a layout without video_view leaves id at R.id.video_view, producing a message
    // ending in id/video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
