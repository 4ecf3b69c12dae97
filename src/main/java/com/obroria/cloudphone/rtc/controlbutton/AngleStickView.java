/*
 * Draws an on-screen joystick (an outer ring with four arrowheads and a knob) and turns touch
 * gestures into callbacks. onTouchEvent records the touch point and, during moves, limits it to
 * the knob travel of outer_radius minus inner_radius. It scales the offset from the view centre
 * into the ±32767 range for onMotionDown and onMotionUp, and on moves also reports an angle and
 * weight through compute_degree. onDraw reads the same touch fields and isTouch to place the knob
 * and a 30-degree highlight arc facing the touch. The centre is set only in onDraw, so offsets are
 * measured against the last drawn size.
 */
package com.obroria.cloudphone.rtc.controlbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obroria.cloudphone.R;

import java.util.Locale;

public class AngleStickView extends View {

    private int outer_color;
    private int inner_color;
    private int inner_press_color;
    /**
     * Ring radius in px; outer_radius minus inner_radius is the knob's travel, 30 px with the
     * defaults of 40 and 10.
     */
    private int outer_radius;
    private int inner_radius;
    /**
     * View centre, recomputed on every draw; onTouchEvent measures offsets from the values of the
     * last onDraw.
     */
    private int center_x, center_y;
    /**
     * Where the knob is drawn: the touch point while pressed, otherwise the centre.
     */
    private int center_move_x, center_move_y;
    private int touch_x, touch_y;
    /**
     * Distance over travel, rounded to two decimals and capped at 1; it keeps its last value when
     * outer_radius is not positive.
     */
    private double weight;
    /**
     * Distance of the current touch from the centre in px, set on each touch event.
     */
    private double sqrt;
    private double start_x, start_y;
    private double end_x, end_y;
    /**
     * Approximations of pi and of degrees per radian, used to turn the arc's start angle into
     * degrees.
     */
    private double pai = 3.1415926;
    private double arc_center_x, arc_center_y;
    private final double RAD = 57.2957795;
    /**
     * Start of the highlight arc, held in radians until the end of getPressStartEndXYandAngle
     * converts it to degrees.
     */
    private double start_degree;
    private int arrow_size = 10;
    /**
     * Offsets scaled by trans_rate and clamped to ±32767, passed to onMotionDown and onMotionUp.
     */
    int edge_x;
    int edge_y;
    private int outer_press_color;
    private int outer_press_arc_color;

    Paint paint_out, paint_inner, paint_arrow, paint_press_arc;

    private static final String TAG = "AngleStickView";


    AngleStickViewCLickListener angleListener;

    public AngleStickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Scale from pixels of knob offset to the ±32767 range, set in initView.
     */
    float trans_rate = 0.0f;

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.stickview);

        outer_radius = (int) typedArray.getDimension(R.styleable.stickview_out_radius, 40);
        inner_radius = (int) typedArray.getDimension(R.styleable.stickview_inner_radius, 10);
        outer_color = typedArray.getColor(R.styleable.stickview_out_color, Color.BLACK);
        inner_color = typedArray.getColor(R.styleable.stickview_inner_color, Color.BLACK);
        inner_press_color = typedArray.getColor(R.styleable.stickview_inner_press_color, Color.parseColor("#ffd400"));
        outer_press_color = typedArray.getColor(R.styleable.stickview_out_press_color, Color.parseColor("#74787c"));
        outer_press_arc_color = typedArray.getColor(R.styleable.stickview_out_press_arc_color, Color.YELLOW);
        // Recycling releases the TypedArray, so every attribute read must come before it.
        typedArray.recycle();

        paint_out = new Paint();
        paint_out.setAntiAlias(true);
        paint_out.setStyle(Paint.Style.STROKE);

        paint_arrow = new Paint();
        paint_arrow.setAntiAlias(true);
        paint_arrow.setStyle(Paint.Style.FILL);


        paint_inner = new Paint();
        paint_inner.setAntiAlias(true);
        paint_inner.setStyle(Paint.Style.FILL);

        paint_press_arc = new Paint();
        paint_press_arc.setAntiAlias(true);
        paint_press_arc.setStrokeWidth(1);
        paint_press_arc.setStyle(Paint.Style.STROKE);

        int rate = 32767;
        // The integer division happens before the float store: with a travel of 30, 32767 / 30
        // gives 1092, so full travel maps to 32760. A travel of zero throws ArithmeticException
        // here.
        trans_rate = rate / (outer_radius - inner_radius);

    }

    protected void onDraw(Canvas canvas) {
        center_x = getWidth() / 2;
        center_y = getHeight() / 2;


        if (isTouch) {
            // This call must run before the arc is drawn below, since it sets start_degree and
            // arc_center_x/y.
            getPressStartEndXYandAngle(touch_x, touch_y);
            center_move_x = touch_x;
            center_move_y = touch_y;

            paint_inner.setColor(inner_press_color);

            paint_out.setStrokeWidth(2);
            paint_out.setColor(outer_press_color);

            paint_arrow.setColor(inner_press_color);


        } else {
            center_move_x = center_x;
            center_move_y = center_y;

            paint_inner.setColor(inner_color);

            paint_out.setStrokeWidth(1);
            paint_out.setColor(outer_color);

            paint_arrow.setColor(outer_color);

            paint_press_arc.setStrokeWidth(1);
            paint_press_arc.setColor(outer_color);
        }


        canvas.drawCircle(center_x, center_y, outer_radius, paint_out);
        canvas.drawCircle(center_move_x, center_move_y, inner_radius, paint_inner);


        // Each arrowhead is a triangle pointing outward, with its tip 5 px inside the ring and a
        // base 2 * arrow_size wide.
        Path up = new Path();
        up.moveTo(center_x - arrow_size, center_y - outer_radius + 5 + arrow_size);
        up.lineTo(center_x, center_y - outer_radius + 5);
        up.lineTo(center_x + arrow_size, center_y - outer_radius + 5 + arrow_size);
        up.close();
        canvas.drawPath(up, paint_arrow);

        Path right = new Path();
        right.moveTo(center_x + outer_radius - 5 - arrow_size, center_y - arrow_size);
        right.lineTo(center_x + outer_radius - 5, center_y);
        right.lineTo(center_x + outer_radius - 5 - arrow_size, center_y + arrow_size);
        right.close();
        canvas.drawPath(right, paint_arrow);

        Path bottom = new Path();
        bottom.moveTo(center_x + arrow_size, center_y + outer_radius - 5 - arrow_size);
        bottom.lineTo(center_x, center_y + outer_radius - 5);
        bottom.lineTo(center_x - arrow_size, center_y + outer_radius - 5 - arrow_size);
        bottom.close();
        canvas.drawPath(bottom, paint_arrow);

        Path left = new Path();
        left.moveTo(center_x - outer_radius + 5 + arrow_size, center_y + arrow_size);
        left.lineTo(center_x - outer_radius + 5, center_y);
        left.lineTo(center_x - outer_radius + 5 + arrow_size, center_y - arrow_size);
        left.close();
        canvas.drawPath(left, paint_arrow);


        if (isTouch) {
            paint_press_arc.setStrokeWidth(6);
            paint_press_arc.setColor(outer_press_arc_color);


            // The gradient radius is outer_radius * pi/12 * 1.9, about 20 px for a 40 px ring,
            // centred on the ring point in the touch direction.
            double radius = outer_radius * (pai / 12) * 1.9;

            RadialGradient shader = new RadialGradient((float) arc_center_x, (float) arc_center_y, (float) radius, new int[]{
                    Color.YELLOW, 0xfcf16e}, null,
                    Shader.TileMode.REPEAT);

            paint_press_arc.setShader(shader);
            RectF oval = new RectF(center_x - outer_radius, center_y - outer_radius, center_x + outer_radius, center_y + outer_radius);

            // start_degree lies 15 degrees before the touch direction, so the 30-degree sweep is
            // centred on it; Canvas angles run clockwise from +x, matching screen y pointing down.
            canvas.drawArc(oval, (float) start_degree, 30, false, paint_press_arc);
        }


    }


    /**
     * Sets start_degree to the touch direction minus 15 degrees and arc_center_x/y to the ring
     * point in that direction. Each branch turns the magnitude of atan(y/x) into a clockwise
     * screen angle for its quadrant or axis; for example, offset (10, 10) gives 45 and a start of
     * 30 degrees.
     */
    private void getPressStartEndXYandAngle(int touch_x, int touch_y) {
        double r = 0;
        double x = touch_x - center_x;
        double y = touch_y - center_y;
        // With x of zero this is infinite or NaN; the axis branches below do not use it.
        double tan_rate = y / x;
        double angle = (Math.atan(tan_rate));
        angle = Math.abs(angle);
        r = pai / 12;  //15度
        angle = angle - r;

        start_x = outer_radius * Math.cos(pai / 6 + angle);
        start_y = outer_radius * Math.sin(pai / 6 + angle);

        end_x = outer_radius * Math.cos(angle);
        end_y = outer_radius * Math.sin(angle);


        // Here the start works out to 2*pi - |atan| - pi/12: offset (10, -10) gives 360 - 45 - 15
        // = 300 degrees.
        if (x > 0 & y < 0) {
            start_degree = 3 * pai / 2 + pai / 2 - pai / 6 - angle;
            arc_center_x = center_x + outer_radius * Math.cos(Math.abs(Math.atan(tan_rate)));
            arc_center_y = center_y + (-1) * outer_radius * Math.sin(Math.abs(Math.atan(tan_rate)));
        } else if (x < 0 & y < 0) {
            // Both offsets are negative here, so atan is positive and pi plus it lies between 180
            // and 270 degrees.
            double tmp_angle = Math.atan(tan_rate);
            start_degree = pai + tmp_angle - r;
            arc_center_x = center_x + (-1) * outer_radius * Math.cos(Math.abs(Math.atan(tan_rate)));
            arc_center_y = center_y + (-1) * outer_radius * Math.sin(Math.abs(Math.atan(tan_rate)));
        } else if (x < 0 & y > 0) {
            // Here atan is negative, so pi plus it lies between 90 and 180 degrees.
            double tmp_angle = Math.atan(tan_rate);
            start_degree = pai + tmp_angle - r;
            arc_center_x = center_x + (-1) * outer_radius * Math.cos(Math.abs(Math.atan(tan_rate)));
            arc_center_y = center_y + 1 * outer_radius * Math.sin(Math.abs(Math.atan(tan_rate)));
        } else if (x > 0 & y > 0) {
            double tmp_angle = Math.atan(tan_rate);
            start_degree = tmp_angle - r;
            arc_center_x = center_x + 1 * outer_radius * Math.cos(Math.abs(Math.atan(tan_rate)));
            arc_center_y = center_y + 1 * outer_radius * Math.sin(Math.abs(Math.atan(tan_rate)));
        } else if (x == 0 & y <= 0) {
            // The exact centre is taken as up, as compute_degree reports it (270).
            start_degree = 3 * pai / 2 - r;
            arc_center_x = center_x + 0;
            arc_center_y = center_y + (-1) * outer_radius;
        } else if (x == 0 & y > 0) {
            start_degree = pai / 2 - r;
            arc_center_x = center_x + 0;
            arc_center_y = center_y + outer_radius;
        } else if (x > 0 & y == 0) {
            double tmp_angle = Math.atan(0);
            start_degree = tmp_angle - r;
            arc_center_x = center_x + 1 * outer_radius;
            arc_center_y = center_y + 0;
        } else if (x < 0 & y == 0) {
            start_degree = pai - r;
            arc_center_x = center_x + (-1) * outer_radius;
            arc_center_y = center_y + 0;
        }

        // Canvas.drawArc takes degrees.
        start_degree = RAD * start_degree;
    }


    private boolean isTouch = false;

    /**
     * Every event sets isTouch and reads the raw point; only ACTION_MOVE limits the point to the
     * travel, redraws and reports an angle. Returning true for every action, ACTION_DOWN included,
     * keeps the later events of the gesture coming to this view.
     */
    public boolean onTouchEvent(MotionEvent event) {
        touch_x = (int) event.getX();
        touch_y = (int) event.getY();
        isTouch = true;
        sqrt = Math.sqrt((touch_x - center_x) * (touch_x - center_x) + (touch_y - center_y) * (touch_y - center_y));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (angleListener != null) {
                    // The down point is not limited to the travel: 60 px out gives 60 * 1092 =
                    // 65520 before checkRange cuts it to 32767. This case does not call
                    // invalidate.
                    edge_x = (int) ((touch_x - center_x) * trans_rate);
                    edge_y = (int) ((touch_y - center_y) * trans_rate);
                    checkRange();
                    angleListener.onMotionDown(event, edge_x, edge_y);
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // Beyond the travel of outer_radius - inner_radius, the point is pulled back along
                // the same direction onto it. With radii 40 and 10, a point at (80, 0) becomes
                // (30, 0).
                if (sqrt > outer_radius - inner_radius) {
                    Log.e(TAG, " touch_x:" + touch_x + " touch_y: " + touch_y + " center_x: " +
                            center_x + " center_y:" + center_y);
                    touch_x = (int) (center_x + ((touch_x - center_x) / sqrt) * ((outer_radius - inner_radius)));
                    touch_y = (int) (center_y + ((touch_y - center_y) / sqrt) * ((outer_radius - inner_radius)));
                } else {
                    touch_x = (int) event.getX();
                    touch_y = (int) event.getY();
                }

                if (angleListener != null) {
                    edge_x = (int) ((touch_x - center_x) * trans_rate);
                    edge_y = (int) ((touch_y - center_y) * trans_rate);
                    checkRange();
                    // Move events are also reported through onMotionDown; onMotionUp fires only
                    // for ACTION_UP and ACTION_CANCEL.
                    angleListener.onMotionDown(event, edge_x, edge_y);
                }

                // The degree and weight come from the limited point, before invalidate redraws the
                // knob there.
                compute_degree(touch_x, touch_y);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (angleListener != null) {
                    // touch_x/y were just reset from the event without the travel limit, so only
                    // checkRange bounds this offset.
                    edge_x = (int) ((touch_x - center_x) * trans_rate);
                    edge_y = (int) ((touch_y - center_y) * trans_rate);
                    checkRange();
                    angleListener.onMotionUp(event, edge_x, edge_y);
                }

                // Resetting to the centre and clearing isTouch makes the next draw return the knob
                // home and drop the arc.
                touch_x = center_x;
                touch_y = center_y;
                isTouch = false;
                invalidate();
                break;
            default:
                break;
        }


        return true;
    }

    /**
     * Clamps each scaled offset to ±32767, the range of a signed 16-bit value.
     */
    private void checkRange() {
        if (Math.abs(edge_x) > 32767) {
            edge_x = edge_x > 0 ? 32767 : -32767;
        }

        if (Math.abs(edge_y) > 32767) {
            edge_y = edge_y > 0 ? 32767 : -32767;
        }
    }


    /**
     * Reports the angle in whole degrees, clockwise on screen from +x (0 right, 90 down, 180 left,
     * 270 up), with the weight and pixel offsets. Offset (-10, 10) gives atan -45, so 180 - 45 =
     * 135.
     */
    private void compute_degree(int touch_x, int touch_y) {
        int x_edge = touch_x - center_x;
        int y_edge = touch_y - center_y;
        double r_edge = Math.sqrt(x_edge * x_edge + y_edge * y_edge);
        // Locale.US keeps a dot as the decimal separator, which Double.parseDouble needs; the
        // round trip rounds to two decimals, such as 21.2132 to 21.21.
        r_edge = Double.parseDouble(String.format(Locale.US, "%.2f", r_edge));
        if (outer_radius > 0) {
            // Distance 15 over a travel of 30 gives 0.5.
            weight = Double.parseDouble(String.format(Locale.US, "%.2f", r_edge / (outer_radius - inner_radius)));
            if (weight > 1) {
                weight = 1.0d;
            }
        }

        Log.e(TAG, "x_edge:" + x_edge + " y_edge:" + y_edge + "  r_edge:" + r_edge + "  weight: " + weight);

        // The axes are handled first so the divisions below never see an x_edge of zero; the exact
        // centre falls into the 270 case.
        if (x_edge == 0) {
            if (y_edge > 0) {
                if (angleListener != null) {
                    angleListener.onStickViewClick(90, weight, x_edge, y_edge);
                }
            } else {
                if (angleListener != null) {
                    angleListener.onStickViewClick(270, weight, x_edge, y_edge);
                }
            }
        } else if (y_edge == 0) {
            if (x_edge < 0) {
                if (angleListener != null) {
                    angleListener.onStickViewClick(180, weight, x_edge, y_edge);
                }
            } else {
                if (angleListener != null) {
                    angleListener.onStickViewClick(0, weight, x_edge, y_edge);
                }
            }
        } else if (x_edge > 0 & y_edge > 0) {   //1

            if (angleListener != null) {
                angleListener.onStickViewClick((int) ((Math.atan(y_edge / (x_edge * 1.0))) * RAD), weight, x_edge, y_edge);
            }
        } else if (x_edge < 0 & y_edge > 0) {   //2
            if (angleListener != null) {
                angleListener.onStickViewClick((int) (180 + (Math.atan(y_edge / (x_edge * 1.0))) * RAD), weight, x_edge, y_edge);
            }
        } else if (x_edge < 0 & y_edge < 0) {   //3
            if (angleListener != null) {
                angleListener.onStickViewClick(180 + (int) ((Math.atan(y_edge / (x_edge * 1.0))) * RAD), weight, x_edge, y_edge);
            }
        } else if (x_edge > 0 & y_edge < 0) {   //4
            if (angleListener != null) {
                // The cast truncates the negative atan toward zero before 360 is added, so -44.5
                // degrees gives 316.
                angleListener.onStickViewClick(360 + (int) ((Math.atan(y_edge / (x_edge * 1.0))) * RAD), weight, x_edge, y_edge);
            }
        }

    }


    /**
     * onStickViewClick gets the angle, weight and raw pixel offsets on each move; onMotionDown
     * gets scaled offsets on down and on each move; onMotionUp gets them on up or cancel.
     */
    public interface AngleStickViewCLickListener {
        void onStickViewClick(int degree, double weight, int x_edge, int y_edge);

        void onMotionDown(MotionEvent e, int edge_x, int edge_y);

        void onMotionUp(MotionEvent e, int edge_x, int edge_y);
    }


    public interface StickViewListener {
        public void onValueChanged(int x_v, int y_v, int status);
    }


    /**
     * Replaces any earlier listener; null is accepted, since every call site checks for it.
     */
    public void bindStickListener(AngleStickViewCLickListener angleListener) {
        this.angleListener = angleListener;
    }

}
