/*
 * Draws a dashed, roughly trapezoidal outline with a text label and works as a tap toggle for
 * hiding or showing the stick. Touch events set isDown while pressed and flip isHideStick on
 * release. onDraw reads both flags to pick the label and to swap the paints between the outline
 * style and the press style. After each flip, the registered VirtualSwitchListener gets the new
 * isHideStick value.
 */
package com.obroria.cloudphone.rtc.controlbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obroria.cloudphone.R;

public class VirtualSwitch extends View {
    private static final String TAG = "VirtualSwitch";
    private int outline_color;
    private int press_color;
    /**
     * Pixel length that scales the outline shape and the text position; integer division in onDraw
     * drops its fractions.
     */
    private int sw_length;
    private String text;
    private float text_size;
    private Paint outlinePaint;
    private Paint textPaint;
    /**
     * True while the stick is hidden; it starts true and flips on each completed tap.
     */
    private boolean isHideStick=true;
    /**
     * Held from ACTION_DOWN until ACTION_UP or ACTION_CANCEL so onDraw uses the press colour and
     * thicker stroke.
     */
    private boolean isDown = false;
    VirtualSwitchListener listener;

    public VirtualSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public VirtualSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attributes are read by index into the styleable array, with a light outline colour, a
        // yellow press colour, text size 10 and length 20 as defaults.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.virtualswitch);
        outline_color=typedArray.getColor(0, Color.parseColor("#d9d6c3"));
        press_color=typedArray.getColor(2,Color.parseColor("#ffd400"));
        text=typedArray.getString(4);
        text_size=typedArray.getDimension(5, 10);
        sw_length=(int) typedArray.getDimension(1,20);
        outlinePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(outline_color);
        textPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(text_size);
        textPaint.setColor(outline_color);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(isHideStick){
            text="显示手柄";
        }else{
            text="隐藏手柄";
        }
        if(isDown){
            outlinePaint.setColor(press_color);
            outlinePaint.setStrokeWidth(5);
            textPaint.setColor(press_color);
            textPaint.setStrokeWidth(5);
        }else{
            outlinePaint.setColor(outline_color);
            outlinePaint.setStrokeWidth(2);
            textPaint.setColor(outline_color);
            textPaint.setStrokeWidth(2);
        }

        DashPathEffect dashPathEffect=new DashPathEffect(new float[]{8,8},0);//参数一表示虚线值的数组,依次为(实线长度，空隙长度，实线长度，空隙长度.....)， 参数二表示偏移量
        outlinePaint.setStyle(Paint.Style.STROKE);//这里设置只有边框
        outlinePaint.setAntiAlias(true);
        outlinePaint.setPathEffect(dashPathEffect);
        Path path = new Path();
        path.moveTo(5, 5);
        // With sw_length 20 the points are (5,5), (5,6), (15,6), (20,0), (0,0) after integer
        // division.
        path.lineTo(sw_length/4, sw_length/3);
        path.lineTo(sw_length*3/4, sw_length/3);
        path.lineTo(sw_length, 0);
        path.lineTo(0, 0);
        canvas.drawPath(path, outlinePaint);
        float  textheight = Math.abs(textPaint.ascent() + textPaint.descent()) / 2;//textheight为文字高度的一半,求出文字高度可以准确放置文字居中展示
        // Text starts at sw_length/6 and its baseline sits half a text height plus sw_length/8
        // below the top, for example 3 and 2 when the length is 20.
        canvas.drawText(text, sw_length/6, textheight+sw_length/8 , textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true below keeps this view as the gesture target so ACTION_UP reaches it.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                isDown=true;
                break;
            case MotionEvent.ACTION_UP:
                isDown=false;
                // The flip happens before the callback, so the listener receives the state now in
                // effect.
                if(isHideStick){
                    isHideStick=false;
                }else{
                    isHideStick=true;
                }
                if(listener!=null){
                    listener.onSwitch(isHideStick);
                }
                break;
            // A cancelled gesture only lifts the press; it toggles nothing.
            case MotionEvent.ACTION_CANCEL:
                isDown=false;
                break;
        }
        invalidate();
        return true;
    }
    public void setVirtualSwitchListener(VirtualSwitchListener listener){
        this.listener=listener;
    }

    public interface VirtualSwitchListener{
        void onSwitch(boolean isHideStick);
    }

}
