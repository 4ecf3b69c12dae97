/*
 * Binds a list of MultiStartResponse.DataBean rows, each showing the id and two check boxes that
 * write straight back into the bean: one for the selected flag and one for the control value. The
 * choices live in the beans, not in the views, so every bind resets a recycled row from its bean.
 * The constructor keeps the caller's list by reference, so changes to the beans are visible
 * through that same list.
 */
package com.obroria.cloudphone.ui.call.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvalio.uphonesdk.bean.MultiStartResponse;
import com.obroria.cloudphone.R;

import java.util.ArrayList;
import java.util.List;

public class CheckAdapter extends RecyclerView.Adapter<CheckAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This empty list is replaced by the constructor's list, so rows always come from the caller's
     * list object.
     */
    private List<MultiStartResponse.DataBean> mDatas = new ArrayList<>();
    private CheckItemListener mCheckListener;

    public CheckAdapter(Context context, List<MultiStartResponse.DataBean> list, CheckItemListener checkListener) {
        mContext = context;
        mDatas = list;
        mCheckListener = checkListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_check_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MultiStartResponse.DataBean bean = mDatas.get(position);
        holder.item_id.setText(bean.getId());
        // The old listener is removed before setChecked so that restoring a recycled row's state
        // does not fire the previous row's listener and overwrite that bean.
        holder.item_cb_select.setOnCheckedChangeListener(null); // 去除选择框监听
        holder.item_cb_select.setChecked(bean.isChecked());
        holder.item_cb_control.setOnCheckedChangeListener(null);
        // control is an int; any nonzero value shows as checked, e.g. 2 is checked and 0 is not.
        holder.item_cb_control.setChecked(bean.getControl() != 0);
        holder.item_cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setChecked(isChecked);
                holder.item_cb_select.setChecked(bean.isChecked());
            }
        });

        holder.item_cb_control.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // bControl and control are updated together; checking always stores 1 and
                // unchecking 0, so a bean that held 2 holds 1 after being unchecked and checked
                // again.
                bean.setbControl(isChecked);
                bean.setControl(isChecked ? 1 : 0);
                holder.item_cb_control.setChecked(bean.getControl() != 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setmDatas(List<MultiStartResponse.DataBean> list) {
        // Appends to the held list, which is the constructor's list; no notify call happens here,
        // so the new rows appear once the caller triggers a refresh.
        mDatas.addAll(list);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView item_id;
        private CheckBox item_cb_select;
        private CheckBox item_cb_control;

        private LinearLayout item_content_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            item_id = itemView.findViewById(R.id.item_id);
            item_cb_select = itemView.findViewById(R.id.item_cb_select);
            item_content_ll = itemView.findViewById(R.id.item_content_ll);
            item_cb_control = itemView.findViewById(R.id.item_cb_control);
        }
    }

    public interface CheckItemListener {
        void itemChecked(MultiStartResponse.DataBean bean, boolean isChecked);
    }
}
