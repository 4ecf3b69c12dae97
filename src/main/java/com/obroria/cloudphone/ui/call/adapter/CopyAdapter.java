/*
 * Lists MultiStartResponse.DataBean ids, each row with a copy button whose click is passed on,
 * with the row position, to a ButtonInterface registered through buttonSetOnclick. The adapter has
 * no click logic of its own; the registered listener decides what the button does. setDatas
 * replaces the contents in place and redraws the whole list.
 */
package com.obroria.cloudphone.ui.call.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvalio.uphonesdk.bean.MultiStartResponse;
import com.obroria.cloudphone.R;

import java.util.ArrayList;
import java.util.List;

public class CopyAdapter extends RecyclerView.Adapter<CopyAdapter.MyViewHolder> {
    private static final String TAG = "RTCClient";

    private Context mContext;
    private List<MultiStartResponse.DataBean> mDatas = new ArrayList<>();


    public CopyAdapter(Context context, List<MultiStartResponse.DataBean> list) {
        mContext = context;
        mDatas = list;
    }

    private ButtonInterface buttonInterface;

    //为button按钮设置点击事件
    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        // Can be set before or after rows are bound, because each click reads this field at click
        // time.
        this.buttonInterface = buttonInterface;
    }

    //暴露接口
    public interface ButtonInterface {
        public void onclick(View view, int position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_copy_recyclerview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        MultiStartResponse.DataBean bean = mDatas.get(position);
        holder.item_id.setText(bean.getId());
        holder.item_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a click does nothing.
                if (buttonInterface != null) {
                    // position is the value captured when this row was bound.
                    buttonInterface.onclick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView item_id;
        private Button item_copy;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_id = itemView.findViewById(R.id.item_id);
            item_copy = itemView.findViewById(R.id.item_copy);
        }
    }

    public void setDatas(List<MultiStartResponse.DataBean> list) {
        // Clears and refills the held list object rather than replacing it, so the list passed to
        // the constructor changes too.
        this.mDatas.clear();
        this.mDatas.addAll(list);
        // Rebinds every visible row, since the whole contents may have changed.
        notifyDataSetChanged();
    }
}
