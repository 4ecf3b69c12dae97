/*
 * Binds the bottom sheet dialog layout: a root FrameLayout that doubles as container, holding a
 * coordinator, the sheet frame and a touch-outside view. inflate feeds bind, which looks up the
 * three child ids in a fixed order and stops at the first one absent, reporting its resource name
 * in a NullPointerException.
 */
package com.selvalio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvalio.core.R;

public final class DesignBottomSheetDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  // 根布局
  public final FrameLayout container;

  // 协调器 布局
  public final CoordinatorLayout coordinator;

  // 抽屉视图
  public final FrameLayout designBottomSheet;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  public final View touchOutside;

  private DesignBottomSheetDialogBinding(FrameLayout rootView, FrameLayout container,
      CoordinatorLayout coordinator, FrameLayout designBottomSheet, View touchOutside) {
    this.rootView = rootView;
    this.container = container;
    this.coordinator = coordinator;
    this.designBottomSheet = designBottomSheet;
    this.touchOutside = touchOutside;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DesignBottomSheetDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DesignBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is deferred to parent.addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.design_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DesignBottomSheetDialogBinding bind(View rootView) {
    int id;
    missingId:
    {
      // The root itself is the container, so container and getRoot() return the same object; a
      // root that is not a FrameLayout throws ClassCastException here, before any id lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.design_bottom_sheet;
      FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      return new DesignBottomSheetDialogBinding((FrameLayout) rootView, container, coordinator,
        designBottomSheet, touchOutside);
    }
    // Reached only through break, when id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
