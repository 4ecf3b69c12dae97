/*
 * A two-button confirmation dialog that uses the same theme and 80%-width window as ErrorDialog.
 * setMessage returns the dialog so calls can be chained. Both listeners are read at click time, so
 * they may be set before or after show.
 */
package com.obroria.cloudphone.ui.call.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;

import com.obroria.cloudphone.R;
import com.obroria.cloudphone.databinding.DialogTipsBinding;

/**
 * 确认提示框，默认提示为退出云手机。左侧按钮关闭对话框后执行其监听；右侧按钮只执行监听（由调用方关闭），
 * 未设置监听时关闭对话框。
 */
public class TipsDialog extends Dialog {

    private final DialogTipsBinding binding;
    private View.OnClickListener onLeftBtnClickListener;
    private View.OnClickListener onRightBtnClickListener;

    public TipsDialog(Context context) {
        super(context, R.style.DialogNoBgTheme);
        binding = DialogTipsBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.tvTips.setText(R.string.common_dialog_exit_phone_detail_tip);
        binding.tvLeft.setOnClickListener(v -> {
            // The dialog is dismissed first, so the left listener runs while it is already
            // closing.
            dismiss();
            if (onLeftBtnClickListener != null) {
                onLeftBtnClickListener.onClick(v);
            }
        });
        binding.tvRight.setOnClickListener(v -> {
            // With a listener set, the dialog stays open, and closing it is up to the caller.
            if (onRightBtnClickListener != null) {
                onRightBtnClickListener.onClick(v);
            } else {
                dismiss();
            }
        });
        ErrorDialog.fitWidth(this);
    }

    /**
     * Replaces the default exit-phone text. It takes a string resource ID only.
     */
    public TipsDialog setMessage(@StringRes int message) {
        binding.tvTips.setText(message);
        return this;
    }

    public void setOnLeftBtnClickListener(View.OnClickListener listener) {
        onLeftBtnClickListener = listener;
    }

    public void setOnRightBtnClickListener(View.OnClickListener listener) {
        onRightBtnClickListener = listener;
    }
}
