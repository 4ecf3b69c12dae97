/*
 * Inflates or wraps the main screen layout and exposes its one required text view as a typed
 * field. Either inflate overload funnels into bind, which checks that the view exists and throws
 * before any binding object is built, so a binding that exists always has a non-null tvHello.
 */
package com.selvalio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvalio.core.R;

/**
 * 主界面 视图绑定
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * 根视图
     */
    private final ConstraintLayout rootView;

    /**
     * Hello 文本
     */
    public final TextView tvHello;

    private ActivityMainBinding(
            ConstraintLayout rootView,
            TextView tvHello
    ) {
        this.rootView = rootView;
        this.tvHello = tvHello;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 加载 视图
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 加载 视图
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; attaching is done by hand below, so passing true with
        // a null parent fails at parent.addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定 视图
     */
    public static ActivityMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so that, if it fails, the code after the block can name
            // exactly this view in the error.
            id = R.id.tv_hello;
            TextView tvHello = ViewBindings.findChildViewById(rootView, id);
            if (tvHello == null) {
                break missingId;
            }

            return new ActivityMainBinding((ConstraintLayout) rootView, tvHello);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
