/*
 * Binds the item_u_phone layout to typed fields: a RelativeLayout root, two LinearLayouts and five
 * TextViews for duration, id, location, name and product. bind resolves the children in a fixed
 * order and throws a NullPointerException naming the first one absent; the root is stored twice,
 * as the value getRoot returns and as the public layUphone field.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class ItemUPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout laySetting;

  /**
   * Refers to the root RelativeLayout itself, not a child; bind passes the same cast object here
   * and to rootView.
   */
  @NonNull
  public final RelativeLayout layUphone;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final LinearLayout viewUphone;

  private ItemUPhoneBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout laySetting,
      @NonNull RelativeLayout layUphone, @NonNull TextView tvDuration, @NonNull TextView tvId,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull TextView tvProduct,
      @NonNull LinearLayout viewUphone) {
    this.rootView = rootView;
    this.laySetting = laySetting;
    this.layUphone = layUphone;
    this.tvDuration = tvDuration;
    this.tvId = tvId;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvProduct = tvProduct;
    this.viewUphone = viewUphone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent instead of the new root, so attaching
    // is done below; that requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_u_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lay_setting;
      LinearLayout laySetting = ViewBindings.findChildViewById(rootView, id);
      if (laySetting == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below it; a
      // root that is not a RelativeLayout throws ClassCastException here, after lay_setting was
      // found.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.view_uphone;
      LinearLayout viewUphone = ViewBindings.findChildViewById(rootView, id);
      if (viewUphone == null) {
        break missingId;
      }

      // Arguments follow the constructor order, with rootView2 filling layUphone, so both root
      // arguments are the same object.
      return new ItemUPhoneBinding((RelativeLayout) rootView, laySetting, rootView2, tvDuration,
          tvId, tvLocation, tvName, tvProduct, viewUphone);
    }
    // Example: if every lookup succeeds except view_uphone, the last check breaks with id equal to
    // R.id.view_uphone and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
