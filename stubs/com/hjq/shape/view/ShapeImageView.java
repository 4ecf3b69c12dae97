// Stand-in for ShapeView (com.github.getActivity:ShapeView, not served by a registry): an
// AppCompatImageView whose background is drawn from its shape settings.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeImageView extends AppCompatImageView {

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ShapeDrawableBuilder(this, attrs);
    }
}
