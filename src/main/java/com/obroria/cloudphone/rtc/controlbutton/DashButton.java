/*
 * Draws a circular button as a dashed ring with a centred label, and switches to pressed colours
 * and a thicker ring while a finger is down. initView reads the colours, text size, radius and
 * label once. onMeasure picks the view size, and onTouchEvent sets or clears the pressed flag,
 * notifies the optional listener and asks for a redraw. onDraw reads that flag to choose stroke
 * and colours, so the flag is the state that links touch handling to drawing.
 */
package com.obroria.cloudphone.rtc.controlbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obroria.cloudphone.R;

public class DashButton extends View {
    private static final String TAG = "DashButton";
    private int dash_outline_color;
    private int inner_text_color;
    private float textSize;
    private String text;
    private Paint textPaint;
    /**
     * centerX and centerY hold the top-left corner of the circle's bounding square, not the
     * circle's centre; onDraw adds radius to both to get the centre.
     */
    private int centerX = 0;
    private int centerY = 0;
    private float radius = 30;
    /**
     * True until the first onDraw, which adds the padding to centerX and centerY once; padding
     * changes after that don't move the circle.
     */
    private boolean bInit = true;
    private boolean isDown = false;
    private int pressOutlineColor;
    private int pressInnerTextColor;
    private Paint mainPaint;
    //四个边距
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private Paint trianglePaint;
    /**
     * May stay null, in which case touches only change the drawing.
     */
    DashButton.DashButtonListener dashButtonListener;

    public DashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DashButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public DashButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attributeSet) {
        // Values are read by position in the dashbutton styleable array, each with a default used
        // when the attribute is absent; every read must happen before the recycle below.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.dashbutton);
        //虚线外圈颜色
        dash_outline_color = typedArray.getColor(3, Color.BLACK);
        //中间字体的颜色
        inner_text_color = typedArray.getColor(1, Color.RED);
        //textSize
        textSize = typedArray.getDimension(2, 20);
        //半径
        radius = typedArray.getDimension(4, 30);
        //内圈的文字
        text = typedArray.getString(0);
        //按下的颜色
        pressOutlineColor = typedArray.getColor(6, Color.YELLOW);
        pressInnerTextColor = typedArray.getColor(5, Color.YELLOW);


        typedArray.recycle();

        // This one text paint serves both the pressed and the normal drawing, so onDraw sets its
        // colour on every pass rather than relying on this first colour.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(inner_text_color);
        textPaint.setTextSize(textSize);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The padding fields are refreshed on every draw but feed the centre only on the first
        // one.
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        if (bInit) {
            bInit = false;
            Log.e(TAG, "onDraw paddingLeft:" + paddingLeft + "  paddingTop:" + paddingTop);
            centerX = centerX + paddingLeft;
            centerY = centerY + paddingTop;

        }

        // A fresh stroke paint is built on each draw, so no stroke width or dash setting carries
        // over between the pressed and normal states.
        Paint paint = new Paint();
        //设为空心
        paint.setStyle(Paint.Style.STROKE);
        //去锯齿
        paint.setAntiAlias(true);
        //设置画笔宽度为2px
        paint.setStrokeWidth(2);
        // The pressed ring uses a 5 px stroke against 2 px normally; both are drawn at radius - 5
        // so the ring stays inside the bounding square. With padding 10 and radius 30 the centre
        // is (40, 40) and the drawn radius is 25.
        if (isDown) {
            paint.setColor(pressOutlineColor);
            paint.setStrokeWidth(5);
            // Dashes and gaps of 49 px each, starting 2 px into the pattern.
            paint.setPathEffect(new DashPathEffect(new float[]{49, 49}, 2));  //使用虚线画笔
            canvas.drawCircle(centerX + radius, centerY + radius, radius - 5, paint);


            textPaint.setColor(pressInnerTextColor);
            textPaint.setStrokeWidth(5);
            float rect_width = textPaint.measureText(text);
            // ascent is negative and descent positive, so half the magnitude of their sum moves
            // the baseline down far enough to centre the glyphs vertically; for ascent -15 and
            // descent 4 the baseline sits 5.5 px below the centre.
            float rect_height = Math.abs(textPaint.ascent() + textPaint.descent()) / 2;
            // Subtracting half the measured width centres the label horizontally on the circle.
            canvas.drawText(text, centerX + radius - rect_width / 2, centerY + radius + rect_height, textPaint);
        } else {
            paint.setColor(dash_outline_color);
            paint.setStrokeWidth(2);
            paint.setPathEffect(new DashPathEffect(new float[]{49, 49}, 2));  //使用虚线画笔
            canvas.drawCircle(centerX + radius, centerY + radius, radius-5, paint);

            textPaint.setColor(inner_text_color);
            textPaint.setStrokeWidth(1);
            float rect_width = textPaint.measureText(text);
            float rect_height = Math.abs(textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(text, centerX + radius - rect_width / 2, centerY + radius + rect_height, textPaint);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽
        int mWidth = measureWidth(widthMeasureSpec);
        //高
        int mHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * EXACTLY takes the parent's size, and an unspecified spec falls back to 200 px.
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
                // Under AT_MOST the width is 200 px, or the parent's limit when that is smaller.
                result = 200;
                result = Math.min(result, size);
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            default:
                result = 200;
        }
        return result;
    }

    /**
     * Unlike the width, AT_MOST takes the full size the parent offers, and only an unspecified
     * spec falls back to 60 px.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            default:
                result = 60;
        }
        return result;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is compared whole, so only the first pointer's down and up match; actions
        // from a second finger fall through to the redraw.
        int action = event.getAction();
        // Only down and up (or cancel) change the pressed state, and the listener is called before
        // the flag flips. Any other action just redraws.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.e("DashButton", "DashButton onTouchEvent action_down");
                if (dashButtonListener != null) {
                    dashButtonListener.onDbDown();
                }
                isDown = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.e("DashButton", "DashButton onTouchEvent action_up");
                if (dashButtonListener != null) {
                    dashButtonListener.onDbUp();
                }
                isDown = false;
        }
        invalidate();
        // Returning true keeps the later events of the gesture, including its up or cancel, coming
        // to this view.
        return true;
    }

    public void setDashButtonListener(DashButton.DashButtonListener listener) {
        this.dashButtonListener = listener;
    }

    /**
     * onDbDown comes on touch down, onDbUp on up or cancel, each before the pressed state changes.
     */
    public interface DashButtonListener {

        void onDbDown();

        void onDbUp();
    }
}
