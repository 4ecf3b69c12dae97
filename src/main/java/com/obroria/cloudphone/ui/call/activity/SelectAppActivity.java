/*
 * Shows the phone's user-installed apps in a list and hands back the one the user confirms as the
 * activity result. onCreate sets up the title bar and list view, then getMobileUserApps shows a
 * wait dialog and loads the app info on a background thread. setMobileUserApps switches back to
 * the UI thread to close the dialog and attach an AppAdapter. An app's upload action goes through
 * uploadFile, which asks for confirmation and then finishes with RESULT_OK and the extras "file",
 * "file_name" and "package_name".
 */
package com.obroria.cloudphone.ui.call.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.WaitDialog;
import com.selvalio.core.view.CustomTitleBar;
import com.obroria.cloudphone.R;
import com.obroria.cloudphone.ui.call.adapter.AppAdapter;
import com.obroria.cloudphone.utils.mobile.MobileAppInfo;
import com.obroria.cloudphone.utils.mobile.MobileAppInfoParser;

import java.util.List;

/**
 * 从手机选择应用获取应用信息
 */
public class SelectAppActivity extends AppCompatActivity {

    /**
     * Set to the activity itself in onCreate; used as the context for the parser, the layout
     * manager and the adapter.
     */
    private Context mContext;

    private CustomTitleBar titleBar;
    private RecyclerView recyclerView;
    private AppAdapter adapter;

    /**
     * Only builds the intent; the chosen app's extras reach the caller only if it starts this
     * activity for a result.
     */
    public static Intent startAction(Context context) {
        return new Intent(context, SelectAppActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_app);

        mContext = this;
        initData();
        // initView must run before getMobileUserApps, because setMobileUserApps reads recyclerView
        // when the data arrives.
        initView();
        getMobileUserApps();
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        // The back icon finishes without calling setResult, so the caller receives the default
        // canceled result.
        titleBar.setIvLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
    }

    private void initData() {

    }

    // 查询本地软件信息
    private void getMobileUserApps() {
        WaitDialog.show(R.string.common_loading_wait);
        // Parsing the installed apps runs off the main thread; the wait dialog stays up until
        // setMobileUserApps dismisses it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                setMobileUserApps(MobileAppInfoParser.getMobileUserApps(mContext));
            }
        }).start();
    }

    private void setMobileUserApps(final List<MobileAppInfo> userApps) {
        // The dialog and RecyclerView may only be touched on the UI thread, so the loaded list is
        // passed back through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WaitDialog.dismiss();
                // The layout manager and adapter are created only once data arrives, so the list
                // shows nothing while loading.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new AppAdapter(mContext, userApps);
                adapter.setOnClickItemListener(new AppAdapter.OnClickItemListener() {
                    @Override
                    public void onUpload(String filePath, String fileName, String pkgName) {
                        uploadFile(filePath, fileName, pkgName);
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        });
    }

    private void uploadFile(final String filePath, final String fileName, final String pkgName) {
        // %1$s puts fileName into the confirmation prompt, e.g. "Notes" gives 是否确认上传 "Notes" ？.
        new AlertDialog.Builder(this).setMessage(String.format("是否确认上传 \"%1$s\" ？", fileName))
                .setPositiveButton(R.string.common_confirm, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("file", filePath);
                    intent.putExtra("file_name", fileName);
                    intent.putExtra("package_name", pkgName);
                    // These three extras are what the caller reads from the result intent.
                    setResult(RESULT_OK, intent);
                    finish();
                }).setNegativeButton(R.string.common_cancel, (dialog, which) -> {
            // Cancel only closes the dialog, so the user stays on the list and can pick again.
            dialog.dismiss();
        }).show();
    }
}
