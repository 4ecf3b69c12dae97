/*
 * Binds the item_copy_recyclerview layout, a LinearLayout root holding a Button and a TextView, to
 * final fields. Inflation always goes through bind, which resolves the two children in order and
 * builds the binding only when both exist.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class ItemCopyRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button itemCopy;

  @NonNull
  public final TextView itemId;

  private ItemCopyRecyclerviewBinding(@NonNull LinearLayout rootView, @NonNull Button itemCopy,
      @NonNull TextView itemId) {
    this.rootView = rootView;
    this.itemCopy = itemCopy;
    this.itemId = itemId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_copy_recyclerview, parent, false);
    // The inflater was told not to attach, so this explicit add is the only attach; a null parent
    // with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyRecyclerviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_copy;
      Button itemCopy = ViewBindings.findChildViewById(rootView, id);
      if (itemCopy == null) {
        break missingId;
      }

      id = R.id.item_id;
      TextView itemId = ViewBindings.findChildViewById(rootView, id);
      if (itemId == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout's top element to be
      // a LinearLayout.
      return new ItemCopyRecyclerviewBinding((LinearLayout) rootView, itemCopy, itemId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
