/*
 * Puts a draggable image over the activity's content view and, on a click, covers the content with
 * a FloatMenuLayout that places the items in a circle around the ball's centre. Items collected by
 * addMenuItem become views only in buildMenu, so it must run after the last addMenuItem for them
 * to appear. Whether the ball and the menu are shown is read from whether their views are
 * attached; no flag is kept. Dragging past the touch slop closes the menu, and a release without a
 * drag counts as a click.
 */
package com.obroria.cloudphone.view.floatball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obroria.cloudphone.databinding.ItemFloatBallMenuBinding;
import com.obroria.cloudphone.view.floatball.menu.FloatMenuCfg;
import com.obroria.cloudphone.view.floatball.menu.FloatMenuLayout;
import com.obroria.cloudphone.view.floatball.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮球：浮在页面内容之上、可拖动的球；点击打开/关闭围绕它的菜单，菜单项点击时执行其 action()。
 * 菜单打开时点击菜单外的区域关闭菜单。
 */
public class FloatBallManager {

    private final Activity activity;
    private final FloatBallCfg ballCfg;
    private final List<MenuItem> menuItems = new ArrayList<>();
    private final ImageView ball;
    private final FloatMenuLayout menu;

    public FloatBallManager(Activity activity, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
        this.activity = activity;
        this.ballCfg = ballCfg;
        ball = new ImageView(activity);
        ball.setImageResource(ballCfg.icon);
        ball.setOnTouchListener(new DragListener());
        ball.setOnClickListener(v -> onFloatBallClick());
        menu = new FloatMenuLayout(activity, menuCfg.radius);
        // A touch outside the items lands on the menu itself and closes it.
        menu.setOnClickListener(v -> closeMenu());
    }

    public FloatBallManager addMenuItem(MenuItem item) {
        menuItems.add(item);
        return this;
    }

    /**
     * Clears old views first, so calling it again after more addMenuItem calls gives no
     * duplicates; each view is inflated against the menu for its layout params but attached by
     * addView.
     */
    public void buildMenu() {
        menu.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (MenuItem item : menuItems) {
            ItemFloatBallMenuBinding binding = ItemFloatBallMenuBinding.inflate(inflater, menu, false);
            binding.getRoot().setBackgroundResource(item.bg);
            binding.tvOperationDesc.setText(item.text);
            binding.getRoot().setOnClickListener(v -> item.action());
            menu.addView(binding.getRoot());
        }
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Adds the ball only when it has no parent, so repeated calls don't add it twice.
     */
    public void show() {
        if (ball.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ballCfg.size, ballCfg.size);
            params.gravity = ballCfg.gravity.value;
            content().addView(ball, params);
        }
        ball.setVisibility(View.VISIBLE);
    }

    public void hide() {
        closeMenu();
        if (ball.getParent() != null) {
            ((ViewGroup) ball.getParent()).removeView(ball);
        }
    }

    private boolean isMenuShowing() {
        return menu.getParent() != null;
    }

    private void openMenu() {
        if (isMenuShowing()) {
            return;
        }
        ViewGroup content = content();
        // The ball's centre; before the ball is laid out, the centre of the page.
        float x = ball.getParent() != null ? ball.getX() + ball.getWidth() / 2f : content.getWidth() / 2f;
        float y = ball.getParent() != null ? ball.getY() + ball.getHeight() / 2f : content.getHeight() / 2f;
        // Ball coordinates are relative to the content view, which the full-size menu matches, so
        // they can be used directly as the menu centre.
        menu.setCenter(x, y);
        content.addView(menu, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The menu was added after the ball and so draws above it; bringing the ball to the front
        // keeps it visible and reachable, so a second click on it closes the menu.
        if (ball.getParent() != null) {
            ball.bringToFront();
        }
    }

    public void closeMenu() {
        if (isMenuShowing()) {
            ((ViewGroup) menu.getParent()).removeView(menu);
        }
    }

    public void onFloatBallClick() {
        if (isMenuShowing()) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    /** 拖动悬浮球；移动不超过 touch slop 时按点击处理。 */
    private class DragListener implements View.OnTouchListener {
        private final int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        /**
         * Raw screen coordinates at ACTION_DOWN and the ball's position at that moment; each move
         * is applied as an offset from these.
         */
        private float downX, downY, startX, startY;
        private boolean dragging;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = v.getX();
                    startY = v.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Example: with a slop of 8 px, a move of dx 6, dy 6 (about 8.5 px) starts a
                    // drag, which lasts until the next ACTION_DOWN.
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        closeMenu();
                    }
                    if (dragging) {
                        View parent = (View) v.getParent();
                        // Clamped to the parent: with a parent width of 1080 and a ball width of
                        // 120, x stays within 0 to 960.
                        v.setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - v.getWidth())));
                        v.setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - v.getHeight())));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        // onTouch consumes every event, so the click listener fires only through
                        // this call.
                        v.performClick();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
