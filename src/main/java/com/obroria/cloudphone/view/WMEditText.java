/*
 * The constructor reads the styled attributes, parses the grouping pattern, adds the emoji filter
 * and attaches one text watcher. After that, the end compound drawable is recomputed from current
 * state on each text change, focus change and password toggle. currentEndDrawable is the single
 * rule for which icon shows, and onTouchEvent asks it again so a tap acts on the icon drawn now.
 * Grouping rewrites the Editable inside afterTextChanged, and the formatting flag keeps that
 * rewrite from formatting again.
 */
package com.obroria.cloudphone.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.obroria.cloudphone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 输入框：末尾的清除按钮（有焦点且有内容时显示）、密码输入时的显示/隐藏切换、可选的禁止表情，以及按
 * pattern（如 "3,4,4"）用 separator 分组显示。属性见 R.styleable.WMEditText。
 */
public class WMEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private Drawable showPwdDrawable;
    private Drawable hidePwdDrawable;
    private boolean disableClear;
    private boolean togglePwdEnable;
    private int interactionPadding;
    /**
     * Group sizes parsed from the pattern attribute. It is null when no pattern is set, which
     * turns grouping off.
     */
    private int[] pattern;
    private String separator;
    private boolean passwordVisible;
    /**
     * True while applyPattern replaces the text, so the watcher call caused by that replace skips
     * formatting.
     */
    private boolean formatting;

    public WMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WMEditText);
        disableClear = array.getBoolean(R.styleable.WMEditText_disableClear, false);
        // Each icon falls back to its bundled vector when no drawable is set. Both password icons
        // share one tint.
        clearDrawable = tint(array.getDrawable(R.styleable.WMEditText_clearDrawable), R.drawable.et_svg_ic_clear_20dp,
                array.getColorStateList(R.styleable.WMEditText_clearDrawableTint));
        togglePwdEnable = array.getBoolean(R.styleable.WMEditText_togglePwdDrawableEnable, true);
        ColorStateList pwdTint = array.getColorStateList(R.styleable.WMEditText_togglePwdDrawableTint);
        showPwdDrawable = tint(array.getDrawable(R.styleable.WMEditText_showPwdDrawable), R.drawable.et_svg_ic_show_password_20dp, pwdTint);
        hidePwdDrawable = tint(array.getDrawable(R.styleable.WMEditText_hidePwdDrawable), R.drawable.et_svg_ic_hide_password_20dp, pwdTint);
        interactionPadding = array.getDimensionPixelSize(R.styleable.WMEditText_interactionPadding, 0);
        boolean disableEmoji = array.getBoolean(R.styleable.WMEditText_disableEmoji, false);
        String patternText = array.getString(R.styleable.WMEditText_pattern);
        separator = array.getString(R.styleable.WMEditText_separator);
        array.recycle();

        if (!TextUtils.isEmpty(patternText)) {
            // "3,4,4" becomes {3, 4, 4}, and each part is trimmed before parsing. A part that is
            // not a number throws from the constructor.
            String[] parts = patternText.split(",");
            pattern = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                pattern[i] = Integer.parseInt(parts[i].trim());
            }
            if (separator == null) {
                separator = " ";
            }
        }
        if (disableEmoji) {
            // The filters already set are kept, and the emoji filter is appended after them.
            List<InputFilter> filters = new ArrayList<>(Arrays.asList(getFilters()));
            filters.add((source, start, end, dest, dstart, dend) -> {
                for (int i = start; i < end; i++) {
                    // One surrogate half (characters outside the basic plane, most emoji among
                    // them) or other symbol drops the whole inserted chunk. Returning null keeps
                    // the input unchanged, so pasting text that contains one emoji inserts
                    // nothing.
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            });
            setFilters(filters.toArray(new InputFilter[0]));
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (pattern != null && !formatting) {
                    applyPattern(s);
                }
                updateEndDrawable();
            }
        });
        updateEndDrawable();
    }

    /**
     * Takes the given drawable or the fallback resource, then mutates and wraps it before tinting
     * so the tint does not reach other users of the same resource drawable. With no tint, the
     * drawable is returned as loaded.
     */
    private Drawable tint(Drawable drawable, int fallback, ColorStateList tint) {
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(getContext(), fallback);
        }
        if (drawable != null && tint != null) {
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTintList(drawable, tint);
        }
        return drawable;
    }

    private boolean isPasswordInput() {
        // Masking to class and variation drops flags such as no-suggestions, so
        // "textPassword|textNoSuggestions" still counts as a password.
        int variation = getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /** 密码框显示切换按钮，其他情况下有焦点且有内容时显示清除按钮。 */
    private Drawable currentEndDrawable() {
        if (isPasswordInput() && togglePwdEnable) {
            return passwordVisible ? hidePwdDrawable : showPwdDrawable;
        }
        if (!disableClear && hasFocus() && length() > 0) {
            return clearDrawable;
        }
        return null;
    }

    private void updateEndDrawable() {
        Drawable end = currentEndDrawable();
        if (end != null) {
            // setCompoundDrawablesRelative draws drawables at the bounds they already carry, so
            // the bounds are set here first.
            end.setBounds(0, 0, end.getIntrinsicWidth(), end.getIntrinsicHeight());
        }
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateEndDrawable();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = currentEndDrawable();
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Taps from the right padding edge leftward, across the icon width plus
            // interactionPadding, count as hits. Width 600, right padding 20, a 60-pixel icon and
            // padding 10 give taps at x 510 or more.
            int left = getWidth() - getPaddingRight() - end.getIntrinsicWidth() - interactionPadding;
            if (event.getX() >= left) {
                if (end == clearDrawable) {
                    // Clearing goes through setText, so the watcher runs and hides the clear icon
                    // again.
                    setText("");
                } else {
                    passwordVisible = !passwordVisible;
                    int selection = getSelectionEnd();
                    setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance()
                            : PasswordTransformationMethod.getInstance());
                    setSelection(Math.max(0, Math.min(selection, length())));
                    updateEndDrawable();
                }
                // Returning true consumes the tap, so the default touch handling does not also
                // run.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** 按 pattern 分组插入 separator，例如 "3,4,4" 得 "138 1234 5678"。 */
    private void applyPattern(Editable s) {
        // Separators are stripped first so the text is regrouped from scratch after any edit: "138
        // 12345" gives raw "13812345", then "138 1234 5".
        String raw = s.toString().replace(separator, "");
        StringBuilder formatted = new StringBuilder();
        int index = 0;
        for (int group = 0; group < pattern.length && index < raw.length(); group++) {
            if (group > 0) {
                formatted.append(separator);
            }
            int end = Math.min(raw.length(), index + pattern[group]);
            formatted.append(raw, index, end);
            index = end;
        }
        // Characters past the last group get no more separators. With "3,4,4", the raw
        // "1381234567890" gives "138 1234 567890".
        formatted.append(raw.substring(index));
        // Replacing only when the text differs avoids a needless edit. The replace fires the
        // watcher again, where the formatting flag skips regrouping.
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }
}
