/*
 * A RecyclerView adapter over the caller's list of MobileAppInfo. The list is stored, not copied,
 * so the caller must notify the adapter after changing it. Each row gets its data and its upload
 * click handler at bind time.
 */
package com.obroria.cloudphone.ui.call.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obroria.cloudphone.databinding.ItemAppBinding;
import com.obroria.cloudphone.utils.mobile.MobileAppInfo;

import java.util.List;

/**
 * 本机应用列表：图标、名称、版本号，点击“上传”回调该应用的 apk 路径、名称和包名。
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.ViewHolder> {

    private final Context context;
    private final List<MobileAppInfo> apps;
    /**
     * Read only when the upload view is clicked, so a listener set after rows are bound still
     * receives their clicks.
     */
    private OnClickItemListener onClickItemListener;

    public AppAdapter(Context context, List<MobileAppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        onClickItemListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAppBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MobileAppInfo app = apps.get(position);
        holder.binding.ivIcon.setImageDrawable(app.getIcon());
        holder.binding.tvName.setText(app.getName());
        holder.binding.tvDescribe.setText(app.getVersionName());
        // The handler is replaced on every bind, so a recycled holder always reports the app at
        // its current position. With no listener, a click does nothing.
        holder.binding.stvUpload.setOnClickListener(v -> {
            if (onClickItemListener != null) {
                onClickItemListener.onUpload(app.getApkPath(), app.getName(), app.getPackageName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return apps == null ? 0 : apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAppBinding binding;

        ViewHolder(ItemAppBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnClickItemListener {
        void onUpload(String filePath, String fileName, String pkgName);
    }
}
