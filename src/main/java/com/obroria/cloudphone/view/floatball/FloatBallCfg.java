/*
 * Holds what FloatBallManager reads when it shows the ball: size sets both its width and height in
 * pixels, icon sets its image, and gravity's value sets its layout gravity in the content frame.
 */
package com.obroria.cloudphone.view.floatball;

import androidx.annotation.DrawableRes;

/**
 * 悬浮球配置：大小（px）、图标和初始位置。
 */
public class FloatBallCfg {

    /** 悬浮球在页面中的初始位置 */
    public enum Gravity {
        CENTER(android.view.Gravity.CENTER);

        final int value;

        Gravity(int value) {
            this.value = value;
        }
    }

    final int size;
    @DrawableRes
    final int icon;
    final Gravity gravity;

    public FloatBallCfg(int size, @DrawableRes int icon, Gravity gravity) {
        this.size = size;
        this.icon = icon;
        this.gravity = gravity;
    }
}
