/*
 * Draws an on-screen joystick: a fixed outer ring with four arrow triangles, a knob that follows
 * the finger, and, while touched, a 30-degree highlight arc on the ring facing the finger.
 * onTouchEvent records the touch point and keeps it within the ring on moves. It scales the
 * point's offset from center by Short.MAX_VALUE/outer_radius, hands it to the bound listener, and
 * invalidates so onDraw repaints at the new point. On each move the offset's direction picks one
 * of sixteen sectors, and that sector's W/A/S/D key codes go out as key-down events after
 * refreshEvent sends key-up for any other sector marked in bStatus; lifting the finger releases
 * them all. center_x and center_y are written only by onDraw and read by the touch code, so
 * offsets are measured from the center of the last drawn frame.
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
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obroria.cloudphone.R;

import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.tan;

/**
 * Has only the two-argument constructor used for XML inflation; callers attach a
 * LeftStickViewCLickListener through bindStickListener to receive motion and key events.
 */
public class LeftStickView extends View {

    private static final String TAG = "LeftStickView";
    //定义触摸点的坐标
    private int touch_x;
    /**
     * Touch point in view pixels; after an ACTION_MOVE it lies on or inside the ring, and
     * ACTION_UP or ACTION_CANCEL resets it to the view center.
     */
    private int touch_y;
    //定义球心移动后的坐标
    private int center_move_x;
    /**
     * Knob center for the current frame: the touch point while pressed, otherwise the view center.
     */
    private int center_move_y;
    //定义球的大小
    private int outer_radius;
    /**
     * Radii in pixels; outer_radius also sets the distance a moved point is clamped to and the
     * divisor of trans_rate.
     */
    private int inner_radius;
    /**
     * Selects pressed or idle colors in onDraw and whether the highlight arc is drawn.
     */
    private boolean isTouch = false;
    //球的颜色
    private int outer_color;
    private int inner_color;
    private int inner_press_color;
    private int outer_press_color;
    /**
     * Arc color while pressed; when idle the arc paint takes outer_color and a width of 1.
     */
    private int outer_press_arc_color;
    //三个画笔
    Paint paint_out, paint_inner, paint_arrow;
    /**
     * onDraw resets this paint's color and width every frame and, while pressed, gives it a
     * RadialGradient shader centered on the rim point facing the finger.
     */
    Paint paint_press_arc;
    /**
     * View center, recomputed from width and height on each onDraw; before the first draw it is 0,
     * so early offsets are measured from the top-left corner.
     */
    private int center_x;
    private int center_y;
    LeftStickViewCLickListener leftListener;
    /**
     * One flag per sector, 16 in all, true while that sector's keys have been sent down. Slots run
     * clockwise on screen starting at right: 0 right, 1 and 2 lower right, 3 and 4 down, 5 and 6
     * lower left, 7 and 8 left, 9 and 10 upper left, 11 and 12 up, 13 and 14 upper right, 15
     * right.
     */
    private boolean[] bStatus = new boolean[16];
    private double sqrt;
    /**
     * Rim point in the touch direction, used as the center of the arc's radial gradient.
     */
    private double arc_center_x;
    private double arc_center_y;
    private double start_x;
    private double start_y;
    private double end_x;
    private double end_y;
    /**
     * Holds radians while getPressStartEndXYandAngle computes it and degrees after its last line,
     * which is what drawArc takes.
     */
    private double start_degree;
    /**
     * Approximation of π used for every angle in this class.
     */
    private double pai = 3.1415;
    private int last_up_x;
    private int last_up_y;
    /**
     * Pixels-to-axis scale set once in initView; offsets are multiplied by it before each listener
     * callback.
     */
    private float trans_rate = 0;
    /**
     * Half-width and height, in pixels, of each arrow triangle.
     */
    private int arrow_size = 10;
    /**
     * Degrees per radian, used to convert start_degree.
     */
    private final double RAD = 57.2957795;

    public interface StickViewListener{
        void onValueChanged(int direction,int x_edge,int y_edge);
    }

    /**
     * Key callbacks receive one key code per call. Motion callbacks receive the event and the
     * scaled offset, each axis within ±32767, with y positive downward because screen y grows
     * downward.
     */
    public interface LeftStickViewCLickListener{
        /**left key down */
        void onStickViewClickDown(int event);
        /**left key up */
        void onStickViewClickUp(int event);
        /**
         * 暴露给外部：控制棒各功能键触摸事件及坐标变化
         * 可以将坐标换算到32767中对应上下左右方向。
         * */
        void onMotionDown(MotionEvent event, int x, int y);
        //motion up, remain the last coordinate
        void onMotionUp(MotionEvent event, int x, int y);
    }

    /**
     * Scaled offsets last handed to the listener; each touch branch recomputes them and clamps
     * them with checkRange before the callback.
     */
    int edge_x;
    int edge_y;

    public LeftStickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context,AttributeSet attr){
        // The getDimension defaults, 40 and 10, are raw pixel values used when the layout omits
        // the attribute.
        TypedArray array = context.obtainStyledAttributes(attr,R.styleable.stickview);
        outer_radius = (int) array.getDimension(R.styleable.stickview_out_radius,40);
        inner_radius = (int) array.getDimension(R.styleable.stickview_inner_radius,10);
        outer_color = array.getColor(R.styleable.stickview_out_color,Color.BLACK);
        inner_color = array.getColor(R.styleable.stickview_inner_color,Color.BLACK);
        inner_press_color = array.getColor(R.styleable.stickview_inner_press_color, Color.parseColor("#ffd400"));
        outer_press_color = array.getColor(R.styleable.stickview_out_press_color,Color.parseColor("#74787c"));
        outer_press_arc_color = array.getColor(R.styleable.stickview_out_press_arc_color,Color.parseColor("#ffff00"));
        // Every read above must come before recycle, since the TypedArray can't be used once it is
        // returned.
        array.recycle();
        // Ring and arc paints are stroke-only, so drawCircle and drawArc outline them; the knob
        // and arrow paints fill.
        paint_out = new Paint();
        paint_out.setAntiAlias(true);
        paint_out.setStrokeWidth(1);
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
        // outer_radius 40 gives 32767/40 = 819.175, so a rim offset of 40 px maps to 32767.
        trans_rate = (float) Short.MAX_VALUE/outer_radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed every frame so the stick stays centered after a resize; onTouchEvent reads
        // these values.
        center_x = this.getWidth()/2;
        center_y = this.getHeight()/2;
         // Pressed mode widens the ring and arc strokes and switches the knob and arrows to
         // inner_press_color; idle mode restores width 1 and outer_color.
         if(isTouch){
            //touch coordinate: from motion event
            center_move_x = touch_x;
            center_move_y = touch_y;
             paint_inner.setColor(inner_press_color);
             paint_out.setStrokeWidth(2);
             paint_out.setColor(outer_press_color);
             paint_arrow.setColor(inner_press_color);
             paint_press_arc.setStrokeWidth(6);
             paint_press_arc.setColor(outer_press_arc_color);
        }else{
           //resume coordinate
            center_move_x = center_x;
            center_move_y = center_y;
             paint_inner.setColor(inner_color);
             paint_out.setStrokeWidth(1);
             paint_out.setColor(outer_color);
             paint_arrow.setColor(outer_color);
             paint_press_arc.setStrokeWidth(1);
             paint_press_arc.setColor(outer_color);
         }
        //draw out edge
        canvas.drawCircle(center_x,center_y,outer_radius,paint_out);
        //draw inner part
        //draw inner_circle
        canvas.drawCircle(center_move_x,center_move_y,inner_radius,paint_inner);
        //draw up arrow
        Path path = new Path();
        // Each arrow's tip sits 5 px inside the ring with its base arrow_size farther in. With
        // center (50, 50), radius 40 and size 10, the up arrow's tip is (50, 15) and its base runs
        // from (40, 25) to (60, 25).
        path.moveTo(center_x - arrow_size,center_y-outer_radius+5+arrow_size);
        path.lineTo(center_x,center_y-outer_radius+5);
        path.lineTo(center_x+arrow_size,center_y-outer_radius+5+arrow_size);
        path.close();
        canvas.drawPath(path, paint_arrow);
        //right arrow
        Path path2 = new Path();
        // Same shape turned to point right: tip at center_x + outer_radius - 5, base arrow_size to
        // its left.
        path2.moveTo(center_x+outer_radius-5-arrow_size , center_y-arrow_size);
        path2.lineTo(center_x+outer_radius-5, center_y );
        path2.lineTo(center_x+outer_radius-5-arrow_size , center_y+arrow_size);
        path2.close();
        canvas.drawPath(path2, paint_arrow);
        //down arrow
        Path path3 = new Path();
        // Tip 5 px above the ring's bottom, base arrow_size above the tip.
        path3.moveTo(center_x + arrow_size, center_y+outer_radius-5 - arrow_size);
        path3.lineTo(center_x, center_y+outer_radius-5);
        path3.lineTo(center_x - arrow_size, center_y+outer_radius-5 - arrow_size);
        path3.close();
        canvas.drawPath(path3, paint_arrow);

        //left arrow
        Path path4 = new Path();
        // Tip 5 px right of the ring's left edge, base arrow_size to its right.
        path4.moveTo(center_x-outer_radius+5+arrow_size, center_y+arrow_size);
        path4.lineTo(center_x-outer_radius+5, center_y);
        path4.lineTo(center_x-outer_radius+5+arrow_size, center_y-arrow_size);
        path4.close();
        canvas.drawPath(path4, paint_arrow);
        //draw press sector
        if(isTouch) {
            // Fills start_degree and arc_center_x/y from the current touch point before they are
            // used below.
            getPressStartEndXYandAngle(touch_x, touch_y);
                int[] colors = new int[]{0xffffff00, 0xfcf16e};
                SweepGradient mGradient = new SweepGradient(canvas.getWidth() / 6, canvas.getHeight() / 6, colors, null);
                // Gradient radius is 1.5 times the length of a 15° arc; for outer_radius 40 that
                // is 40 × 0.2618 × 1.5 ≈ 15.7 px.
                double radia = outer_radius * (pai / 12) * 1.5;
                RadialGradient radialGradient = new RadialGradient((float) arc_center_x, (float) arc_center_y, (float) radia, new int[]{0xffffff00, 0xfcf16e}, null, Shader.TileMode.REPEAT);
                paint_press_arc.setShader(radialGradient);
                // Sweeps 30° clockwise from start_degree along the ring, without lines to the
                // center; since start_degree is 15° before the touch direction, the arc is
                // centered on the finger.
                canvas.drawArc(new RectF(center_x - outer_radius, center_y - outer_radius, center_x + outer_radius, center_y + outer_radius), (float) start_degree, 30, false, paint_press_arc);
            }
    }
    //start angle (degrees) and arc center of the pressed sector for the touch direction
    private void getPressStartEndXYandAngle(int touchx,int touchy){
        // Offsets from center in screen axes, y growing downward.
        double x_edge = (touchx - center_x);
        double y_edge = (touchy - center_y);
        double tan_rate = y_edge/x_edge;
        // atan only spans −90° to 90°, so the branches below use the signs of both offsets to
        // recover the quadrant.
        double atan = Math.atan(tan_rate);

        start_x = outer_radius*cos(abs(atan)-pai/12+pai/6);
        start_y = outer_radius*sin(abs(atan)-pai/12+pai/6);
        end_x = outer_radius*cos(abs(atan)-pai/12);
        end_y = outer_radius*sin(abs(atan)-pai/12);
        //right-up
        if(x_edge > 0 & y_edge < 0){
           //Compute each quadrant situation
            start_degree = 3*pai/2+pai/2-pai/6-(abs(atan)-pai/12);
            // For offset (30, -30), abs(atan) is π/4, so the start above is 2π − π/4 − π/12 ≈
            // 5.236 rad ≈ 300°. The arc spans 300° to 330° around the finger at 315°, canvas
            // angles growing clockwise. The arc center is the rim point in that direction.
            arc_center_x = center_x + outer_radius*cos(abs(atan));
            arc_center_y = center_y - outer_radius*sin(abs(atan));
        }else if(x_edge < 0 & y_edge < 0){
            //left-up
            start_degree = Math.atan(tan_rate)+pai-(pai/12);
            // atan is positive here and equals the angle past 180°, so the start is 15° before
            // 180° plus that angle.
            arc_center_x = center_x - outer_radius*cos(abs(atan));
            arc_center_y = center_y - outer_radius*sin(abs(atan));
        }else if(x_edge < 0 & y_edge > 0){
            //left-down
            start_degree = Math.atan(tan_rate)+pai-(pai/12);
            // atan is negative here, so π + atan is the clockwise direction of the finger, and the
            // start is 15° before it.
            arc_center_x = center_x - outer_radius*cos(abs(atan));
            arc_center_y = center_y + outer_radius*sin(abs(atan));
        }else if(x_edge > 0 & y_edge > 0){
            //right-down
            start_degree = Math.atan(tan_rate)-(pai/12);
            // atan is already the clockwise angle below the x axis; for offset (30, 30) the start
            // is 45° − 15° = 30°.
            arc_center_x = center_x + outer_radius*cos(abs(atan));
            arc_center_y = center_y + outer_radius*sin(abs(atan));
        }else if(x_edge == 0 & y_edge < 0){
            //up
            start_degree = 3*pai/2-(pai/12);
            // The axis cases use fixed directions of 270°, 90°, 0° and 180°, each started 15°
            // early.
            arc_center_x = center_x + 0;
            arc_center_y = center_y - outer_radius;
        }else if(x_edge == 0 & y_edge > 0){
            //down
            start_degree = pai/2-(pai/12);
            arc_center_x = center_x + 0;
            arc_center_y = center_y + outer_radius;
        }else if(x_edge > 0 & y_edge == 0){
            //right
            start_degree = 0-(pai/12);
            arc_center_x = center_x + outer_radius;
            arc_center_y = center_y + 0;
        }else if(x_edge < 0 & y_edge == 0){
            //left
            start_degree = pai-(pai/12);
            arc_center_x = center_x - outer_radius;
            arc_center_y = center_y +0;
        }
        // Converts radians to degrees; for the right-down example, 0.5236 × 57.2957795 ≈ 30.
        start_degree = start_degree*RAD;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Raw event coordinates truncated to whole pixels; the move branch may replace them with a
        // clamped point.
        touch_x = (int) event.getX();
        touch_y = (int) event.getY();
        // isTouch is set for every action, and only ACTION_UP or ACTION_CANCEL clears it. center_x
        // and center_y come from the last onDraw.
        isTouch = true;
        // Distance of the raw touch from the view center, compared against outer_radius in the
        // move branch.
        sqrt = sqrt((touch_x-center_x)*(touch_x-center_x)+(touch_y-center_y)*(touch_y-center_y));
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(leftListener != null){
                     // On down the point is not clamped, so a touch 60 px out with radius 40 gives
                     // 60 × 819.175 ≈ 49150, which checkRange cuts to 32767.
                     edge_x = (int)((touch_x-center_x)*trans_rate);
                     edge_y = (int)((touch_y-center_y)*trans_rate);
                     checkRange();
                    leftListener.onMotionDown(event,edge_x,edge_y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(sqrt > outer_radius){
                    Log.e(TAG,"touch_x:"+touch_x+" center_x: "+center_x +
                            "touch_y: "+touch_y+ "center_y:"+ center_y);
                    // Pulls the point back onto the outer circle. With outer 40, a finger 100 px
                    // right of center puts the knob 40 px right. Points inside the outer circle
                    // are kept as they are, so the knob can reach up to outer_radius. sqrt is
                    // above 0 here, so the division is defined.
                    touch_x = (int) (center_x + (touch_x-center_x)/sqrt*outer_radius);
                    touch_y = (int) (center_y + (touch_y-center_y)/sqrt*outer_radius);
                }else{
                    // Inside the ring the raw point is kept as read at the top of the method.
                    touch_x = (int) event.getX();
                    touch_y = (int) event.getY();
                }
                if(leftListener != null){
                    // Moves are reported through onMotionDown as well; the point is already on or
                    // inside the ring, so each axis stays near ±32767 at most.
                    edge_x = (int)((touch_x-center_x)*trans_rate);
                    edge_y = (int)((touch_y-center_y)*trans_rate);
                    checkRange();
                    leftListener.onMotionDown(event,edge_x,edge_y);
                }
                // This runs on every move event, so the sector's keys are sent down again each
                // time, even when the sector is unchanged; keys of the sector left are sent up
                // first. ACTION_DOWN itself presses no key.
                computer_direction_down(touch_x, touch_y);
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(leftListener != null){
                    // touch_x and touch_y hold this up event's raw point, read at the top of the
                    // method and not clamped, so checkRange bounds the reported offset.
                    edge_x = (int)((touch_x-center_x)*trans_rate);
                    edge_y = (int)((touch_y-center_y)*trans_rate);
                    checkRange();
                    leftListener.onMotionUp(event,edge_x,edge_y);
                }
                last_up_x = touch_x;
                last_up_y = touch_y;
                // Returning the touch point to center leaves the knob centered on the next draw.
                touch_x = center_x;
                touch_y = center_y;
                isTouch = false;
                // Every sector still marked in bStatus has its keys released and its mark cleared.
                refreshEvent(-1);
                invalidate();
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Clamps each axis to ±32767; negative values stop at -Short.MAX_VALUE, so the range is
     * symmetric, for example -40000 becomes -32767.
     */
    private void checkRange(){
        if(Math.abs(edge_x) > Short.MAX_VALUE){
            edge_x =edge_x >0?Short.MAX_VALUE:-Short.MAX_VALUE;
        }
        if(Math.abs(edge_y) > Short.MAX_VALUE){
            edge_y =edge_y >0?Short.MAX_VALUE:-Short.MAX_VALUE;
        }
    }

    /**
     * presses the direction keys of the sector the stick points to
     * (key codes: 87 W, 65 A, 83 S, 68 D)
     */
    private void computer_direction_down(int x,int y){
        // Offsets of the clamped move point, in whole pixels, y growing downward.
        int x_edge = x-center_x;
        int y_edge = y-center_y;
        Log.e("LeftStickView","x_edge:"+x_edge+" y_edge:"+y_edge);
        // At the exact center (0, 0) no key is pressed.
        if(x_edge == 0){
            //y轴方向移动或没有移动
            if(y_edge > 0){
                //判断--下
                if(leftListener!=null){refreshEvent(4);leftListener.onStickViewClickDown(83);bStatus[4] = true;}
            }else if(y_edge < 0){
                //判断--上
                if(leftListener!=null){refreshEvent(12);leftListener.onStickViewClickDown(87);bStatus[12] = true;}
            }
        }else if(y_edge == 0){
            if(x_edge < 0){
                if(leftListener!=null){refreshEvent(8);leftListener.onStickViewClickDown(65);bStatus[8] = true;}
            }else{
                if(leftListener!=null){refreshEvent(0);leftListener.onStickViewClickDown(68);bStatus[0] = true;}
            }
        }
        else{
            //x_edge != 0 && y_edge != 0
            double tan_rate = y_edge/(x_edge*1.0);
            Log.e("LeftStickView","both x_edge:"+x_edge+"  y_edge:"+y_edge+"  tan_rate:"+ tan_rate +"  tan(pai/6):"+tan(pai/6));
            //right
            if((x_edge > 0) & (y_edge > 0) & (tan_rate > 0) & (tan_rate < tan(pai/6))){
                if(leftListener!= null){refreshEvent(0);leftListener.onStickViewClickDown(68);bStatus[0] = true;}
            }
            //right-down
            else if((x_edge > 0) & (y_edge > 0) & (tan_rate > tan(pai/6)) & (tan_rate < 1)){
                if(leftListener!= null){
                    Log.e("LeftStickView","both right+down");
                    refreshEvent(1);
                    // Offset (30, 20) gives ratio 0.667, between 0.577 and 1, so slot 1 sends D
                    // and then S down.
                    leftListener.onStickViewClickDown(68);
                    leftListener.onStickViewClickDown(83);
                    bStatus[1] = true;}
            }
            //down-right
            else if((x_edge > 0) & (y_edge > 0) & (tan_rate > 1) & (tan_rate <tan(pai/3))){
                //down_right/right_down
                if(leftListener!= null){refreshEvent(2);leftListener.onStickViewClickDown(83);
                    leftListener.onStickViewClickDown(68);bStatus[2] = true;}
            }
            //down完成
            else if((x_edge > 0) & (y_edge > 0)&(tan_rate > tan(pai/3))){
                if(leftListener!= null){refreshEvent(3);leftListener.onStickViewClickDown(83);bStatus[3] = true;}
            }
            //down
            else if((x_edge < 0) & (y_edge > 0) & (tan_rate < tan(pai/6+pai/2))){
                // In the lower left the ratio is negative, and a ratio below about -1.732 means
                // the finger is mostly below center, so only S is pressed.
                if(leftListener!= null){refreshEvent(4);leftListener.onStickViewClickDown(83);bStatus[4] = true;}
            }
            else if((x_edge < 0) & (y_edge > 0)&(tan_rate > tan(pai/6+pai/2))& (tan_rate < -1)){
                //left+down
                if(leftListener!= null){refreshEvent(5);leftListener.onStickViewClickDown(83);leftListener.onStickViewClickDown(65);bStatus[5] = true;}
            }
            //left+down
            else if((x_edge < 0) & (y_edge > 0) & (tan_rate > -1) & (tan_rate < tan(pai/3+pai/2))){
                if(leftListener!= null){refreshEvent(6);leftListener.onStickViewClickDown(65);leftListener.onStickViewClickDown(83);bStatus[6] = true;}
            }
            //left
            else if((x_edge < 0) & (y_edge > 0) &(tan_rate > tan(pai/3+pai/2)) & (tan_rate < 0)){
                if(leftListener!= null){refreshEvent(7);leftListener.onStickViewClickDown(65);bStatus[7] = true;}
            }
            //left
            else if((x_edge < 0) & (y_edge < 0) & (tan_rate > 0) & tan_rate < tan(pai+pai/6)){
                // In the upper left the ratio is positive again; below about 0.577 the finger is
                // mostly left of center, so only A is pressed.
                if(leftListener!= null){refreshEvent(8);leftListener.onStickViewClickDown(65);bStatus[8] = true;}
            }
            //left-up
            else if((x_edge < 0) & (y_edge < 0)&(tan_rate>tan(pai+pai/6))& (tan_rate < 1)){
                if(leftListener!= null){refreshEvent(9);leftListener.onStickViewClickDown(65);leftListener.onStickViewClickDown(87);bStatus[9] = true;}
            }
            //up-left
            else if((x_edge < 0) & (y_edge < 0)&(tan_rate>1)&(tan_rate<tan(pai+pai/3))){
                if(leftListener!= null){refreshEvent(10);leftListener.onStickViewClickDown(87);leftListener.onStickViewClickDown(65);bStatus[10] = true;}
            }
            else if((x_edge < 0) & (y_edge < 0)&(tan_rate > tan(pai+pai/3))){
                if(leftListener!= null){refreshEvent(11);leftListener.onStickViewClickDown(87);bStatus[11] = true;}
            }
            //up
            else if((x_edge > 0) & (y_edge < 0)&(tan_rate < tan(3*pai/2+pai/6))){
                // In the upper right the ratio is negative; below about -1.732 the finger is
                // mostly above center, so only W is pressed.
                if(leftListener!= null){refreshEvent(12);leftListener.onStickViewClickDown(87);bStatus[12] = true;}
            }
            //up-right
            else if((x_edge > 0) & (y_edge < 0)&(tan_rate > tan(3*pai/2+pai/6))& (tan_rate < -1)){
                if(leftListener!= null){refreshEvent(13);leftListener.onStickViewClickDown(87);leftListener.onStickViewClickDown(68);bStatus[13] = true;}
            }
            else if((x_edge > 0) & (y_edge < 0)&(tan_rate > -1)& (tan_rate < tan(3*pai/2+pai/3))){
                if(leftListener!= null){refreshEvent(14);leftListener.onStickViewClickDown(68);leftListener.onStickViewClickDown(87);bStatus[14] = true;}
            }
            //right
            else if((y_edge < 0)&(x_edge > 0)&(tan_rate>tan(3*pai/2+pai/3))){
                // Slot 15 sends the same key as slot 0; the two differ only in which side of the x
                // axis the finger is on.
                if(leftListener!= null){refreshEvent(15);leftListener.onStickViewClickDown(68);bStatus[15] = true;}
            }
        }
    }
    /**
     * 在用户按下一个键，并移动到另一个键时，就把上一个key的松开状态存到bStatus,
     * 当滑动到不同分区，就需要将上一个分区的所有数据先发送up
     */
    private void refreshEvent(int new_move_pos){
        // This runs before the new sector's keys are sent down, so a key shared by the old and new
        // sector, such as S in slots 3 and 4, gets its up before its down and stays held.
        if(leftListener != null){
            //刷新
            for(int i=0;i<=15;i++){
                //i,分区与之前不同，之前是按下状态
                if(bStatus[i] & i != new_move_pos){
                    // Slot new_move_pos is skipped, so staying in one sector sends no key-up; the
                    // -1 passed on release matches no slot, so every marked sector is released.
                    // Each case sends up the same keys its slot sent down.
                    switch (i){
                        case 0:leftListener.onStickViewClickUp(68);bStatus[0] = false;break;
                        case 1:leftListener.onStickViewClickUp(68);leftListener.onStickViewClickUp(83);bStatus[1] = false;break;
                        case 2:leftListener.onStickViewClickUp(83);leftListener.onStickViewClickUp(68);bStatus[2] = false;break;
                        case 3:leftListener.onStickViewClickUp(83);bStatus[3] = false;break;
                        case 4:leftListener.onStickViewClickUp(83);bStatus[4] = false;break;
                        case 5:leftListener.onStickViewClickUp(83);leftListener.onStickViewClickUp(65);bStatus[5] = false;break;
                        case 6:leftListener.onStickViewClickUp(65);leftListener.onStickViewClickUp(83);bStatus[6] = false;break;
                        case 7:leftListener.onStickViewClickUp(65);bStatus[7] = false;break;
                        case 8:leftListener.onStickViewClickUp(65);bStatus[8] = false;break;
                        case 9:leftListener.onStickViewClickUp(65);leftListener.onStickViewClickUp(87);bStatus[9] = false;break;
                        case 10:leftListener.onStickViewClickUp(87);leftListener.onStickViewClickUp(65);bStatus[10] = false;break;
                        case 11:leftListener.onStickViewClickUp(87);bStatus[11] = false;break;
                        case 12:leftListener.onStickViewClickUp(87);bStatus[12] = false;break;
                        case 13:leftListener.onStickViewClickUp(87);leftListener.onStickViewClickUp(68);bStatus[13] = false;break;
                        case 14:leftListener.onStickViewClickUp(68);leftListener.onStickViewClickUp(87);bStatus[14] = false;break;
                        case 15:leftListener.onStickViewClickUp(68);bStatus[15] = false;break;
                    }

                }
            }

        }
    }
    /**
     * releases the direction keys for the position where the touch ended
     */
    private void computer_direction_up(int x,int y){
        int x_edge = x-center_x;
        int y_edge = y-center_y;
        Log.e("LeftStickView","x_edge:"+x_edge+" y_edge:"+y_edge);
        if(x_edge == 0){
            //y轴方向移动或没有移动,判断上下状态
            if(y_edge > 0){
                if(leftListener!=null){leftListener.onStickViewClickUp(83);}
            }else{
                if(leftListener!=null){leftListener.onStickViewClickUp(87);}
            }
        } // end x=0
        else if(y_edge == 0){
            if(x_edge < 0){
                if(leftListener!=null){leftListener.onStickViewClickUp(65);}
            }else{
                if(leftListener!=null){leftListener.onStickViewClickUp(68);}
            }
        }//end y_edge==0
        else{
            double tan_rate = y_edge/(x_edge*1.0);
            if((x_edge > 0) & (y_edge > 0) & (tan_rate > 1) || (x_edge < 0) & (y_edge > 0) & (tan_rate < -1)){
                //down
                if(leftListener!= null){leftListener.onStickViewClickUp(83);}
            }
            //down (right)
            else if((x_edge > 0) & (y_edge > 0) & (tan_rate == 1)){
                //down_right/right_down
                if(leftListener!= null){leftListener.onStickViewClickUp(83);leftListener.onStickViewClickUp(68);}
            }
            //right
            else if((x_edge > 0) & (y_edge > 0)&(tan_rate<1) || (x_edge > 0) & (y_edge < 0) & (tan_rate > -1)){
                if(leftListener!= null){leftListener.onStickViewClickUp(68);}
            }
            //up-right
            else if((x_edge > 0) & (y_edge < 0) & (tan_rate == -1)){
                if(leftListener!= null){leftListener.onStickViewClickUp(87);leftListener.onStickViewClickUp(68);}
            }
            //up
            else if(((x_edge > 0) & (y_edge < 0) & (tan_rate < -1)) || (x_edge < 0) & (y_edge < 0) & (tan_rate>1)){
                if(leftListener!= null)leftListener.onStickViewClickUp(87);
            }
            else if((x_edge < 0) & (y_edge > 0) & (tan_rate == -1)){
                if(leftListener!= null){leftListener.onStickViewClickUp(83);leftListener.onStickViewClickUp(65);}
            }
            else if((x_edge < 0) & (y_edge < 0) & (tan_rate < 1) & (tan_rate > 0)|| (x_edge < 0) & (y_edge > 0) & (tan_rate > -1)){
                if(leftListener!= null){leftListener.onStickViewClickUp(65);}
            }
            else if((x_edge < 0) & (y_edge < 0) & (tan_rate == 1)){
                if(leftListener!= null){leftListener.onStickViewClickUp(65);leftListener.onStickViewClickUp(87);}
            }

        }
    }
    /**
     * Replaces any earlier listener. With none bound, touches still move the knob, but no
     * callbacks fire and bStatus stays clear, because every key press checks the listener first.
     */
    public void bindStickListener(LeftStickViewCLickListener listener){
        leftListener = listener;
    }

}
