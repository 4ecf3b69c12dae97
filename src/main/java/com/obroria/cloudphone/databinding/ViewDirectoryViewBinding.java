/*
 * Gives typed access to the single text view of the view_directory_view layout. Either inflate
 * overload builds the tree and passes its root to bind. bind finds the text view or throws a
 * NullPointerException naming its ID.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obroria.cloudphone.R;

public final class ViewDirectoryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDirectoryName;

  private ViewDirectoryViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDirectoryName) {
    this.rootView = rootView;
    this.txtDirectoryName = txtDirectoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDirectoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDirectoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params. addView below does the attaching, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_directory_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDirectoryViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_directory_name;
      // With only one lookup, any failure always reports txt_directory_name.
      TextView txtDirectoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtDirectoryName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type throws a ClassCastException.
      return new ViewDirectoryViewBinding((LinearLayout) rootView, txtDirectoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
