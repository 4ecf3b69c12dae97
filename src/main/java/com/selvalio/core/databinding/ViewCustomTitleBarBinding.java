/*
 * Binds the custom title bar layout, exposing left and right icons and left, center and right
 * texts from a ConstraintLayout root. inflate hands the inflated view to bind, which resolves the
 * five ids in a fixed order, icons first, then texts. A missing id ends the lookup at once and its
 * resource name goes into a NullPointerException, so partly bound objects are never returned.
 */
package com.selvalio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvalio.core.R;

/**
 * 自定义标题栏
 */
public final class ViewCustomTitleBarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * 左边 图标
   */
  public final ImageView ivLeft;

  /**
   * 右边 图标
   */
  public final ImageView ivRight;

  /**
   * 居中 文案
   */
  public final TextView tvCenter;

  /**
   * 左边 文案
   */
  public final TextView tvLeft;

  /**
   * 右边 文案
   */
  public final TextView tvRight;

  private ViewCustomTitleBarBinding(ConstraintLayout rootView, ImageView ivLeft,
      ImageView ivRight, TextView tvCenter, TextView tvLeft, TextView tvRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvCenter = tvCenter;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 加载 视图
   */
  public static ViewCustomTitleBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 加载 视图
   */
  public static ViewCustomTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout root itself; attaching is
    // done separately, and true with a null parent throws.
    View root = inflater.inflate(R.layout.view_custom_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定 视图
   */
  public static ViewCustomTitleBarBinding bind(View rootView) {
    int id;
    missingId:
    {
      // Order matters for error reporting: if both iv_left and tv_center are absent, only iv_left
      // is named, since the search stops at the first failure.
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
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

      return new ViewCustomTitleBarBinding((ConstraintLayout) rootView, ivLeft, ivRight, tvCenter,
          tvLeft, tvRight);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
