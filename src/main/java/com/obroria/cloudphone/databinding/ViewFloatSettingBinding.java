/*
 * Gives typed access to the button of the view_float_setting layout and to the layout's own root.
 * Either inflate overload builds the tree and passes its root to bind. bind finds the button,
 * reuses the root as the second field, and throws a NullPointerException naming bt_mobile_setting
 * if the button is absent.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class ViewFloatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btMobileSetting;

  @NonNull
  public final LinearLayout llMobileSetting;

  private ViewFloatSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btMobileSetting, @NonNull LinearLayout llMobileSetting) {
    this.rootView = rootView;
    this.btMobileSetting = btMobileSetting;
    this.llMobileSetting = llMobileSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent's layout params. addView below attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_float_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_mobile_setting;
      Button btMobileSetting = ViewBindings.findChildViewById(rootView, id);
      if (btMobileSetting == null) {
        break missingId;
      }

      // The root itself fills this field, so llMobileSetting and rootView are the same view. A
      // non-LinearLayout root fails this cast with a ClassCastException.
      LinearLayout llMobileSetting = (LinearLayout) rootView;

      return new ViewFloatSettingBinding((LinearLayout) rootView, btMobileSetting, llMobileSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
