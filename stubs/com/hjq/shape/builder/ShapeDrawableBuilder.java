// Stand-in for ShapeView (com.github.getActivity:ShapeView, not served by a registry): redraws a
// view's shape background. The app's layouts give the shape views their background as a shape
// drawable (fill, corners, stroke), so the builder starts from that drawable.
package com.hjq.shape.builder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {

    private final View view;
    private int strokeColor = Color.TRANSPARENT;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /**
     * Keeps the view's shape background (a new rectangle if it has none) and strokes it 1dp wide
     * in the stroke colour.
     */
    public void intoBackground() {
        Drawable background = view.getBackground();
        GradientDrawable drawable = background instanceof GradientDrawable
                ? (GradientDrawable) background.mutate() : new GradientDrawable();
        int width = Math.round(view.getResources().getDisplayMetrics().density);
        drawable.setStroke(Math.max(1, width), strokeColor);
        view.setBackground(drawable);
    }
}
