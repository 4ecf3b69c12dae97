/*
 * Gives typed access to the logo, the detail table and six text views of the view_phone_shared
 * layout. Either inflate overload builds the tree and hands its root to bind. bind looks up the
 * eight children in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names it. An instance therefore exists only with every field present,
 * and its references never change afterwards.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class ViewPhoneSharedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TableLayout tlPhoneDetail;

  @NonNull
  public final TextView tvAppNameDesc;

  @NonNull
  public final TextView tvPhoneExpirationDate;

  @NonNull
  public final TextView tvPhoneLocation;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneRemainingTime;

  @NonNull
  public final TextView tvPhoneType;

  /**
   * The constructor is private, so bind is the only way an instance is made, and it runs only
   * after all eight lookups have succeeded.
   */
  private ViewPhoneSharedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TableLayout tlPhoneDetail, @NonNull TextView tvAppNameDesc,
      @NonNull TextView tvPhoneExpirationDate, @NonNull TextView tvPhoneLocation,
      @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneRemainingTime,
      @NonNull TextView tvPhoneType) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tlPhoneDetail = tlPhoneDetail;
    this.tvAppNameDesc = tvAppNameDesc;
    this.tvPhoneExpirationDate = tvPhoneExpirationDate;
    this.tvPhoneLocation = tvPhoneLocation;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneRemainingTime = tvPhoneRemainingTime;
    this.tvPhoneType = tvPhoneType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The addView below does the attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_phone_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneSharedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so after a break id names the view that was not
      // found.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tl_phone_detail;
      // The lookup result is cast to TableLayout on assignment. A view with this ID but another
      // type throws a ClassCastException rather than reaching the break.
      TableLayout tlPhoneDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlPhoneDetail == null) {
        break missingId;
      }

      id = R.id.tv_app_name_desc;
      TextView tvAppNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNameDesc == null) {
        break missingId;
      }

      id = R.id.tv_phone_expiration_date;
      TextView tvPhoneExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneExpirationDate == null) {
        break missingId;
      }

      id = R.id.tv_phone_location;
      TextView tvPhoneLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLocation == null) {
        break missingId;
      }

      id = R.id.tv_phone_name;
      TextView tvPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneName == null) {
        break missingId;
      }

      id = R.id.tv_phone_remaining_time;
      TextView tvPhoneRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneRemainingTime == null) {
        break missingId;
      }

      // As an example, if the first seven views are found and this one is not, id holds
      // R.id.tv_phone_type and the message names tv_phone_type.
      id = R.id.tv_phone_type;
      TextView tvPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root must be a LinearLayout, or
      // the cast throws a ClassCastException.
      return new ViewPhoneSharedBinding((LinearLayout) rootView, ivLogo, tlPhoneDetail,
          tvAppNameDesc, tvPhoneExpirationDate, tvPhoneLocation, tvPhoneName, tvPhoneRemainingTime,
          tvPhoneType);
    }
    // getResourceName maps the numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
