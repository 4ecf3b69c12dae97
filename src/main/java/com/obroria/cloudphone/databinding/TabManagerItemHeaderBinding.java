/*
 * Gives typed access to the two text views of the tab_manager_item_header layout: an edit label
 * and a title. Either inflate overload builds the tree and calls bind. bind finds both views by ID
 * and fails with a NullPointerException naming the first one absent.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class TabManagerItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBtnEdit;

  @NonNull
  public final TextView tvMyPages;

  private TabManagerItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBtnEdit, @NonNull TextView tvMyPages) {
    this.rootView = rootView;
    this.tvBtnEdit = tvBtnEdit;
    this.tvMyPages = tvMyPages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabManagerItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabManagerItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. addView below attaches
    // it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_manager_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabManagerItemHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_btn_edit;
      TextView tvBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnEdit == null) {
        break missingId;
      }

      // This layout reuses the R.id.tv_my_pages constant that the other tab manager bindings look
      // up. If tv_btn_edit was found and this view is not, id holds R.id.tv_my_pages when the
      // block is left.
      id = R.id.tv_my_pages;
      TextView tvMyPages = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPages == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw a ClassCastException.
      return new TabManagerItemHeaderBinding((RelativeLayout) rootView, tvBtnEdit, tvMyPages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
