/*
 * A message dialog built from DialogErrorBinding in the DialogNoBgTheme style. fitWidth sizes its
 * window and is shared with TipsDialog.
 */
package com.obroria.cloudphone.ui.call.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obroria.cloudphone.R;
import com.obroria.cloudphone.databinding.DialogErrorBinding;

/**
 * 错误提示框。single 为 true 时只有右侧按钮，且只能通过它关闭（返回键和点击外部无效）；
 * 否则左侧按钮关闭对话框。右侧按钮执行监听，未设置监听时关闭对话框。
 */
public class ErrorDialog extends Dialog {

    private final DialogErrorBinding binding;
    private OnRightBtnClickListner onRightBtnClickListner;

    public ErrorDialog(Context context, String msg, boolean single) {
        super(context, R.style.DialogNoBgTheme);
        binding = DialogErrorBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.tvTips.setText(msg);
        if (single) {
            binding.tvLeft.setVisibility(View.GONE);
            binding.dividerBtn.setVisibility(View.GONE);
            setCancelable(false);
        }
        // Set even in single mode, where the button is hidden and so cannot be clicked.
        binding.tvLeft.setOnClickListener(v -> dismiss());
        // When a listener is set, the dialog stays open unless the listener dismisses it.
        binding.tvRight.setOnClickListener(v -> {
            if (onRightBtnClickListner != null) {
                onRightBtnClickListner.onClick(v);
            } else {
                dismiss();
            }
        });
        fitWidth(this);
    }

    /** 宽度为屏幕宽度的 80% */
    static void fitWidth(Dialog dialog) {
        Window window = dialog.getWindow();
        // Without a window, the size is left as the theme gives it.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is truncated to whole pixels: a display 1080 pixels wide gives 864.
            params.width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            // The edited params only take effect once written back with setAttributes.
            window.setAttributes(params);
        }
    }

    public void setOnRightBtnClickListner(OnRightBtnClickListner listener) {
        onRightBtnClickListner = listener;
    }

    public interface OnRightBtnClickListner {
        void onClick(View v);
    }
}
