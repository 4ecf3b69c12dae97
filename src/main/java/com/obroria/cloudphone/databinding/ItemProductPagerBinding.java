/*
 * Binds the item_product_pager layout, a RelativeLayout root holding one RoundedImageView, to
 * typed fields. Both inflate overloads route through bind, which requires item_photo_intro to be
 * present.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obroria.cloudphone.R;

public final class ItemProductPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemPhotoIntro;

  private ItemProductPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemPhotoIntro) {
    this.rootView = rootView;
    this.itemPhotoIntro = itemPhotoIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent, not the new root, so attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_photo_intro;
      // The lookup result is cast to the variable's type, so a view with this id that is not a
      // RoundedImageView throws ClassCastException instead of yielding null.
      RoundedImageView itemPhotoIntro = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoIntro == null) {
        break missingId;
      }

      // The root is taken by cast, and the binding is created only after the image view was found.
      return new ItemProductPagerBinding((RelativeLayout) rootView, itemPhotoIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
