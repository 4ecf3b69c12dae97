/*
 * Draws an on-screen joystick, an outer ring with four arrow marks and a knob that follows the
 * finger, and turns the knob's position into W, A, S and D key press and release callbacks.
 * onTouchEvent clamps each move inside the ring and works out the direction with
 * computer_direction_down, which records the keys it reports in pressed through press. It then
 * releases the keys the new direction no longer covers. On lift or cancel the last clamped point
 * goes to computer_direction_up, which releases keys by the same mapping. onDraw recomputes the
 * centre from the view size, so touch handling uses the centre from the latest draw.
 */
package com.obroria.cloudphone.rtc.controlbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obroria.cloudphone.R;

import java.util.ArrayList;
import java.util.List;

public class StickView extends View {
    private static final String TAG = "StickView";
    //画笔
    Paint paint_out, paint_arrow, paint_inner;
    //半径
    private int outer_radius;
    private int inner_radius;
    //颜色
    private int outer_color;
    private int inner_color;
    private int inner_press_color;
    private int outer_press_color;
    //遥感中心的真实坐标
    private int center_x, center_y;
    //遥感中心移动后的坐标
    private int center_move_x, center_move_y;
    //触摸位置坐标
    private int touch_x, touch_y;
    //箭头大小
    private int arrow_size = 10;
    /**
     * The clamped knob point of the most recent move; on lift it is mapped again to release the
     * keys that move pressed.
     */
    private int last_up_x, last_up_y;
    /**
     * Keys the last move sent down, in order; they stay held until the stick leaves their
     * direction or the finger lifts.
     */
    private final List<Integer> pressed = new ArrayList<>();
    /**
     * Distance from the centre to the raw touch point, recomputed on every event.
     */
    private double sqrt;
    //是否触摸
    private boolean isTouch = false;

    /**
     * May be null; then no keys are pressed or recorded, so lifting releases nothing.
     */
    StickView.StickViewCLickListener clickListener;

    public StickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        // Attributes are read by index in the stickview styleable, with pixel defaults of 40 and
        // 10 for the radii; the dimensions are truncated to int.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.stickview);
        //外半径
        outer_radius = (int) typedArray.getDimension(6, 40);
        //内半径
        inner_radius = (int) typedArray.getDimension(2, 10);
        //未触摸颜色
        outer_color = typedArray.getColor(3, Color.BLACK);
        //内心外环的颜色
        inner_color = typedArray.getColor(0, Color.BLACK);
        //按下后的颜色
        inner_press_color = typedArray.getColor(1, Color.parseColor("#ffd400"));

        outer_press_color = typedArray.getColor(5, Color.YELLOW);
        typedArray.recycle();

        // Three paints: a stroked outer ring, filled arrows and a filled knob; onDraw sets their
        // colours on every pass.
        paint_out = new Paint();
        paint_out.setAntiAlias(true);
        paint_out.setStyle(Paint.Style.STROKE);

        paint_arrow = new Paint();
        paint_arrow.setAntiAlias(true);
        paint_arrow.setStyle(Paint.Style.FILL);

        paint_inner = new Paint();
        paint_inner.setAntiAlias(true);
        paint_inner.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is always taken from the current size, and until the first draw the fields
        // keep their default (0, 0), which touch handling would then use.
        center_x = getWidth() / 2;
        center_y = getHeight() / 2;
        // While touched, the knob sits at the stored touch point, which each move clamps inside
        // the ring; otherwise it rests at the centre.
        if (isTouch) {
            center_move_x = touch_x;
            center_move_y = touch_y;
            paint_inner.setColor(inner_press_color);
            paint_out.setColor(outer_press_color);
            paint_arrow.setColor(inner_press_color);
        } else {
            center_move_x = center_x;
            center_move_y = center_y;
            paint_inner.setColor(inner_color);
            paint_out.setColor(outer_color);
            paint_arrow.setColor(outer_color);
        }
        canvas.drawCircle(center_x, center_y, outer_radius, paint_out);
        canvas.drawCircle(center_move_x, center_move_y, inner_radius, paint_inner);

        //up
        Path up = new Path();
        // Each arrow is a triangle whose tip sits 5 px inside the outer ring and whose base lies
        // arrow_size further in, reaching arrow_size to either side. With centre (50, 50) and
        // outer radius 40 the up arrow has its tip at (50, 15) and its base from (40, 25) to (60,
        // 25).
        up.moveTo(center_x - arrow_size, center_y - outer_radius + 5 + arrow_size);
        up.lineTo(center_x, center_y - outer_radius + 5);
        up.lineTo(center_x + arrow_size, center_y - outer_radius + 5 + arrow_size);
        up.close();
        canvas.drawPath(up, paint_arrow);

        //right
        Path right = new Path();
        right.moveTo(center_x + outer_radius - 5 - arrow_size, center_y - arrow_size);
        right.lineTo(center_x + outer_radius - 5, center_y);
        right.lineTo(center_x + outer_radius - 5 - arrow_size, center_y + arrow_size);
        right.close();
        canvas.drawPath(right, paint_arrow);

        //bottom
        Path bottom = new Path();
        bottom.moveTo(center_x + arrow_size, center_y + outer_radius - 5 - arrow_size);
        bottom.lineTo(center_x, center_y + outer_radius - 5);
        bottom.lineTo(center_x - arrow_size, center_y + outer_radius - 5 - arrow_size);
        bottom.close();
        canvas.drawPath(bottom, paint_arrow);

        //left
        Path left = new Path();
        left.moveTo(center_x - outer_radius + 5 + arrow_size, center_y + arrow_size);
        left.lineTo(center_x - outer_radius + 5, center_y);
        left.lineTo(center_x - outer_radius + 5 + arrow_size, center_y - arrow_size);
        left.close();
        canvas.drawPath(left, paint_arrow);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, down included, marks the view as touched and stores the raw point;
        // ACTION_DOWN has no case below, so it presses no keys and asks for no redraw until the
        // first move.
        touch_x = (int) event.getX();
        touch_y = (int) event.getY();
        isTouch = true;
        // The squares are computed in int before the square root.
        sqrt = Math.sqrt((touch_x - center_x) * (touch_x - center_x) + (touch_y - center_y) * (touch_y - center_y));
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Division by sqrt only runs here, where it exceeds outer_radius - inner_radius, so
                // it is never zero. A point beyond that circle is pulled onto it along the same
                // direction. With centre (50, 50) and radii 40 and 10, a touch at (150, 50) lands
                // at (80, 50).
                if (sqrt > outer_radius - inner_radius) {
                    Log.e(TAG, "touch_x:" + touch_x + " center_x: " + center_x + "touch_y: " + touch_y + "center_y:" + center_y);
                    touch_x = (int) ((touch_x - center_x) / sqrt * (outer_radius - inner_radius) + center_x);
                    touch_y = (int) ((touch_y - center_y) / sqrt * (outer_radius - inner_radius) + center_y);
                } else {
                    touch_x = (int) event.getX();
                    touch_y = (int) event.getY();
                }
                // The previous keys are copied before clearing because computer_direction_down
                // refills pressed with the keys of the new direction. A key held in both is
                // reported down again on every move, since press calls onStickViewClickDown each
                // time.
                List<Integer> held = new ArrayList<>(pressed);
                pressed.clear();
                computer_direction_down(touch_x, touch_y);
                // Keys of a direction the stick has left are released; keys it still holds stay.
                held.removeAll(pressed);
                for (int key : held) {
                    if (clickListener != null) {
                        clickListener.onStickViewClickUp(key);
                    }
                }
                // Saved for the release on lift, where touch_x and touch_y are reset to the
                // centre.
                last_up_x = touch_x;
                last_up_y = touch_y;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting to the centre and clearing isTouch makes the next draw put the knob
                // back in the middle.
                touch_x = center_x;
                touch_y = center_y;
                isTouch = false;
                // The keys still held are those the last move pressed, so its clamped point
                // releases them.
                if (!pressed.isEmpty()) {
                    computer_direction_up(last_up_x, last_up_y);
                }
                // Cleared after the release so the next gesture starts with no held keys.
                pressed.clear();
                invalidate();
                break;
        }

        return true;
    }


    /**
     * Maps the offset from the centre to one key, or two on a diagonal, and reports each through
     * press. Off the axes, ratio is y_edge / x_edge in integer division, so it truncates toward
     * zero. Ratio 0 means the horizontal offset is larger and picks A or D, a magnitude of 2 or
     * more picks W or S by the sign of y_edge (screen y grows downward), and a magnitude of 1
     * picks both keys. For x_edge 3 and y_edge 5, ratio is 1 and both S and D are pressed; for
     * y_edge 7 it is 2 and only S.
     */
    private void computer_direction_down(int target_x, int target_y) {
        int x_edge = target_x - center_x;
        int y_edge = target_y - center_y;
        Log.e(TAG, "x_edge:" + x_edge + " y_edge:" + y_edge);
        if (x_edge == 0) {  //垂直
            // The exact centre, where both edges are 0, presses nothing.
            if (y_edge < 0) {
                // Each press call sits behind a listener check, because press uses the listener
                // without one.
                if (clickListener != null) {
                    press('W');
                }
            } else if (y_edge > 0) {
                if (clickListener != null) {
                    press('S');
                }
            }
        } else if (y_edge == 0) {  //水平
            // x_edge cannot be 0 here, since the first branch took that case, so the else covers
            // only points to the right.
            if (x_edge < 0) {
                if (clickListener != null) {
                    press('A');
                }
            } else {
                if (clickListener != null) {
                    press('D');
                }
            }
        } else {
            //其他情况
            int ratio = (y_edge) / (x_edge);
            //垂直方向更偏向于y的正半轴
            if (x_edge > 0 & y_edge > 0 & ratio > 1) {
                if (clickListener != null) {
                    press('S');
                }
            } else if (x_edge < 0 & y_edge > 0 & ratio < -1) {
                if (clickListener != null) {
                    press('S');
                }
            }
            //正好夹45角度，取两个方向
            else if (x_edge > 0 & y_edge > 0 & ratio == 1) {
                if (clickListener != null) {
                    press('S');
                    press('D');
                }
            }
            //D
            else if (x_edge > 0 & y_edge > 0 & ratio < 1) {
                if (clickListener != null) {
                    press('D');
                }
            } else if (x_edge > 0 & y_edge < 0 & ratio > -1) {
                if (clickListener != null) {
                    press('D');
                }
            }
            //上
            else if (x_edge > 0 & y_edge < 0 & ratio < -1) {
                if (clickListener != null) {
                    press('W');
                }
            } else if (x_edge < 0 & y_edge < 0 & ratio > 1) {
                if (clickListener != null) {
                    press('W');
                }
            }
            //正好夹45角度，取两个方向
            //落在 W D
            else if (x_edge > 0 & y_edge < 0 & ratio == -1) {    //W D
                if (clickListener != null) {
                    press('W');
                    press('D');
                }
            } else if (x_edge < 0 & y_edge > 0 & ratio == -1) {
                if (clickListener != null) {
                    press('S');
                    press('A');
                }
            }
            //A
            else if (x_edge < 0 & y_edge < 0 & ratio < 1 & ratio >= 0) {
                if (clickListener != null) {
                    press('A');
                }
            } else if (x_edge < 0 & y_edge > 0 & ratio > -1) {
                if (clickListener != null) {
                    press('A');
                }
            }
            //落在 A W
            else if (x_edge < 0 & y_edge < 0 & ratio == 1) {
                if (clickListener != null) {
                    press('A');
                    press('W');
                }
            }
        }

    }

    /**
     * Follows computer_direction_down case for case, but calls onStickViewClickUp directly and
     * leaves pressed alone. Given the same point and centre as the last move, it releases the keys
     * that move pressed.
     */
    private void computer_direction_up(int target_x, int target_y) {
        int x_edge = target_x - center_x;
        int y_edge = target_y - center_y;
        Log.e(TAG, "x_edge:" + x_edge + " y_edge:" + y_edge);
        if (x_edge == 0) {  //垂直
            if (y_edge < 0) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('W');
                }
            } else if (y_edge > 0) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('S');
                }
            }
        } else if (y_edge == 0) {  //水平
            if (x_edge < 0) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('A');
                }
            } else {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('D');
                }
            }
        } else {
            //其他情况
            int ratio = (y_edge) / (x_edge);
            //垂直方向更偏向于y的正半轴
            if (x_edge > 0 & y_edge > 0 & ratio > 1) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('S');
                }
            } else if (x_edge < 0 & y_edge > 0 & ratio < -1) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('S');
                }
            }
            //正好夹45角度，取两个方向
            else if (x_edge > 0 & y_edge > 0 & ratio == 1) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('S');
                    clickListener.onStickViewClickUp('D');
                }
            }
            //D
            else if (x_edge > 0 & y_edge > 0 & ratio < 1) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('D');
                }
            } else if (x_edge > 0 & y_edge < 0 & ratio > -1) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('D');
                }
            }
            //上
            else if (x_edge > 0 & y_edge < 0 & ratio < -1) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('W');
                }
            } else if (x_edge < 0 & y_edge < 0 & ratio > 1) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('W');
                }
            }
            //正好夹45角度，取两个方向
            //落在 W D
            else if (x_edge > 0 & y_edge < 0 & ratio == -1) {    //W D
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('W');
                    clickListener.onStickViewClickUp('D');
                }
            } else if (x_edge < 0 & y_edge > 0 & ratio == -1) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('S');
                    clickListener.onStickViewClickUp('A');
                }
            }
            //A
            else if (x_edge < 0 & y_edge < 0 & ratio < 1 & ratio >= 0) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('A');
                }
            } else if (x_edge < 0 & y_edge > 0 & ratio > -1) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('A');
                }
            }
            //落在 A W
            else if (x_edge < 0 & y_edge < 0 & ratio == 1) {
                if (clickListener != null) {
                    clickListener.onStickViewClickUp('A');
                    clickListener.onStickViewClickUp('W');
                }
            }
        }
    }

    /**
     * The key is added to pressed before the listener hears of it, so the next move can compare
     * against it to find keys to release.
     */
    private void press(int key) {
        pressed.add(key);
        clickListener.onStickViewClickDown(key);
    }

    /**
     * Replaces any earlier listener; passing null stops key reporting for later moves.
     */
    public void bindStickListener(StickView.StickViewCLickListener listener) {
        clickListener = listener;
    }


    //定义遥控杆变化接口，便于定义用户接口
    public interface StickViewListener {
        public abstract void onValueChanged(int direction,
                                            int xValue, int yValue);
    }

    /**
     * Each callback carries the character code of W, A, S or D as an int; down comes on each move
     * that covers a key, up when the stick leaves that direction or the finger lifts.
     */
    public interface StickViewCLickListener {
        void onStickViewClickDown(int value);
        void onStickViewClickUp(int value);
    }

}
