/*
 * Binds the views of the item_check_recyclerview layout to typed fields. Both inflate overloads
 * build the layout and end in bind, which finds two check boxes, an inner LinearLayout and a
 * TextView by id and passes them to the private constructor, so a freshly inflated row and an
 * already inflated root fail the same way when a child is absent.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class ItemCheckRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox itemCbControl;

  @NonNull
  public final CheckBox itemCbSelect;

  @NonNull
  public final LinearLayout itemContentLl;

  @NonNull
  public final TextView itemId;

  private ItemCheckRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemCbControl, @NonNull CheckBox itemCbSelect,
      @NonNull LinearLayout itemContentLl, @NonNull TextView itemId) {
    this.rootView = rootView;
    this.itemCbControl = itemCbControl;
    this.itemCbSelect = itemCbSelect;
    this.itemContentLl = itemContentLl;
    this.itemId = itemId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching and uses parent only for layout params; attaching
    // happens below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_check_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckRecyclerviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_cb_control;
      CheckBox itemCbControl = ViewBindings.findChildViewById(rootView, id);
      if (itemCbControl == null) {
        break missingId;
      }

      id = R.id.item_cb_select;
      CheckBox itemCbSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemCbSelect == null) {
        break missingId;
      }

      id = R.id.item_content_ll;
      LinearLayout itemContentLl = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLl == null) {
        break missingId;
      }

      id = R.id.item_id;
      TextView itemId = ViewBindings.findChildViewById(rootView, id);
      if (itemId == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a top element that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemCheckRecyclerviewBinding((LinearLayout) rootView, itemCbControl, itemCbSelect,
          itemContentLl, itemId);
    }
    // Example: if item_cb_control is found but item_cb_select is not, id still holds
    // R.id.item_cb_select and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
