/*
 * Binds the list load footer layout, a FrameLayout holding a progress bar and two text views.
 * inflate delegates to bind, which requires all three ids in the order progress bar, no-more text,
 * retry text and reports the first absent one by resource name in a NullPointerException.
 */
package com.selvalio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvalio.core.R;

public final class LayoutLoadFooterBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final TextView tvNoMore;

  public final TextView tvRetryLoad;

  private LayoutLoadFooterBinding(FrameLayout rootView, ProgressBar progressBar, TextView tvNoMore,
      TextView tvRetryLoad) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvNoMore = tvNoMore;
    this.tvRetryLoad = tvRetryLoad;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutLoadFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLoadFooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.layout_load_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLoadFooterBinding bind(View rootView) {
    int id;
    missingId:
    {
      // Setting id before each lookup keeps it pointing at the view whose lookup broke out of the
      // block.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      id = R.id.tv_retry_load;
      TextView tvRetryLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryLoad == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every public field of the result
      // is set.
      return new LayoutLoadFooterBinding((FrameLayout) rootView, progressBar, tvNoMore,
          tvRetryLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
