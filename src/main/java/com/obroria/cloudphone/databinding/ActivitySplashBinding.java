package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

/**
 * Holds the views of R.layout.activity_splash. The logo view also carries the delayed hand-off
 * to the next screen, and the layout root must be a ConstraintLayout.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icWmLogo;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icWmLogo) {
    this.rootView = rootView;
    this.icWmLogo = icWmLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left to the
    // addView below, so it happens at most once.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When attachToParent is true, the parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still set to that view, so the error names the first
    // missing child in this order.
    missingId: {
      id = R.id.ic_wm_logo;
      ImageView icWmLogo = ViewBindings.findChildViewById(rootView, id);
      if (icWmLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, icWmLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
