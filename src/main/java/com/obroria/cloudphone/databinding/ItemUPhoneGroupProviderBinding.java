/*
 * Binds the item_u_phone_group_provider layout to typed fields: four ImageViews with ids
 * iv_delete, iv_merge, iv_modify and iv_select, two TextViews and the ConstraintLayout root.
 * inflate builds the tree and delegates to bind, which checks the children in that order and
 * passes them with the root to the private constructor, so a binding is returned only when all six
 * were found.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class ItemUPhoneGroupProviderBinding implements ViewBinding {
  /**
   * Value returned by getRoot; it holds the same object as the public rootView field, and the
   * underscore keeps the two names apart.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMerge;

  @NonNull
  public final ImageView ivModify;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ItemUPhoneGroupProviderBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivDelete, @NonNull ImageView ivMerge, @NonNull ImageView ivModify,
      @NonNull ImageView ivSelect, @NonNull ConstraintLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvNumber) {
    this.rootView_ = rootView_;
    this.ivDelete = ivDelete;
    this.ivMerge = ivMerge;
    this.ivModify = ivModify;
    this.ivSelect = ivSelect;
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemUPhoneGroupProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUPhoneGroupProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent, not the new root, so the root is
    // attached below instead; that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_u_phone_group_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUPhoneGroupProviderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_merge;
      ImageView ivMerge = ViewBindings.findChildViewById(rootView, id);
      if (ivMerge == null) {
        break missingId;
      }

      id = R.id.iv_modify;
      ImageView ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The cast sits after the four image lookups, so for a non-ConstraintLayout root a missing
      // image view is reported first; otherwise ClassCastException comes here before tv_name is
      // checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // rootView2 and the first argument are one object, so getRoot and the rootView field return
      // the same view.
      return new ItemUPhoneGroupProviderBinding((ConstraintLayout) rootView, ivDelete, ivMerge,
          ivModify, ivSelect, rootView2, tvName, tvNumber);
    }
    // Example: if iv_merge is absent, the block is left at the second check with id still
    // R.id.iv_merge, so iv_modify and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
