/*
 * Inflates its card layout into itself once, in the constructor. bindData then fills the five
 * fields from one entity and can be called again to refill them. The remaining-time colour comes
 * from isMoreThan7Days, and the expiry timestamp is turned into a date by DateTimeUtils.
 */
package com.obroria.cloudphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.obroria.cloudphone.R;
import com.obroria.cloudphone.databinding.ViewPhoneSharedBinding;
import com.obroria.cloudphone.db.UPhoneEntity;
import com.obroria.cloudphone.utils.DateTimeUtils;

/**
 * 分享卡片：云手机的名称、类型、地区、剩余时间和到期日，由 PhoneSharedDialogFragment 转成图片分享。
 */
public class PhoneSharedView extends FrameLayout {

    private final ViewPhoneSharedBinding binding;

    public PhoneSharedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so this FrameLayout becomes the parent of the inflated views.
        binding = ViewPhoneSharedBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindData(UPhoneEntity entity) {
        binding.tvPhoneName.setText(entity.getName());
        binding.tvPhoneType.setText(entity.getProductName());
        binding.tvPhoneLocation.setText(entity.getLocation());
        // 剩余不足 7 天时用警示色
        binding.tvPhoneRemainingTime.setTextColor(getResources().getColor(
                entity.isMoreThan7Days() ? R.color.black70 : R.color.text_warn, getContext().getTheme()));
        binding.tvPhoneRemainingTime.setText(entity.getRemainingTime());
        binding.tvPhoneExpirationDate.setText(DateTimeUtils.stampToDateYYYYMMDD(entity.getExpireTime()));
    }
}
