/*
 * Binds the fragment_phone_list layout: a ConstraintLayout root with a refresh container, a
 * RecyclerView, a LinearLayout and an included sub-layout. Unlike the plain view fields, layBuy is
 * exposed as its own LayoutAddUPhoneBinding, built inside bind from the child view found under
 * lay_buy. Any missing child stops bind with an exception naming its id.
 */
package com.obroria.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obroria.cloudphone.R;

public final class FragmentPhoneListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a View; reach the included root through layBuy.getRoot()
   * and its children through its own members.
   */
  @NonNull
  public final LayoutAddUPhoneBinding layBuy;

  @NonNull
  public final LinearLayout layNoPhone;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentPhoneListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAddUPhoneBinding layBuy, @NonNull LinearLayout layNoPhone,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layBuy = layBuy;
    this.layNoPhone = layNoPhone;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lay_buy;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View layBuy = ViewBindings.findChildViewById(rootView, id);
      if (layBuy == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it raises comes before
      // lay_no_phone is checked.
      LayoutAddUPhoneBinding binding_layBuy = LayoutAddUPhoneBinding.bind(layBuy);

      id = R.id.lay_no_phone;
      LinearLayout layNoPhone = ViewBindings.findChildViewById(rootView, id);
      if (layNoPhone == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw lay_buy view, into the constructor.
      return new FragmentPhoneListBinding((ConstraintLayout) rootView, binding_layBuy, layNoPhone,
          recyclerView, refreshLayout);
    }
    // id still holds the last id assigned, so it names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
