/*
 * Binds the fragment_login_account_pwd layout: a ConstraintLayout root with an agreement checkbox,
 * account and password inputs of type WMEditText inside their own LinearLayout rows, a login
 * ShapeTextView and two TextViews. inflate creates the layout unattached, optionally adds it to a
 * parent, and passes the root to bind. bind resolves all eight children in declaration order and
 * either builds the binding or throws naming the first missing id. Fields are public and final, so
 * callers read views straight from the binding.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.obroria.cloudphone.R;
import com.obroria.cloudphone.view.WMEditText;

public final class FragmentLoginAccountPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once construction succeeds, because bind refuses to construct while any lookup is
   * missing.
   */
  @NonNull
  public final CheckBox cbAgreement;

  /**
   * findChildViewById is generic, so each WMEditText is typed by the assignment without an
   * explicit cast.
   */
  @NonNull
  public final WMEditText edtAccount;

  @NonNull
  public final WMEditText edtPassword;

  @NonNull
  public final LinearLayout layAccount;

  @NonNull
  public final LinearLayout layPassword;

  @NonNull
  public final ShapeTextView stvLoginBtn;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvNewRegister;

  /**
   * Private so the only way in is bind or inflate, which check every view first.
   */
  private FragmentLoginAccountPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull WMEditText edtAccount,
      @NonNull WMEditText edtPassword, @NonNull LinearLayout layAccount,
      @NonNull LinearLayout layPassword, @NonNull ShapeTextView stvLoginBtn,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvNewRegister) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.edtAccount = edtAccount;
    this.edtPassword = edtPassword;
    this.layAccount = layAccount;
    this.layPassword = layPassword;
    this.stvLoginBtn = stvLoginBtn;
    this.tvForgotPassword = tvForgotPassword;
    this.tvNewRegister = tvNewRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginAccountPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginAccountPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout
    // parameters from the parent without adding it yet.
    View root = inflater.inflate(R.layout.fragment_login_account_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginAccountPwdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is cbAgreement, edtAccount, edtPassword, layAccount, layPassword, stvLoginBtn,
    // tvForgotPassword, tvNewRegister; with both edt_password and tv_new_register absent, the
    // error names edt_password.
    missingId: {
      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.edt_account;
      WMEditText edtAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtAccount == null) {
        break missingId;
      }

      id = R.id.edt_password;
      WMEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.lay_account;
      LinearLayout layAccount = ViewBindings.findChildViewById(rootView, id);
      if (layAccount == null) {
        break missingId;
      }

      id = R.id.lay_password;
      LinearLayout layPassword = ViewBindings.findChildViewById(rootView, id);
      if (layPassword == null) {
        break missingId;
      }

      id = R.id.stv_login_btn;
      ShapeTextView stvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (stvLoginBtn == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_new_register;
      TextView tvNewRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvNewRegister == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type.
      return new FragmentLoginAccountPwdBinding((ConstraintLayout) rootView, cbAgreement,
          edtAccount, edtPassword, layAccount, layPassword, stvLoginBtn, tvForgotPassword,
          tvNewRegister);
    }
    // Converts the failing int id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
