/*
 * Wraps the dialog_quality_setting layout in typed references to its root ShapeConstraintLayout,
 * the iv_close ImageView, the three ShapeTextViews stv_high, stv_standard and stv_super, and the
 * tv_title TextView. inflate builds the view tree and hands the root to bind. bind looks up each
 * id in order and builds an immutable holder once all five are found. No selection state among the
 * three ShapeTextViews is kept here; the binding only exposes the views. A failed lookup stops
 * bind with an exception naming that id.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.obroria.cloudphone.R;

public final class DialogQualitySettingBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * Fields are public and final, so callers read the views directly and cannot replace them.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeTextView stvHigh;

  @NonNull
  public final ShapeTextView stvStandard;

  @NonNull
  public final ShapeTextView stvSuper;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup succeeded. The three ShapeTextView parameters share a
   * type, so their order must match the bind call below.
   */
  private DialogQualitySettingBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ShapeTextView stvHigh,
      @NonNull ShapeTextView stvStandard, @NonNull ShapeTextView stvSuper,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.stvHigh = stvHigh;
    this.stvStandard = stvStandard;
    this.stvSuper = stvSuper;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    // Exposes the root with its concrete ShapeConstraintLayout type.
    return rootView;
  }

  @NonNull
  public static DialogQualitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQualitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching, so root is the layout root. The
    // addView below attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_quality_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQualitySettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups stop at the first null. For example, if stv_standard is missing, iv_close and
      // stv_high were found, stv_super and tv_title are skipped, and the message names
      // stv_standard.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.stv_high;
      ShapeTextView stvHigh = ViewBindings.findChildViewById(rootView, id);
      if (stvHigh == null) {
        break missingId;
      }

      id = R.id.stv_standard;
      ShapeTextView stvStandard = ViewBindings.findChildViewById(rootView, id);
      if (stvStandard == null) {
        break missingId;
      }

      id = R.id.stv_super;
      ShapeTextView stvSuper = ViewBindings.findChildViewById(rootView, id);
      if (stvSuper == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ShapeConstraintLayout; any other root throws
      // ClassCastException.
      return new DialogQualitySettingBinding((ShapeConstraintLayout) rootView, ivClose, stvHigh,
          stvStandard, stvSuper, tvTitle);
    }
    // getResourceName converts the int id held at the break into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
