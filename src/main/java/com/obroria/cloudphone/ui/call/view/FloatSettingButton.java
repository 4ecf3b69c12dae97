/*
 * Inflates a settings button layout into this LinearLayout and lets the user drag it around the
 * screen. Because onInterceptTouchEvent takes every event, touches on the inner button also reach
 * onTouchEvent. A down records the start point and the sizes of the parent and its first child.
 * Each move shifts the view by the finger delta and clamps it inside screen and render bounds.
 * Once any movement is seen the gesture is consumed; otherwise the default LinearLayout handling
 * runs.
 */
package com.obroria.cloudphone.ui.call.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obroria.cloudphone.R;
import com.obroria.cloudphone.utils.DisplayUtil;

public class FloatSettingButton extends LinearLayout {
    private final static String TAG = "SettingButton";
    View contentView;

    private boolean isHorizontal = false;
    /**
     * Cleared on each down and set on the first move that changes the raw position; it decides
     * whether the gesture is consumed.
     */
    private boolean isDrag;
    private boolean bPortrait_saved = false;

    private int lastX, lastY;
    private int parentWidth;
    private int parentHeight;
    /**
     * Size of the parent's first child, sampled on each down; the right-edge clamp only applies
     * while render_w is positive.
     */
    private int render_w, render_h;
    private Button bt_setting;
    private Activity activity = null;

    public FloatSettingButton(Context context) {
        super(context);
        initView(context);
    }

    public FloatSettingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatSettingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The cast means the view must be created with an Activity context; any other Context
        // throws ClassCastException here.
        activity = (Activity) context;

        contentView = LayoutInflater.from(context).inflate(R.layout.view_float_setting, this, true);
        bt_setting = findViewById(R.id.bt_mobile_setting);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        // Raw screen coordinates are used so the delta is not skewed by the view itself moving
        // under the finger.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                getParent().requestDisallowInterceptTouchEvent(true);//请求父控件不要拦截事件
                lastX = x;
                lastY = y;

                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                    render_w = parent.getChildAt(0).getWidth();
                    render_h = parent.getChildAt(0).getHeight();
                }
                break;

            case MotionEvent.ACTION_MOVE:

                // 手指移动的时候更新小悬浮窗的位置

                int dx = x - lastX;
                int dy = y - lastY;

                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // After a drag starts, isDrag stays true, so later zero-length moves still
                // reposition the view; before that, a move with no change is ignored.
                if (distance != 0 || isDrag) {
                    isDrag = true;
                } else {
                    break;
                }

                float moveX = getX() + dx;
                float moveY = getY() + dy;

                int navigationHeight = getNavigationBarHeight(activity);
                int screen_height = DisplayUtil.getScreenHeight(activity);
                int screen_width = DisplayUtil.getScreenWidth(activity);
                Log.e(TAG, "y: " + moveY + " screen_height:" + screen_height + " navHeight:" + navigationHeight
                        + "render_w:" + render_w + " render_h:" + render_h + "bt_setting.getWidth():" + bt_setting.getWidth());
                // Bottom clamp: with a 1920px screen and a 126px navigation bar, moveY can go no
                // lower than 1920 − 315 = 1605.
                if (moveY > (screen_height - navigationHeight * 2.5)) {
                    moveY = (float) (screen_height - navigationHeight * 2.5);
                }

                if (moveY < 20) {
                    moveY = 20;
                }
                // Horizontal limits use half the inner button's width (integer division): with an
                // 80px button, x stays between 40 and render_w − 40.
                if (moveX < bt_setting.getWidth() / 2) {//左侧
                    moveX = bt_setting.getWidth() / 2;
                }

                if (render_w > 0 &&
                        (moveX > render_w - bt_setting.getWidth() / 2)) {
                    moveX = render_w - bt_setting.getWidth() / 2;
                }

                setX(moveX);
                setY(moveY);

                // 记录的位置
                lastX = x;
                lastY = y;
                Log.e(TAG, "isDrag=" + isDrag + "getX=" + getX() + ";getY=" + getY()
                        + ";parentWidth=" + parentWidth);

                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    Log.e(TAG, "ACTION_UP getX()=" + getX() + "---getWidth()=" + getWidth());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }).start();
                }
                requestLayout();
                break;
        }
        return isDrag ? true : super.onTouchEvent(event);
    }

    //获取虚拟按键的高度
    public static int getNavigationBarHeight(Activity activity) {
        int result = 0;

        int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        result = activity.getResources().getDimensionPixelSize(resourceId);
        Log.e(TAG, "getNavigationBarHeight: " + result);

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true steals every event from the children, including the inner button.
        return true;
    }
}
