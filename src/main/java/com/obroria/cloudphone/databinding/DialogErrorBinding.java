/*
 * Wraps the dialog_error layout in typed references to its root LinearLayout and to six children:
 * two plain View dividers, the ll_btn row and three TextViews. inflate builds the tree under an
 * optional parent and hands the root to bind. bind resolves every id in turn and builds an
 * immutable holder. Because each lookup is checked before the constructor runs, every public field
 * of a returned instance is non-null; if any id is absent, no instance is built.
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

public final class DialogErrorBinding implements ViewBinding {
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

  private DialogErrorBinding(@NonNull LinearLayout rootView, @NonNull View divider,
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
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML attributes and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when attachToParent is true. The explicit addView below
    // does that, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches rootView's descendants rather than rootView
      // itself. Six ids are checked in order: if the first five resolve but tv_tips does not, the
      // break leaves id at tv_tips, and only that name appears in the exception.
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

      // Reached only when all six lookups succeeded. The cast assumes the layout root is a
      // LinearLayout.
      return new DialogErrorBinding((LinearLayout) rootView, divider, dividerBtn, llBtn, tvLeft,
          tvRight, tvTips);
    }
    // Thrown as NullPointerException with the resolved resource name, so a layout and binding that
    // disagree fail at bind time instead of at a later field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
