/*
 * Binds paged UPhoneEntity rows into phone cells and ties each cell to its phone through the pid
 * stored as the tag of layUphone. When a cell leaves the window, that tag is read back and
 * PreviewRtcManager is told to turn off soft coding for that phone.
 */
package com.obroria.cloudphone.ui.home.adapter

import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.selvalio.core.ext.logD
import com.selvalio.core.ext.textColor
import com.selvalio.core.mvvm.BasePagingAdapter
import com.obroria.cloudphone.R
import com.obroria.cloudphone.databinding.ItemUPhoneBinding
import com.obroria.cloudphone.db.UPhoneEntity
import com.obroria.cloudphone.rtc.PreviewRtcManager

class PhoneListAdapter : BasePagingAdapter<UPhoneEntity, ItemUPhoneBinding>(COMPARATOR) {

    companion object {
        private val COMPARATOR: DiffUtil.ItemCallback<UPhoneEntity> = object :
            DiffUtil.ItemCallback<UPhoneEntity>() {

            // Rows are matched by pid, so a changed entity with the same pid is treated as an
            // update of the same cell rather than a removal and an insert.
            override fun areItemsTheSame(oldItem: UPhoneEntity, newItem: UPhoneEntity): Boolean =
                oldItem.pid == newItem.pid

            // Content equality uses UPhoneEntity's equals, so any differing field counts as a
            // change and rebinds the cell.
            override fun areContentsTheSame(oldItem: UPhoneEntity, newItem: UPhoneEntity): Boolean =
                oldItem == newItem
        }
    }

    override fun onBindingData(
        holder: BasePagingHolder<ItemUPhoneBinding>,
        viewBinding: ItemUPhoneBinding,
        item: UPhoneEntity,
        position: Int
    ) {
        viewBinding.tvName.setText(item.name)
        viewBinding.tvId.setText(item.id)
        viewBinding.tvProduct.setText(item.getProductName())
        viewBinding.tvLocation.setText(item.getLocation())

        // Remaining time is shown in black above 7 days and in the warning colour otherwise.
        if (item.isMoreThan7Days()) {
            viewBinding.tvDuration.textColor(R.color.black)
        } else {
            viewBinding.tvDuration.textColor(R.color.text_warn)
        }
        viewBinding.tvDuration.setText(item.getRemainingTime())
        // tag保持为uphoneId
        viewBinding.layUphone.tag = item.pid
    }

    override fun onViewAttachedToWindow(holder: BasePagingHolder<ItemUPhoneBinding>) {
        //do nothing
    }

    /**
     * The pid here comes only from the tag set in onBindingData, so a holder that was never bound
     * sends an empty id.
     */
    override fun onViewDetachedFromWindow(holder: BasePagingHolder<ItemUPhoneBinding>) {
        // 当item划出屏幕时
        val uPhoneId = getUPhoneId(holder)
        PreviewRtcManager.getInstance().enableSoftCoding(uPhoneId, false)
        ("onViewDetachedFromWindow：" + uPhoneId).logD(TAG())
    }

    private fun getUPhoneId(holder: BasePagingHolder<ItemUPhoneBinding>): String {
        // A null tag becomes an empty string, and a tag that is not a String throws
        // ClassCastException.
        return (holder.viewBinding.layUphone.tag ?: "") as String
    }
}
