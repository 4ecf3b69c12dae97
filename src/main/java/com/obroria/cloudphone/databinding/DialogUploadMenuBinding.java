/*
 * Wraps the dialog_upload_menu layout, a FrameLayout root with a close icon, a name text, a
 * LinearLayout and three select rows, each paired with a shaped image for album, app and file.
 * Callers inflate it or bind an existing root. bind resolves all nine children by id in a fixed
 * order and throws naming the first one it cannot find. Fields are final and set once in the
 * private constructor, so a binding holds the views that existed at bind time.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.obroria.cloudphone.R;

public final class DialogUploadMenuBinding implements ViewBinding {
  /**
   * Typed FrameLayout to match the cast in bind; exposed only through getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout lay1;

  /**
   * Each select row and its shaped image are looked up by separate ids, so removing either one
   * from the layout makes bind fail.
   */
  @NonNull
  public final ConstraintLayout laySelectAlbum;

  @NonNull
  public final ConstraintLayout laySelectApp;

  @NonNull
  public final ConstraintLayout laySelectFile;

  @NonNull
  public final ShapeImageView sivSelectAlbum;

  @NonNull
  public final ShapeImageView sivSelectApp;

  @NonNull
  public final ShapeImageView sivSelectFile;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private DialogUploadMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout lay1, @NonNull ConstraintLayout laySelectAlbum,
      @NonNull ConstraintLayout laySelectApp, @NonNull ConstraintLayout laySelectFile,
      @NonNull ShapeImageView sivSelectAlbum, @NonNull ShapeImageView sivSelectApp,
      @NonNull ShapeImageView sivSelectFile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lay1 = lay1;
    this.laySelectAlbum = laySelectAlbum;
    this.laySelectApp = laySelectApp;
    this.laySelectFile = laySelectFile;
    this.sivSelectAlbum = sivSelectAlbum;
    this.sivSelectApp = sivSelectApp;
    this.sivSelectFile = sivSelectFile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root itself, which is what bind
    // needs; adding it to the parent afterwards keeps that.
    View root = inflater.inflate(R.layout.dialog_upload_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block skips construction and lands on the exception with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // lay_1 is checked second, so a missing lay_1 is reported even when later ids such as
      // tv_name are also absent.
      id = R.id.lay_1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay_select_album;
      ConstraintLayout laySelectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (laySelectAlbum == null) {
        break missingId;
      }

      id = R.id.lay_select_app;
      ConstraintLayout laySelectApp = ViewBindings.findChildViewById(rootView, id);
      if (laySelectApp == null) {
        break missingId;
      }

      id = R.id.lay_select_file;
      ConstraintLayout laySelectFile = ViewBindings.findChildViewById(rootView, id);
      if (laySelectFile == null) {
        break missingId;
      }

      id = R.id.siv_select_album;
      ShapeImageView sivSelectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (sivSelectAlbum == null) {
        break missingId;
      }

      id = R.id.siv_select_app;
      ShapeImageView sivSelectApp = ViewBindings.findChildViewById(rootView, id);
      if (sivSelectApp == null) {
        break missingId;
      }

      id = R.id.siv_select_file;
      ShapeImageView sivSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (sivSelectFile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new DialogUploadMenuBinding((FrameLayout) rootView, ivClose, lay1, laySelectAlbum,
          laySelectApp, laySelectFile, sivSelectAlbum, sivSelectApp, sivSelectFile, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
