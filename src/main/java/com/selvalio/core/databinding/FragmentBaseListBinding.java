/*
 * Binds the base list screen layout, exposing its floating button, recycler view, refresh layout,
 * search view and title bar as typed fields. Both inflate overloads end in bind, which resolves
 * the five ids in the order fab, recycler view, refresh layout, search view, title bar. The first
 * id not found stops the search and is reported by resource name, so a binding is only created
 * when all five views are present.
 */
package com.selvalio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvalio.core.R;
import com.selvalio.core.view.CustomTitleBar;
import com.selvalio.core.view.SearchView;

public final class FragmentBaseListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  // 悬浮按钮
  public final FloatingActionButton fab;

  // 列表
  public final RecyclerView recyclerView;

  // 刷新布局
  public final SmartRefreshLayout refreshLayout;

  // 搜索框
  public final SearchView searchView;

  // 标题
  public final CustomTitleBar titleBar;

  private FragmentBaseListBinding(ConstraintLayout rootView, FloatingActionButton fab,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, SearchView searchView,
      CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.titleBar = titleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBaseListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBaseListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout params; when attachToParent is true
    // the view is added afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBaseListBinding bind(View rootView) {
    int id;
    missingId:
    {
      // Each lookup stores its id first; if, say, refresh_layout is absent, id is left at that
      // value and the message names it even though fab and recycler_view were found.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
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

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // passes the checks and then fails with ClassCastException.
      return new FragmentBaseListBinding((ConstraintLayout) rootView, fab, recyclerView,
          refreshLayout, searchView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
