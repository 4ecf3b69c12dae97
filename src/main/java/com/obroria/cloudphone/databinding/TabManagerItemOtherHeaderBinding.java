/*
 * Wraps the root of the tab_manager_item_other_header layout, which exposes no child views. bind
 * therefore does no ID lookups: it only rejects null and casts the root.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obroria.cloudphone.R;

import java.util.Objects;

public final class TabManagerItemOtherHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TabManagerItemOtherHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabManagerItemOtherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabManagerItemOtherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_manager_item_other_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabManagerItemOtherHeaderBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check. A null root throws a
    // NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // A root of any type other than RelativeLayout fails here with a ClassCastException.
    return new TabManagerItemOtherHeaderBinding((RelativeLayout) rootView);
  }
}
