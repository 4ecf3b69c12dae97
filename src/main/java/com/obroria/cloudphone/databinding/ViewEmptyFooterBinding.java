/*
 * Wraps the root of the view_empty_footer layout, which exposes no child views. bind only rejects
 * null and casts the root to FrameLayout.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obroria.cloudphone.R;

import java.util.Objects;

public final class ViewEmptyFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewEmptyFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_empty_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyFooterBinding bind(@NonNull View rootView) {
    // This is the only check, since there are no children to find. A null root throws a
    // NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a FrameLayout throws a ClassCastException here.
    return new ViewEmptyFooterBinding((FrameLayout) rootView);
  }
}
