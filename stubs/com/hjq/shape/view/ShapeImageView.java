// Stand-in for ShapeView (com.github.getActivity:ShapeView, not served by a registry): an
// AppCompatImageView with the shape background its layout gives it.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ShapeImageView extends AppCompatImageView {

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
