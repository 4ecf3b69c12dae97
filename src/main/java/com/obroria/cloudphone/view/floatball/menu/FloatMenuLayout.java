package com.obroria.cloudphone.view.floatball.menu;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Lays its children out evenly on a circle of the given radius around (centerX, centerY), the
 * first one straight above the centre, going clockwise.
 */
public class FloatMenuLayout extends FrameLayout {

    private final int radius;
    private float centerX;
    private float centerY;

    public FloatMenuLayout(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            double angle = -Math.PI / 2 + 2 * Math.PI * i / count;
            int x = (int) (centerX + radius * Math.cos(angle));
            int y = (int) (centerY + radius * Math.sin(angle));
            int width = getChildAt(i).getMeasuredWidth();
            int height = getChildAt(i).getMeasuredHeight();
            getChildAt(i).layout(x - width / 2, y - height / 2, x - width / 2 + width, y - height / 2 + height);
        }
    }
}
