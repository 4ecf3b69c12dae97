/*
 * Binds the item_file_list layout, whose LinearLayout root holds an AppCompatImageView and two
 * TextViews, to final public fields. inflate builds the view tree and delegates to bind, which
 * resolves the icon, name and size views in that order and throws on the first one absent.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

/**
 * Instances come only from inflate or bind because the constructor is private, and each field is
 * fixed once set.
 */
public final class ItemFileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgFileIcon;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  private ItemFileListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgFileIcon, @NonNull TextView txtFileName,
      @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.imgFileIcon = imgFileIcon;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return parent instead of the new root, so bind would
    // get the wrong view; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_file_icon;
      AppCompatImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.txt_file_name;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // Example: a layout lacking only txt_file_size passes the first two checks, leaves id at
      // R.id.txt_file_size and never reaches this line.
      return new ItemFileListBinding((LinearLayout) rootView, imgFileIcon, txtFileName,
          txtFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
