/*
 * Wraps the dialog_layout_phone_shared layout in typed references to its root LinearLayout, the
 * custom PhoneSharedView and the tv_cancle and tv_shared TextViews. inflate produces the view tree
 * and bind resolves the three ids in order, returning a holder whose fields never change
 * afterwards. When a lookup fails, bind reports the id by its resource name instead of returning
 * nulls.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;
import com.obroria.cloudphone.view.PhoneSharedView;

public final class DialogLayoutPhoneSharedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhoneSharedView phoneSharedView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvShared;

  private DialogLayoutPhoneSharedBinding(@NonNull LinearLayout rootView,
      @NonNull PhoneSharedView phoneSharedView, @NonNull TextView tvCancle,
      @NonNull TextView tvShared) {
    this.rootView = rootView;
    this.phoneSharedView = phoneSharedView;
    this.tvCancle = tvCancle;
    this.tvShared = tvShared;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root keeps its LinearLayout type, so no cast is needed to use it as one.
    return rootView;
  }

  @NonNull
  public static DialogLayoutPhoneSharedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutPhoneSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-wired to false, so the inflater returns the layout root itself.
    // Attaching, when requested, is done by addView below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_layout_phone_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutPhoneSharedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup returns the type the variable declares, so an id present on a view that is not
      // a PhoneSharedView fails with ClassCastException rather than at the null check. A null
      // result means the id is absent, and the break keeps that id.
      id = R.id.phone_shared_view;
      PhoneSharedView phoneSharedView = ViewBindings.findChildViewById(rootView, id);
      if (phoneSharedView == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_shared;
      TextView tvShared = ViewBindings.findChildViewById(rootView, id);
      if (tvShared == null) {
        break missingId;
      }

      // All three children were found; the cast assumes the layout root is a LinearLayout.
      return new DialogLayoutPhoneSharedBinding((LinearLayout) rootView, phoneSharedView, tvCancle,
          tvShared);
    }
    // The resource name gives the id's package:type/name form for the message; the ids after the
    // failing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
