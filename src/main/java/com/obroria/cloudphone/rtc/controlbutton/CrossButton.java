/*
 * A custom Android view that draws a plus-shaped direction pad with rounded corners and reports
 * which arm the finger pressed. `initView` reads colours and a corner radius from XML attributes.
 * That radius `r` becomes the unit for all geometry around `centerX`/`centerY`. `onTouchEvent`
 * turns the touch point into a direction code with `getDirection`, stores it in `clicked_dir`,
 * notifies the listener on down and on up/cancel, and calls `invalidate`. `onDraw` then reads
 * `clicked_dir` to decide which triangle and highlighted arm to paint over the base outline.
 * Drawing and hit-testing share the same centre and radius fields, so the touch areas stay aligned
 * with the drawn shape.
 */
package com.obroria.cloudphone.rtc.controlbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obroria.cloudphone.R;

public class CrossButton extends View {

    /**
     * Direction codes passed to the listener and stored in `clicked_dir`; the four arms use
     * distinct negative values and 0 means no arm is held.
     */
    public static final int UP_DIRECTION = -1;
    public static final int RIGHT_DIRECTION = -4;
    public static final int BOTTOM_DIRECTION = -2;
    public static final int LEFT_DIRECTION = -3;
    public static final int CENTER_DIRECTION = 0;

    private static final String TAG = "CrossButton";
    /**
     * One-pixel offset used twice: the highlight outlines are shifted by it, and the centre gets a
     * margin of two of it so the leftmost and topmost edges at `centerX - 7r` land on `x = 2` and
     * `y = 2`.
     */
    private int delta = 1;
    /**
     * `r` equals the corner radius; every drawn point and hit boundary is a multiple of `r` away
     * from the centre.
     */
    private int r, centerX = 0, centerY = 0;
    private Paint mainPaint, trianglePaint;
    private int direction = CENTER_DIRECTION;
    /**
     * Arm currently held down, which drives both `onDraw` and the up callback; it returns to
     * `CENTER_DIRECTION` on up or cancel.
     */
    private int clicked_dir = CENTER_DIRECTION;
    private int cross_outline_color, triangle_color, press_color;
    /**
     * True until the first draw, so the padding is added to the centre exactly once.
     */
    private boolean bInit = true;
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;
    private int corner;

    /**
     * Overwritten on every touch event with view-local coordinates.
     */
    private float finger_x, finger_y;

    public CrossButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CrossButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CrossButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Runs from every constructor, so colours, radius, centre and both base paints are fixed
     * before the first measure or draw.
     */
    private void initView(Context context, AttributeSet attrs) {
        // The indices passed to `getColor`/`getDimension` are positions within the `crossButton`
        // styleable array, so reordering attributes there changes which value lands in which
        // field.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.crossButton);
        cross_outline_color = typedArray.getColor(0, Color.BLACK);
        triangle_color = typedArray.getColor(1, Color.RED);
        press_color = typedArray.getColor(3, Color.YELLOW);
        // The 10f default is a raw pixel value; `getDimension` converts an XML dp value to pixels,
        // and the cast truncates it to whole pixels.
        float radius = typedArray.getDimension(2, 10f);
        corner = (int) radius;
        typedArray.recycle();

        r = corner;

        // The cross reaches `7r` from the centre in each direction, so with `r = 10` the centre
        // starts at 72, leaving two pixels before the left and top edges.
        centerY = 7 * corner + 2 * delta;
        centerX = 7 * corner + 2 * delta;
        mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setColor(cross_outline_color);
        trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trianglePaint.setStyle(Paint.Style.FILL);
        trianglePaint.setColor(triangle_color);
    }

    /**
     * Paints only the state in `clicked_dir`: the plain outline when nothing is pressed, or the
     * outline plus that arm's triangle and thick highlight.
     */
    protected void onDraw(Canvas canvas) {
        Log.e(TAG, "onDraw:" + clicked_dir);
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        // Padding shifts the centre on the first draw only; a padding change after that is read
        // into the fields but does not move the cross.
        if (bInit) {
            bInit = false;
            Log.e(TAG, "onDraw paddingLeft:" + paddingLeft + "  paddingTop:" + paddingTop);
            centerX += paddingLeft;
            centerY += paddingTop;
        }
        // Only the pressed arm gets a triangle; the triangles sit `5r` to `6r` out from the centre
        // and point outward along the arm.
        switch (clicked_dir) {
            case RIGHT_DIRECTION:
                Path rPath = new Path();
                // With `r = 10` the points are `(cX+50, cY-5)`, `(cX+50, cY+5)` and `(cX+60, cY)`;
                // `r / 2` is integer division, so an odd `r` such as 5 gives a half-height of 2.
                rPath.moveTo(centerX + 5 * r, centerY - r / 2);
                rPath.lineTo(centerX + 5 * r, centerY + r / 2);
                rPath.lineTo(centerX + 6 * r, centerY);
                rPath.close();
                canvas.drawPath(rPath, trianglePaint);

                // The triangle is filled first, so the outlines stroke over its edges.
                drawCenterOutline(canvas);
                drawRightOutline(canvas);
                break;
            case LEFT_DIRECTION:
                Path LPath = new Path();
                LPath.moveTo(centerX - 5 * r, centerY - r / 2);
                LPath.lineTo(centerX - 5 * r, centerY + r / 2);
                LPath.lineTo(centerX - 6 * r, centerY);
                LPath.close();
                canvas.drawPath(LPath, trianglePaint);

                drawCenterOutline(canvas);
                drawLeftOutline(canvas);

                break;
            case BOTTOM_DIRECTION:
                Path BPath = new Path();
                BPath.moveTo(centerX - r / 2, centerY + 5 * r);
                BPath.lineTo(centerX + r / 2, centerY + 5 * r);
                BPath.lineTo(centerX, centerY + 6 * r);
                BPath.close();
                canvas.drawPath(BPath, trianglePaint);

                drawCenterOutline(canvas);
                drawBottomOutline(canvas);
                break;
            case UP_DIRECTION:
                Path uPath = new Path();
                uPath.moveTo(centerX - r / 2, centerY - 5 * r);
                uPath.lineTo(centerX + r / 2, centerY - 5 * r);
                uPath.lineTo(centerX, centerY - 6 * r);
                uPath.close();
                canvas.drawPath(uPath, trianglePaint);

                drawCenterOutline(canvas);
                drawUpOutline(canvas);
                break;
            // Idle state, including right after a release, shows only the thin outline.
            case CENTER_DIRECTION:
                drawCenterOutline(canvas);
                break;
        }
    }

    /**
     * Traces the whole cross clockwise from the top edge of the up arm and ends back at the
     * starting point `(cX-r, cY-7r)`. Outer corners are quarter circles of radius `r`, and the
     * eight inner corners are concave quarter circles.
     */
    private void drawCenterOutline(Canvas canvas) {
        Path centerPath = new Path();
        centerPath.moveTo(centerX - r, centerY - 7 * r);
        centerPath.lineTo(centerX + r, centerY - 7 * r);
        // `arcTo` with a RectF uses degrees with 0 at three o'clock and positive sweeps clockwise
        // on screen; it first joins the current point to the arc start with a line.
        centerPath.arcTo(new RectF(centerX, centerY - 7 * r, centerX + 2 * r, centerY - 5 * r), -90, 90);
        centerPath.lineTo(centerX + 2 * r, centerY - 3 * r);
        // A negative sweep runs counterclockwise, which bends the corner inward; this one is
        // centred at `(cX+3r, cY-3r)` and goes from its left point to its bottom point.
        centerPath.arcTo(new RectF(centerX + 2 * r, centerY - 4 * r, centerX + 4 * r, centerY - 2 * r), 180, -90);
        centerPath.lineTo(centerX + 6 * r, centerY - 2 * r);
        centerPath.arcTo(new RectF(centerX + 5 * r, centerY - 2 * r, centerX + 7 * r, centerY), -90, 90);
        centerPath.lineTo(centerX + 7 * r, centerY + r);
        centerPath.arcTo(new RectF(centerX + 5 * r, centerY, centerX + 7 * r, centerY + 2 * r), 0, 90);
        centerPath.lineTo(centerX + 3 * r, centerY + 2 * r);
        centerPath.arcTo(new RectF(centerX + 2 * r, centerY + 2 * r, centerX + 4 * r, centerY + 4 * r), -90, -90);
        centerPath.lineTo(centerX + 2 * r, centerY + 6 * r);
        centerPath.arcTo(new RectF(centerX, centerY + 5 * r, centerX + 2 * r, centerY + 7 * r), 0, 90);
        centerPath.lineTo(centerX - r, centerY + 7 * r);
        centerPath.arcTo(new RectF(centerX - 2 * r, centerY + 5 * r, centerX, centerY + 7 * r), 90, 90);
        centerPath.lineTo(centerX - 2 * r, centerY + 3 * r);
        centerPath.arcTo(new RectF(centerX - 4 * r, centerY + 2 * r, centerX - 2 * r, centerY + 4 * r), 0, -90);
        centerPath.lineTo(centerX - 6 * r, centerY + 2 * r);
        centerPath.arcTo(new RectF(centerX - 7 * r, centerY, centerX - 5 * r, centerY + 2 * r), 90, 90);
        centerPath.lineTo(centerX - 7 * r, centerY - r);
        centerPath.arcTo(new RectF(centerX - 7 * r, centerY - 2 * r, centerX - 5 * r, centerY), 180, 90);
        centerPath.lineTo(centerX - 3 * r, centerY - 2 * r);
        centerPath.arcTo(new RectF(centerX - 4 * r, centerY - 4 * r, centerX - 2 * r, centerY - 2 * r), 90, -90);
        centerPath.lineTo(centerX - 2 * r, centerY - 6 * r);
        centerPath.arcTo(new RectF(centerX - 2 * r, centerY - 7 * r, centerX, centerY - 5 * r), 180, 90);
        // `mainPaint` never sets a stroke width, so it keeps the `Paint` default of 0, which draws
        // a hairline.
        canvas.drawPath(centerPath, mainPaint);
    }

    /**
     * Strokes the up arm as an open U in `press_color` with width 5. It starts and ends at the
     * inner corners next to the centre, so the side facing the centre stays unhighlighted.
     */
    private void drawUpOutline(Canvas canvas) {
        // A new `Paint` is built on each draw of a pressed arm instead of being kept in a field
        // like `mainPaint`.
        Paint upPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        upPaint.setStyle(Paint.Style.STROKE);
        upPaint.setStrokeWidth(5.0f);
        upPaint.setColor(press_color);
        Path upPath = new Path();
        upPath.moveTo(centerX - 3 * r, centerY - 2 * r);
        upPath.arcTo(new RectF(centerX - 4 * r, centerY - 4 * r, centerX - 2 * r, centerY - 2 * r), 90, -90);
        // The `- delta` terms move this stretch one pixel up and left of the base outline, so the
        // thick stroke sits slightly off the hairline instead of exactly on it.
        upPath.lineTo(centerX - 2 * r - delta, centerY - 6 * r - delta);
        upPath.arcTo(new RectF(centerX - 2 * r - delta, centerY - 7 * r - delta, centerX, centerY - 5 * r - delta), 180, 90);
        upPath.lineTo(centerX + r - delta, centerY - 7 * r - delta);
        upPath.arcTo(new RectF(centerX, centerY - 7 * r - delta, centerX + 2 * r - delta, centerY - 5 * r - delta), -90, 90);
        upPath.lineTo(centerX + 2 * r - delta, centerY - 3 * r - delta);
        upPath.arcTo(new RectF(centerX + 2 * r - delta, centerY - 4 * r - delta, centerX + 4 * r - delta, centerY - 2 * r - delta), 180, -90);
        canvas.drawPath(upPath, upPaint);
    }

    /**
     * Same open-U highlight for the right arm, running from the upper inner corner around the tip
     * at `cX+7r` to the lower inner corner.
     */
    private void drawRightOutline(Canvas canvas) {
        Paint rPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rPaint.setStyle(Paint.Style.STROKE);
        rPaint.setColor(press_color);
        rPaint.setStrokeWidth(5.0f);
        Path rPath = new Path();
        rPath.moveTo(centerX + 2 * r - delta, centerY - 3 * r - delta);
        rPath.arcTo(new RectF(centerX + 2 * r, centerY - 4 * r, centerX + 4 * r, centerY - 2 * r), 180, -90);
        rPath.lineTo(centerX + 6 * r - delta, centerY - 2 * r - delta);
        rPath.arcTo(new RectF(centerX + 5 * r - delta, centerY - 2 * r - delta, centerX + 7 * r - delta, centerY - delta), -90, 90);
        rPath.lineTo(centerX + 7 * r - delta, centerY + r - delta);
        rPath.arcTo(new RectF(centerX + 5 * r - delta, centerY - delta, centerX + 7 * r - delta, centerY + 2 * r - delta), 0, 90);
        rPath.lineTo(centerX + 3 * r - delta, centerY + 2 * r - delta);
        rPath.arcTo(new RectF(centerX + 2 * r - delta, centerY + 2 * r - delta, centerX + 4 * r - delta, centerY + 4 * r - delta), -90, -90);
        canvas.drawPath(rPath, rPaint);
    }

    /**
     * Highlight for the bottom arm, going clockwise from the lower-right inner corner round the
     * tip at `cY+7r` to the lower-left inner corner.
     */
    private void drawBottomOutline(Canvas canvas) {
        Paint bPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bPaint.setStyle(Paint.Style.STROKE);
        bPaint.setColor(press_color);
        bPaint.setStrokeWidth(5.0f);
        Path bPath = new Path();
        bPath.moveTo(centerX + 3 * r - delta, centerY + 2 * r - delta);
        bPath.arcTo(new RectF(centerX + 2 * r - delta, centerY + 2 * r - delta, centerX + 4 * r - delta, centerY + 4 * r - delta), -90, -90);
        bPath.lineTo(centerX + 2 * r - delta, centerY + 6 * r - delta);
        bPath.arcTo(new RectF(centerX - delta, centerY + 5 * r - delta, centerX + 2 * r - delta, centerY + 7 * r - delta), 0, 90);
        bPath.lineTo(centerX - r - delta, centerY + 7 * r - delta);
        bPath.arcTo(new RectF(centerX - 2 * r - delta, centerY + 5 * r - delta, centerX - delta, centerY + 7 * r - delta), 90, 90);
        bPath.lineTo(centerX - 2 * r - delta, centerY + 3 * r - delta);
        bPath.arcTo(new RectF(centerX - 4 * r - delta, centerY + 2 * r - delta, centerX - 2 * r - delta, centerY + 4 * r - delta), 0, -90);
        canvas.drawPath(bPath, bPaint);
    }

    /**
     * Highlight for the left arm, from the lower-left inner corner round the tip at `cX-7r` to the
     * upper-left inner corner.
     */
    private void drawLeftOutline(Canvas canvas) {
        Paint lPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lPaint.setStyle(Paint.Style.STROKE);
        lPaint.setColor(press_color);
        lPaint.setStrokeWidth(5.0f);
        Path lPath = new Path();
        lPath.moveTo(centerX - 2 * r, centerY + 3 * r);
        lPath.arcTo(new RectF(centerX - 4 * r - delta, centerY + 2 * r - delta, centerX - 2 * r - delta, centerY + 4 * r - delta), 0, -90);
        lPath.lineTo(centerX - 6 * r - delta, centerY + 2 * r - delta);
        lPath.arcTo(new RectF(centerX - 7 * r - delta, centerY - delta, centerX - 5 * r - delta, centerY + 2 * r - delta), 90, 90);
        lPath.lineTo(centerX - 7 * r - delta, centerY - r - delta);
        lPath.arcTo(new RectF(centerX - 7 * r - delta, centerY - 2 * r - delta, centerX - 5 * r - delta, centerY - delta), 180, 90);
        lPath.lineTo(centerX - 3 * r - delta, centerY - 2 * r - delta);
        lPath.arcTo(new RectF(centerX - 4 * r - delta, centerY - 4 * r - delta, centerX - 2 * r - delta, centerY - 2 * r - delta), 90, -90);
        canvas.drawPath(lPath, lPaint);
    }


    /**
     * The measured size does not depend on `r`; with `r = 10` the cross reaches about 142 pixels
     * plus padding, inside the 200 default.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * For `AT_MOST` with a 150-pixel limit the result is 150, for `EXACTLY` 300 it stays 300, and
     * for `UNSPECIFIED` it becomes 200.
     */
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST: // 默认大小，但不超过父布局的限制
                specSize = Math.min(200, specSize);
                break;
            case MeasureSpec.EXACTLY: // 如果是固定的大小，那就不要去改变它
                break;
            default:
                specSize = 200;
                break;
        }
        return specSize;
    }

    /**
     * Same rules as `measureWidth`, applied to the height spec.
     */
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST: // 默认大小，但不超过父布局的限制
                specSize = Math.min(200, specSize);
                break;
            case MeasureSpec.EXACTLY: // 如果是固定的大小，那就不要去改变它
                break;
            default:
                specSize = 200;
                break;
        }
        return specSize;
    }

    private int measure(int origin) {
        int result;
        int mode = MeasureSpec.getMode(origin);
        int value = MeasureSpec.getSize(origin);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                result = 200;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = value;
                break;
            default:
                result = value;
                break;
        }
        return result;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finger_x = event.getX();
        finger_y = event.getY();
        int action = event.getAction();
        // Only down and up (or cancel) change the state. Sliding the finger onto another arm keeps
        // the direction chosen at down until the finger is lifted.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.e(TAG, "down clicked dir:" + clicked_dir);
                // The direction is fixed at touch-down from the down coordinates; a press in the
                // middle square or outside every arm gives `CENTER_DIRECTION`, which is still
                // reported.
                clicked_dir = getDirection(finger_x, finger_y);
                if (listener != null) {
                    listener.onCrossDown(clicked_dir);
                }
                break;
            // A cancelled gesture reports `onCrossUp` just like a lift, so a listener that saw a
            // down always sees a matching up.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "up clicked dir:" + clicked_dir);
                if (listener != null) {
                    listener.onCrossUp(clicked_dir);
                }
                // Reset after the callback, so the listener receives the arm that was pressed
                // rather than 0.
                clicked_dir = CENTER_DIRECTION;
                break;
        }
        // Redraws after every event, including moves that change nothing.
        invalidate();
        return true;
    }

    /**
     * Hit-tests against four axis-aligned rectangles, one per arm. Each rectangle is `4r` wide
     * across the arm and runs from `2r` to `7r` out from the centre. The rounded tips are treated
     * as square, and the middle `4r` square counts as no arm.
     */
    private int getDirection(float finger_x, float finger_y) {
        boolean bUp = false, bRight = false, bBottom = false, bLeft = false;
        //判断坐标点位置
        int up_outer_points_y = centerY - 7 * r;
        int up_inter_points_y = centerY - 2 * r;

        int up_outer_points_x = centerX - 2 * r;
        int up_inter_points_x = centerX + 2 * r;

        boolean bUpY=false, bUpX=false;
        // The bounds are exclusive; with `r = 10` and no padding, a touch at `(72, 10)` lies
        // within `y` 2..52 and `x` 52..92, so it is up.
        bUpY = up_outer_points_y < finger_y & finger_y < up_inter_points_y;
        bUpX = up_outer_points_x < finger_x & finger_x < up_inter_points_x;
        bUp = bUpY & bUpX;


        int right_outer_points_y = centerY - 2 * r;
        int right_inter_points_y = centerY + 2 * r;

        int right_outer_points_x = centerX + 2 * r;
        int right_inter_points_x = centerX + 7 * r;

        boolean bRightY=false, bRightX=false;
        bRightY = right_outer_points_y < finger_y & finger_y < right_inter_points_y;
        bRightX = right_outer_points_x < finger_x & finger_x < right_inter_points_x;
        bRight = bRightX & bRightY;


        int bottom_outer_points_y = centerY + 2 * r;
        int bottom_inter_points_y = centerY + 7 * r;

        int bottom_outer_points_x = centerX - 2 * r;
        int bottom_inter_points_x = centerX + 2 * r;

        boolean bBottomY=false, bBottomX=false;
        bBottomX = bottom_outer_points_x < finger_x & finger_x < bottom_inter_points_x;
        bBottomY = bottom_outer_points_y < finger_y & finger_y < bottom_inter_points_y;
        bBottom = bBottomX & bBottomY;

        int left_outer_points_x = centerX - 7 * r;
        int left_inter_points_x = centerX - 2 * r;

        int left_outer_points_y = centerY - 2 * r;
        int left_inter_points_y = centerY + 2 * r;

        boolean bLeftY=false, bLeftX=false;
        bLeftY = left_outer_points_y < finger_y & finger_y < left_inter_points_y;
        bLeftX = left_outer_points_x < finger_x & finger_x < left_inter_points_x;
        bLeft = bLeftX & bLeftY;

        // The four rectangles cannot overlap because of the exclusive bounds, so the check order
        // never decides a result; a point exactly on a shared edge matches none of them.
        if (bUp)
            return UP_DIRECTION;
        if (bRight)
            return RIGHT_DIRECTION;
        if (bBottom)
            return BOTTOM_DIRECTION;
        if (bLeft)
            return LEFT_DIRECTION;
        // Also returned for points in the middle square or outside the cross entirely.
        return CENTER_DIRECTION;
    }

    public interface CrossClickListener {
        void onCrossClicked(int direction);

        /**
         * Receives the same code that `onCrossDown` received for that gesture, including 0 when
         * the press started off the arms.
         */
        void onCrossUp(int direction);

        void onCrossDown(int direction);
    }

    /**
     * May stay null; every callback in `onTouchEvent` checks it first.
     */
    CrossClickListener listener;

    /**
     * Replaces any previous listener; passing null stops the callbacks.
     */
    public void setCrossClickedListener(CrossClickListener listener) {
        this.listener = listener;
    }

    private void drawTriangle(int direction) {
    }
}
