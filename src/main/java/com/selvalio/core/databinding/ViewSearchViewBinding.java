/*
 * Binds the search view layout: an EditText and a delete icon inside a LinearLayout root. bind
 * resolves the two child ids in order and reports the first absent one by name; the root itself is
 * exposed both through getRoot and as llSearch.
 */
package com.selvalio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvalio.core.R;

public final class ViewSearchViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText edtInput;

  public final ImageView ivDelete;

  /**
   * Same object as rootView, taken from the root cast rather than from an id lookup.
   */
  public final LinearLayout llSearch;

  private ViewSearchViewBinding(LinearLayout rootView, EditText edtInput, ImageView ivDelete,
      LinearLayout llSearch) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.ivDelete = ivDelete;
    this.llSearch = llSearch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSearchViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSearchViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment happens via addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSearchViewBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.edt_input;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // No lookup is done for llSearch, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-id error.
      LinearLayout llSearch = (LinearLayout) rootView;

      return new ViewSearchViewBinding((LinearLayout) rootView, edtInput, ivDelete, llSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
