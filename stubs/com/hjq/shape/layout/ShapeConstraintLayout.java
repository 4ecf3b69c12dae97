// Stand-in for ShapeView (com.github.getActivity:ShapeView, not served by a registry): a
// ConstraintLayout with the shape background its layout gives it.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
