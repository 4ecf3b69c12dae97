/*
 * Holds typed references to the views of the dialog_tips layout: a LinearLayout root with a
 * message text, two button texts, a button row and two dividers. Either inflate overload creates
 * the layout and hands its root to bind. bind can also wrap a root inflated elsewhere, and it
 * builds an instance only once every child is found. Callers read the public fields and place
 * getRoot() themselves.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBtn;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind after all six children were found; no field can be
   * null.
   */
  private DialogTipsBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View dividerBtn, @NonNull LinearLayout llBtn, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerBtn = dividerBtn;
    this.llBtn = llBtn;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent; attaching, when asked, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming the view being sought; lookups run in field order, so if both tv_left and tv_tips are
    // absent the message names tv_left.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_btn;
      View dividerBtn = ViewBindings.findChildViewById(rootView, id);
      if (dividerBtn == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-view error.
      return new DialogTipsBinding((LinearLayout) rootView, divider, dividerBtn, llBtn, tvLeft,
          tvRight, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
