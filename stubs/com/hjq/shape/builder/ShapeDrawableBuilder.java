// Stand-in for ShapeView (com.github.getActivity:ShapeView, not served by a registry): builds a
// view's background as a GradientDrawable from the view's shape_* XML attributes (solid colour,
// corner radius, stroke colour and width), as far as the app declares them.
package com.hjq.shape.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public final class ShapeDrawableBuilder {

    private static final String[] ATTRS = {"shape_solidColor", "shape_radius", "shape_strokeColor", "shape_strokeWidth"};

    private final View view;
    private int solidColor = Color.TRANSPARENT;
    private float radius;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;

    public ShapeDrawableBuilder(View view, AttributeSet attrs) {
        this.view = view;
        Context context = view.getContext();
        boolean styled = false;
        for (int i = 0; i < ATTRS.length; i++) {
            int attr = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
            if (attr == 0 || attrs == null) {
                continue;
            }
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{attr});
            if (array.hasValue(0)) {
                styled = true;
                switch (i) {
                    case 0: solidColor = array.getColor(0, solidColor); break;
                    case 1: radius = array.getDimension(0, radius); break;
                    case 2: strokeColor = array.getColor(0, strokeColor); break;
                    default: strokeWidth = array.getDimensionPixelSize(0, strokeWidth); break;
                }
            }
            array.recycle();
        }
        if (styled) {
            // Without shape attributes the view keeps the background its layout gave it.
            intoBackground();
        }
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    private GradientDrawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }
}
