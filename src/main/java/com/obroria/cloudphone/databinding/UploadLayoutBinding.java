/*
 * Gives typed access to the progress bar and text view of the upload_layout layout. Either inflate
 * overload builds the tree and hands its root to bind. bind looks up both children in order, fails
 * with a NullPointerException naming the first one absent, and otherwise builds an immutable
 * instance.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class UploadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbUpload;

  @NonNull
  public final TextView tvIdUpload;

  private UploadLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbUpload,
      @NonNull TextView tvIdUpload) {
    this.rootView = rootView;
    this.pbUpload = pbUpload;
    this.tvIdUpload = tvIdUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The addView below attaches the
    // root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.upload_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.pb_upload;
      // The generic lookup result is cast to ProgressBar on assignment. A view with this ID but
      // another type throws a ClassCastException instead of breaking out.
      ProgressBar pbUpload = ViewBindings.findChildViewById(rootView, id);
      if (pbUpload == null) {
        break missingId;
      }

      // If pb_upload was found and tv_id_upload is missing, id holds R.id.tv_id_upload and the
      // message names it.
      id = R.id.tv_id_upload;
      TextView tvIdUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvIdUpload == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new UploadLayoutBinding((LinearLayout) rootView, pbUpload, tvIdUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
