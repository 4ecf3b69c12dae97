/*
 * Wraps the dialog_friends_setting layout in typed references to its root ShapeConstraintLayout
 * and to its iv_close, recycler_view, sw_multi and tv_friends children. inflate creates the tree
 * and delegates to bind, which finds each child by id and returns a holder with final fields. No
 * adapter, listener or switch state is set here; the RecyclerView and SwitchCompat are returned
 * exactly as the layout defines them. A missing id or a root of the wrong type makes bind throw
 * instead of returning a partial binding.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.obroria.cloudphone.R;

public final class DialogFriendsSettingBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat swMulti;

  @NonNull
  public final TextView tvFriends;

  private DialogFriendsSettingBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull SwitchCompat swMulti, @NonNull TextView tvFriends) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.swMulti = swMulti;
    this.tvFriends = tvFriends;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    // Returns the root with its concrete ShapeConstraintLayout type, narrowing the View declared
    // by ViewBinding.
    return rootView;
  }

  @NonNull
  public static DialogFriendsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root's layout_ attributes are ignored in
    // this case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachToRoot false lets the inflater generate matching
    // LayoutParams without adding the view. attachToParent then decides whether addView runs, and
    // it must not be true with a null parent.
    View root = inflater.inflate(R.layout.dialog_friends_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendsSettingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on a break id always holds the view that failed.
      // For example, if sw_multi is missing, iv_close and recycler_view were found, tv_friends is
      // skipped and the message names sw_multi.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sw_multi;
      SwitchCompat swMulti = ViewBindings.findChildViewById(rootView, id);
      if (swMulti == null) {
        break missingId;
      }

      id = R.id.tv_friends;
      TextView tvFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvFriends == null) {
        break missingId;
      }

      // The root cast must match the layout: any root other than a ShapeConstraintLayout throws
      // ClassCastException here.
      return new DialogFriendsSettingBinding((ShapeConstraintLayout) rootView, ivClose,
          recyclerView, swMulti, tvFriends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
