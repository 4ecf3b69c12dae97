/*
 * Lets the user browse external storage downward from its root and returns a tapped file's
 * absolute path. Every navigation goes through showDirectory: a list tap, a path-bar tap and the
 * back key. It sets currentDirectory, refills the adapter with the entries that are not hidden,
 * and rebuilds the path bar. rootDirectory is the upper bound for both the path bar and back
 * navigation.
 */
package com.obroria.cloudphone.ui.call.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.obroria.cloudphone.R;
import com.obroria.cloudphone.databinding.ViewDirectoryViewBinding;
import com.obroria.cloudphone.ui.call.adapter.FileAdapter;
import com.selvalio.core.view.CustomTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择文件: 浏览存储目录, 点击文件后以 "file" 返回其绝对路径
 */
public class SelectFileActivity extends AppCompatActivity {
    /**
     * The top of navigation: the path bar stops walking up here, and the back key leaves the
     * activity once the current directory equals it.
     */
    private File rootDirectory;
    private File currentDirectory;
    private FileAdapter adapter;
    private HorizontalScrollView scrollViewDirectoryPath;
    private LinearLayout directoryPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_file);

        CustomTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setIvLeftOnClickListener(view -> finish());
        scrollViewDirectoryPath = findViewById(R.id.scroll_view_directory_path);
        // Crumbs go into the scroll view's first child, which must be a LinearLayout, since a
        // HorizontalScrollView holds a single child.
        directoryPath = (LinearLayout) scrollViewDirectoryPath.getChildAt(0);

        ListView listView = findViewById(R.id.list_file_system);
        adapter = new FileAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // A null item is ignored, so a tap on it neither navigates nor finishes.
            File file = adapter.getItem(position);
            if (file == null) {
                return;
            }
            if (file.isDirectory()) {
                showDirectory(file);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("file", file.getAbsolutePath()));
                finish();
            }
        });

        rootDirectory = Environment.getExternalStorageDirectory();
        showDirectory(rootDirectory);
    }

    private void showDirectory(File directory) {
        currentDirectory = directory;
        File[] files = directory.listFiles(file -> !file.isHidden());
        // listFiles returns null when the directory cannot be listed, and that case shows as an
        // empty list. In the sort below, a folder comes before any file, and names compare without
        // case, so "apple" sorts before "Banana".
        List<File> list = new ArrayList<>(files == null ? new ArrayList<>() : Arrays.asList(files));
        // Folders first, then by name.
        list.sort((a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        adapter.refreshData(list);
        showDirectoryPath();
    }

    /** 路径栏: 从根目录到当前目录, 点击某一级回到该目录 */
    private void showDirectoryPath() {
        directoryPath.removeAllViews();
        List<File> levels = new ArrayList<>();
        // Each step inserts at the front, so the list runs from root to current. The walk ends at
        // rootDirectory, or where getParentFile returns null. For example, with root R and current
        // R/DCIM/Camera, the crumbs are "/", "DCIM", "Camera".
        for (File f = currentDirectory; f != null; f = f.equals(rootDirectory) ? null : f.getParentFile()) {
            levels.add(0, f);
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (File level : levels) {
            // attachToParent is true, so each crumb is appended to the bar in root-to-current
            // order.
            ViewDirectoryViewBinding item = ViewDirectoryViewBinding.inflate(inflater, directoryPath, true);
            item.txtDirectoryName.setText(level.equals(rootDirectory) ? "/" : level.getName());
            // Each lambda captures its own level, so tapping a crumb reopens exactly that
            // directory.
            item.getRoot().setOnClickListener(view -> showDirectory(level));
        }
        // Posting waits until the new crumbs are laid out, so the scroll reaches the real right
        // edge and shows the current directory.
        scrollViewDirectoryPath.post(() -> scrollViewDirectoryPath.fullScroll(View.FOCUS_RIGHT));
    }

    @Override
    public void onBackPressed() {
        // The back key steps up one level per press until the root. At the root, the default back
        // key closes the activity without calling setResult.
        if (currentDirectory != null && !currentDirectory.equals(rootDirectory)) {
            showDirectory(currentDirectory.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
