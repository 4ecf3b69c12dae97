/*
 * Binds the profile screen's layout to typed fields: avatar, back button, the account and nickname
 * texts, certification and app-version texts, and the exit-login row. inflate builds the tree and
 * passes its root to bind. bind checks eight IDs one after another and builds the binding only
 * when every one resolves, so each public field is non-null. The first ID that fails is reported
 * by resource name in a NullPointerException.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

/**
 * Holds the views of R.layout.activity_mine. seb_exit_login is a clickable row, and the layout
 * root must be a LinearLayout.
 */
public final class ActivityMineBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout's own root, not a parent it may be attached to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as LinearLayout, so the layout's seb_exit_login element must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout sebExitLogin;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountDesc;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has found.
   */
  private ActivityMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull LinearLayout sebExitLogin, @NonNull TextView tvAccount,
      @NonNull TextView tvAccountDesc, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCertification, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.sebExitLogin = sebExitLogin;
    this.tvAccount = tvAccount;
    this.tvAccountDesc = tvAccountDesc;
    this.tvAppVersion = tvAppVersion;
    this.tvCertification = tvCertification;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from one until it is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking not to attach lets the inflater build layout params that
    // match that parent; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The IDs are checked in alphabetical order. With tv_account and tv_nickname both absent, only
    // tv_account appears in the message.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.seb_exit_login;
      // The generic result is cast on assignment, so a view of another type with this ID throws
      // ClassCastException here.
      LinearLayout sebExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (sebExitLogin == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_desc;
      TextView tvAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      TextView tvCertification = ViewBindings.findChildViewById(rootView, id);
      if (tvCertification == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout root is not a LinearLayout.
      return new ActivityMineBinding((LinearLayout) rootView, ivAvatar, ivBack, sebExitLogin,
          tvAccount, tvAccountDesc, tvAppVersion, tvCertification, tvNickname);
    }
    // Reads id as it was at the failed step and looks up its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
