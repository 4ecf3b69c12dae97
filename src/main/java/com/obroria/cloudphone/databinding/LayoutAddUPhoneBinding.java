/*
 * Gives typed access to the views of the layout_add_u_phone layout. Either inflate overload builds
 * the view tree and hands its root to bind. bind checks that the one required child exists and
 * wraps it with the root in an immutable instance. A caller that already has the tree calls bind
 * directly.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class LayoutAddUPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUphonePreview;

  @NonNull
  public final RelativeLayout layAddCloudPhone;

  private LayoutAddUPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivUphonePreview, @NonNull RelativeLayout layAddCloudPhone) {
    this.rootView = rootView;
    this.ivUphonePreview = ivUphonePreview;
    this.layAddCloudPhone = layAddCloudPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddUPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddUPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it. Attaching happens below only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_add_u_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddUPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_uphone_preview;
      ImageView ivUphonePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivUphonePreview == null) {
        break missingId;
      }

      // The root itself fills this field, so layAddCloudPhone and rootView are the same view. A
      // root that is not a RelativeLayout fails this cast with a ClassCastException.
      RelativeLayout layAddCloudPhone = (RelativeLayout) rootView;

      return new LayoutAddUPhoneBinding((RelativeLayout) rootView, ivUphonePreview,
          layAddCloudPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
