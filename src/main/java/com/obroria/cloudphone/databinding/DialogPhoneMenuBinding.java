/*
 * Wraps the dialog_phone_menu layout, the largest of these dialogs, in typed references to its
 * root LinearLayout and sixteen children. These are an ImageView, five LinearLayouts, three
 * ShapeImageViews, a TableLayout and six TextViews. inflate creates the tree and hands the root to
 * bind, which resolves all sixteen ids in a fixed order before calling the private constructor. A
 * returned instance therefore holds a non-null reference for every field, and a layout missing any
 * of those ids yields an exception rather than a binding.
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

import com.hjq.shape.view.ShapeImageView;
import com.obroria.cloudphone.R;

public final class DialogPhoneMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the constructor, so each reference stays fixed for
   * the life of the binding object.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout layModifyName;

  @NonNull
  public final LinearLayout layRebootDevice;

  @NonNull
  public final LinearLayout layUploadFile;

  @NonNull
  public final LinearLayout llShared;

  @NonNull
  public final ShapeImageView sivModifyName;

  @NonNull
  public final ShapeImageView sivRebootDevice;

  @NonNull
  public final ShapeImageView sivUploadFile;

  /**
   * The table and the tv_phone_ TextViews are separate fields. bind finds each TextView by its own
   * id through a descendant search, so nesting them inside the table does not stop them from being
   * found.
   */
  @NonNull
  public final TableLayout tlPhoneDetail;

  @NonNull
  public final TextView tvPhoneExpirationDate;

  @NonNull
  public final TextView tvPhoneId;

  @NonNull
  public final TextView tvPhoneLocation;

  @NonNull
  public final TextView tvPhoneName;

  @NonNull
  public final TextView tvPhoneRemainingTime;

  @NonNull
  public final TextView tvPhoneType;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all
   * sixteen lookups have succeeded. The argument order must match the bind call exactly, since
   * several parameters share a type and a swap would still compile.
   */
  private DialogPhoneMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout lay1, @NonNull LinearLayout layModifyName,
      @NonNull LinearLayout layRebootDevice, @NonNull LinearLayout layUploadFile,
      @NonNull LinearLayout llShared, @NonNull ShapeImageView sivModifyName,
      @NonNull ShapeImageView sivRebootDevice, @NonNull ShapeImageView sivUploadFile,
      @NonNull TableLayout tlPhoneDetail, @NonNull TextView tvPhoneExpirationDate,
      @NonNull TextView tvPhoneId, @NonNull TextView tvPhoneLocation,
      @NonNull TextView tvPhoneName, @NonNull TextView tvPhoneRemainingTime,
      @NonNull TextView tvPhoneType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lay1 = lay1;
    this.layModifyName = layModifyName;
    this.layRebootDevice = layRebootDevice;
    this.layUploadFile = layUploadFile;
    this.llShared = llShared;
    this.sivModifyName = sivModifyName;
    this.sivRebootDevice = sivRebootDevice;
    this.sivUploadFile = sivUploadFile;
    this.tlPhoneDetail = tlPhoneDetail;
    this.tvPhoneExpirationDate = tvPhoneExpirationDate;
    this.tvPhoneId = tvPhoneId;
    this.tvPhoneLocation = tvPhoneLocation;
    this.tvPhoneName = tvPhoneName;
    this.tvPhoneRemainingTime = tvPhoneRemainingTime;
    this.tvPhoneType = tvPhoneType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, the same object bind received.
    return rootView;
  }

  @NonNull
  public static DialogPhoneMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because attachToRoot is false, so root is always the layout's
    // own root. attachToParent true then adds it explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The sixteen lookups run top to bottom and the first null ends them. For example, if
      // lay_reboot_device is missing, the first three ids resolve, id stays at lay_reboot_device,
      // and the remaining twelve are never searched.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lay_1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay_modify_name;
      LinearLayout layModifyName = ViewBindings.findChildViewById(rootView, id);
      if (layModifyName == null) {
        break missingId;
      }

      id = R.id.lay_reboot_device;
      LinearLayout layRebootDevice = ViewBindings.findChildViewById(rootView, id);
      if (layRebootDevice == null) {
        break missingId;
      }

      id = R.id.lay_upload_file;
      LinearLayout layUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (layUploadFile == null) {
        break missingId;
      }

      id = R.id.ll_shared;
      LinearLayout llShared = ViewBindings.findChildViewById(rootView, id);
      if (llShared == null) {
        break missingId;
      }

      // The ShapeImageView lookups return their declared type, so an id present on a view of
      // another type fails with ClassCastException rather than at the null check.
      id = R.id.siv_modify_name;
      ShapeImageView sivModifyName = ViewBindings.findChildViewById(rootView, id);
      if (sivModifyName == null) {
        break missingId;
      }

      id = R.id.siv_reboot_device;
      ShapeImageView sivRebootDevice = ViewBindings.findChildViewById(rootView, id);
      if (sivRebootDevice == null) {
        break missingId;
      }

      id = R.id.siv_upload_file;
      ShapeImageView sivUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (sivUploadFile == null) {
        break missingId;
      }

      // The TableLayout is looked up by its own id like any other child. A present table does not
      // imply that the TextViews below are present; each one is still checked separately.
      id = R.id.tl_phone_detail;
      TableLayout tlPhoneDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlPhoneDetail == null) {
        break missingId;
      }

      id = R.id.tv_phone_expiration_date;
      TextView tvPhoneExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneExpirationDate == null) {
        break missingId;
      }

      id = R.id.tv_phone_id;
      TextView tvPhoneId = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneId == null) {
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

      // Last lookup: only when tv_phone_type also resolves does control reach the constructor.
      id = R.id.tv_phone_type;
      TextView tvPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneType == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list. The cast assumes the layout root
      // is a LinearLayout.
      return new DialogPhoneMenuBinding((LinearLayout) rootView, ivClose, lay1, layModifyName,
          layRebootDevice, layUploadFile, llShared, sivModifyName, sivRebootDevice, sivUploadFile,
          tlPhoneDetail, tvPhoneExpirationDate, tvPhoneId, tvPhoneLocation, tvPhoneName,
          tvPhoneRemainingTime, tvPhoneType);
    }
    // Reached only by a break. id holds the first missing view, and getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
