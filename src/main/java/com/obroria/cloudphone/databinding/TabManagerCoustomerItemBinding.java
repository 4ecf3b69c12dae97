/*
 * Gives typed access to the edit icon and label of the tab_manager_coustomer_item layout. The
 * inflate overloads build the tree and pass its root to bind. bind finds both children by ID and
 * fails with a NullPointerException naming the first one absent.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class TabManagerCoustomerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView tvMyPages;

  private TabManagerCoustomerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgEdit, @NonNull TextView tvMyPages) {
    this.rootView = rootView;
    this.imgEdit = imgEdit;
    this.tvMyPages = tvMyPages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabManagerCoustomerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabManagerCoustomerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent's layout params. Attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_manager_coustomer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabManagerCoustomerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      // id is overwritten only after img_edit was found. A failure here therefore reports
      // tv_my_pages, and a failure above reports img_edit.
      id = R.id.tv_my_pages;
      TextView tvMyPages = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPages == null) {
        break missingId;
      }

      // Both children are known here, and the root must be a RelativeLayout or the cast throws a
      // ClassCastException.
      return new TabManagerCoustomerItemBinding((RelativeLayout) rootView, imgEdit, tvMyPages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
