/*
 * Radio button that forces each compound drawable (left, top, right, bottom) to one fixed size
 * read from the MyRadioButton styleable, with 25dp for each side by default. The size is read once
 * in the constructor and applied on every measure pass. setCompoundDrawables keeps whatever bounds
 * the drawables carry, which is why each drawable gets setBounds first.
 */
package com.obroria.cloudphone.ui.call.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.obroria.cloudphone.R;
import com.obroria.cloudphone.utils.DisplayUtil;

@SuppressLint("AppCompatCustomView")
public class MyRadioButton extends RadioButton {
    private Context context;
    private float mImg_width;
    private float mImg_height;

    /**
     * Delegates to the two-argument constructor, so with null attrs both sizes take the 25dp
     * default.
     */
    public MyRadioButton(Context context) {
        this(context, null);
        this.context = context;
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        // Indices follow the attribute order in R.styleable.MyRadioButton: index 1 gives the width
        // and index 0 the height.
        mImg_width = typedArray.getDimension(1, DisplayUtil.dp2px(context, 25));
        mImg_height = typedArray.getDimension(0, DisplayUtil.dp2px(context, 25));
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each setCompoundDrawables call below passes all four slots, so every side keeps its
        // drawable at the set size.
        Drawable drawableLeft = getCompoundDrawables()[0];
        Drawable drawableTop = getCompoundDrawables()[1];
        Drawable drawableRight = getCompoundDrawables()[2];
        Drawable drawableBottom = getCompoundDrawables()[3];

        if (drawableLeft != null) { //注意 此处一定要 setBounds 设置图片大小，不然是默认大小
            // The int cast truncates, so a 65.6px dimension gives 65px bounds.
            drawableLeft.setBounds(0, 0, (int) mImg_width, (int) mImg_height);
            setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);//画在左边
        }

        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, (int) mImg_width, (int) mImg_height);
            setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);//画在右边
        }

        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, (int) mImg_width, (int) mImg_height);
            setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);//画在上边
        }

        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, (int) mImg_width, (int) mImg_height);
            setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);//画在下边
        }
    }
}
