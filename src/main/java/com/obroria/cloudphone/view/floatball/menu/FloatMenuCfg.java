/*
 * Holds the circle radius, in pixels, that FloatBallManager hands to FloatMenuLayout.
 */
package com.obroria.cloudphone.view.floatball.menu;

/**
 * 悬浮菜单配置：菜单项围绕悬浮球中心排成一圈，radius 为圈的半径（px）。
 */
public class FloatMenuCfg {

    public final int radius;

    public FloatMenuCfg(int radius) {
        this.radius = radius;
    }
}
