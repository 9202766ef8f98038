/*
 * Binds fragment_welda_nia_guide, a ConstraintLayout root holding one animation view. inflate
 * builds the tree and delegates to bind, which searches the root's descendants for the animation
 * id and throws NullPointerException with that id's resource name when nothing matches. The
 * constructor is private, so a binding exists only once that view has been found, and getRoot
 * returns the root already typed as ConstraintLayout.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentWeldaNiaGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final LottieAnimationView animation;
  /**
   * Private, so construction goes through bind and its existence check.
   */
  private FragmentWeldaNiaGuideBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animation) {
    this.rootView = rootView;
    this.animation = animation;
  }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeldaNiaGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeldaNiaGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_welda_nia_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeldaNiaGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation;
      // The result is cast to LottieAnimationView on assignment, so a view with this id of another
      // type throws ClassCastException here.
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new FragmentWeldaNiaGuideBinding((ConstraintLayout) rootView, animation);
    }
    // Converts the numeric id to its resource name so the message names animation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
