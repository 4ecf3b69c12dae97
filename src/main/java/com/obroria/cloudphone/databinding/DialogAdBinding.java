/*
 * Wraps the dialog_ad layout in typed references to its root FrameLayout and to its
 * iv_advertising, layout_skip_close and tv_second children. Both inflate overloads build the view
 * tree and pass its root to bind. bind resolves each child by id and returns an immutable holder,
 * or throws naming the first id it could not find. Callers can also call bind directly on a root
 * inflated elsewhere, as long as the ids are present and the root is a FrameLayout.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class DialogAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdvertising;

  @NonNull
  public final LinearLayout layoutSkipClose;

  @NonNull
  public final TextView tvSecond;

  private DialogAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdvertising,
      @NonNull LinearLayout layoutSkipClose, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.ivAdvertising = ivAdvertising;
    this.layoutSkipClose = layoutSkipClose;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Attaching happens
    // separately below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if iv_advertising
      // exists but layout_skip_close does not, id is left at layout_skip_close and tv_second is
      // never searched.
      id = R.id.iv_advertising;
      ImageView ivAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertising == null) {
        break missingId;
      }

      id = R.id.layout_skip_close;
      LinearLayout layoutSkipClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkipClose == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new DialogAdBinding((FrameLayout) rootView, ivAdvertising, layoutSkipClose, tvSecond);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
