/*
 * Composite settings row inflated from view_setting_button: an icon, a key label and a value
 * label. They start from the SettingButton styleable attributes and can be changed through
 * setters. Clicks are taken from the inner background view and passed to the listener with this
 * SettingButton as the source.
 */
package com.obroria.cloudphone.ui.call.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obroria.cloudphone.R;

public class SettingButton extends ConstraintLayout {
    private ImageView ivIcon;
    private TextView tvKey;
    private TextView tvValue;
    private OnClickListener onClickListener;
    private View click;

    public SettingButton(Context context) {
        this(context, null);
    }

    public SettingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.view_setting_button, this);
        click = view.findViewById(R.id.view_bg);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvKey = view.findViewById(R.id.tv_key);
        tvValue = view.findViewById(R.id.tv_value);

        @SuppressLint("Recycle") TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SettingButton);
        // Index 0 is the icon, 1 the key text and 2 the value text; an absent icon gives resId 0
        // and an absent text gives null, which leaves the label empty.
        int resId = typedArray.getResourceId(0, 0);
        CharSequence key = typedArray.getText(1);
        CharSequence value = typedArray.getText(2);
        typedArray.recycle();

        ivIcon.setImageResource(resId);
        // XML text goes straight to the TextView, so the length-based size rule in setKeyText is
        // not applied here.
        tvKey.setText(key);
        tvValue.setText(value);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        onClickListener = l;
        // A new wrapper is installed on each call and reads the field at click time, so passing
        // null keeps the wrapper but makes clicks do nothing.
        click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Passing SettingButton.this rather than v lets listeners compare the source
                    // against the outer view.
                    onClickListener.onClick(SettingButton.this);
                }
            }
        });
    }

    public void setIconImageResource(int id) {
        ivIcon.setImageResource(id);
    }

    public void setKeyText(int id) {
        // Resolves the string and routes it through the CharSequence overload so the size rule
        // still applies.
        setKeyText(getContext().getString(id));
    }

    public void setKeyText(CharSequence keyText) {
        tvKey.setText(keyText);
        // Keys of five or more characters drop to 14sp: "Quality" (7 chars) gets 14sp and "Mode"
        // (4) gets 16sp.
        if (keyText.length() >= 5) {
            tvKey.setTextSize(14.0f);
        } else {
            tvKey.setTextSize(16.0f);
        }
    }

    public void setValueText(int id) {
        setValueText(getContext().getString(id));
    }

    public void setValueText(CharSequence valueText) {
        tvValue.setText(valueText);
    }
}
