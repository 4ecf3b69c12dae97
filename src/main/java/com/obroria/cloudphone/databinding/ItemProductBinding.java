/*
 * Binds the item_product layout, a CardView root with an ImageView and a TextView, to final
 * fields. inflate creates the tree and bind resolves iv_banner and then tv_banner, throwing on the
 * first one absent, so a returned binding never holds null views.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvBanner;

  private ItemProductBinding(@NonNull CardView rootView, @NonNull ImageView ivBanner,
      @NonNull TextView tvBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvBanner = tvBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is built without a parent, so the CardView's layout params from the XML are dropped
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner;
      TextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView; otherwise ClassCastException
      // comes from here rather than the missing-view error below.
      return new ItemProductBinding((CardView) rootView, ivBanner, tvBanner);
    }
    // Example: with iv_banner present and tv_banner absent, id holds R.id.tv_banner when the block
    // is left, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
