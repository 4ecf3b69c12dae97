/*
 * Adapter for a ListView-style widget that shows File entries: a folder or file icon, the name,
 * and for plain files a formatted size. refreshData swaps in a new list and redraws. getView
 * reuses recycled rows through a ViewHolder kept in each view's tag, so every bind must set each
 * field again.
 */
package com.obroria.cloudphone.ui.call.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obroria.cloudphone.R;
import com.obroria.cloudphone.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<File> data = new ArrayList<>();

    public FileAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // data can become null through refreshData, which counts as an empty list.
        return data == null ? 0 : data.size();
    }

    @Override
    public File getItem(int position) {
        // A position at or past the end returns null instead of throwing; getView then leaves the
        // row unfilled.
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.item_file_list, null);
            viewHolder = new ViewHolder(view);
            // The holder goes into the tag so that a recycled view skips the findViewById lookups.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        File file = getItem(position);
        if (file == null) {
            return view;
        }

        if (file.isDirectory())  //判断是否是文件夹subDirectory
        {
            viewHolder.img_file_icon.setImageResource(R.drawable.img_directory);
            // The size is hidden for folders and made visible again for files, because a recycled
            // row may have last shown a folder.
            viewHolder.txt_file_size.setVisibility(View.GONE);
        } else {
            viewHolder.img_file_icon.setImageResource(R.drawable.img_file);
            viewHolder.txt_file_size.setVisibility(View.VISIBLE);
            // file.length() gives the size in bytes, which FileUtils.formatFileSize turns into
            // display text.
            viewHolder.txt_file_size.setText(FileUtils.formatFileSize(file.length()));
        }

        viewHolder.txt_file_name.setText(file.getName());

        return view;
    }

    public void refreshData(List<File> files) {
        // Stores the given list itself, without copying it; null is allowed and shows an empty
        // list.
        this.data = files;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private AppCompatImageView img_file_icon;
        private TextView txt_file_name;
        private TextView txt_file_size;

        private ViewHolder(View itemView) {
            img_file_icon = itemView.findViewById(R.id.img_file_icon);
            txt_file_name = itemView.findViewById(R.id.txt_file_name);
            txt_file_size = itemView.findViewById(R.id.txt_file_size);
        }
    }
}
