/*
 * Binds the fragment_login_code layout, a ConstraintLayout root with an agreement checkbox,
 * account and code inputs of type WMEditText in LinearLayout rows, and two ShapeTextViews for
 * getting a code and logging in. bind checks all seven children in order before constructing, so a
 * returned binding never holds a null view. The first absent id is named in a
 * NullPointerException. Both inflate overloads end in bind as well.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.obroria.cloudphone.R;
import com.obroria.cloudphone.view.WMEditText;

public final class FragmentLoginCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final WMEditText edtAccount;

  @NonNull
  public final WMEditText edtCode;

  @NonNull
  public final LinearLayout layAccount;

  @NonNull
  public final LinearLayout layCode;

  @NonNull
  public final ShapeTextView stvGetCode;

  @NonNull
  public final ShapeTextView stvLogin;

  /**
   * Reached only after bind has found all seven views.
   */
  private FragmentLoginCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull WMEditText edtAccount, @NonNull WMEditText edtCode,
      @NonNull LinearLayout layAccount, @NonNull LinearLayout layCode,
      @NonNull ShapeTextView stvGetCode, @NonNull ShapeTextView stvLogin) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.edtAccount = edtAccount;
    this.edtCode = edtCode;
    this.layAccount = layAccount;
    this.layCode = layCode;
    this.stvGetCode = stvGetCode;
    this.stvLogin = stvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_code, parent, false);
    // A true attachToParent needs a non-null parent, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id pointing at the failed
    // view; if cb_agreement exists but edt_account does not, the message names edt_account and
    // edt_code is never searched.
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

      id = R.id.edt_code;
      WMEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.lay_account;
      LinearLayout layAccount = ViewBindings.findChildViewById(rootView, id);
      if (layAccount == null) {
        break missingId;
      }

      id = R.id.lay_code;
      LinearLayout layCode = ViewBindings.findChildViewById(rootView, id);
      if (layCode == null) {
        break missingId;
      }

      id = R.id.stv_get_code;
      ShapeTextView stvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (stvGetCode == null) {
        break missingId;
      }

      id = R.id.stv_login;
      ShapeTextView stvLogin = ViewBindings.findChildViewById(rootView, id);
      if (stvLogin == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentLoginCodeBinding((ConstraintLayout) rootView, cbAgreement, edtAccount,
          edtCode, layAccount, layCode, stvGetCode, stvLogin);
    }
    // Runs only after a break; the thrown message carries the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
