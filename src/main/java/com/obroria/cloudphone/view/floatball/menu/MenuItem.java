/*
 * Describes one menu entry: FloatBallManager sets bg as the item view's background and text as its
 * label, and calls action() on a click.
 */
package com.obroria.cloudphone.view.floatball.menu;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 悬浮菜单的一项：背景、文字，点击时执行 action()。
 */
public abstract class MenuItem {

    @DrawableRes
    public final int bg;
    @StringRes
    public final int text;

    public MenuItem(@DrawableRes int bg, @StringRes int text) {
        this.bg = bg;
        this.text = text;
    }

    public abstract void action();
}
