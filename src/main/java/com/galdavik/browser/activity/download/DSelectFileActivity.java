/*
 * Shows a list of folders from which the user picks the directory that downloads are saved to.
 * When StorageUtil reports more than one volume, initView lists the volume roots; otherwise it
 * lists the non-hidden subfolders of FileUtil's base path. Tapping a folder descends into it and
 * back climbs one level, and each step keeps currentPath, currentFiles and the adapter's files
 * list in step. Confirming stores currentPath in preferences, writes it into the DownloadManager
 * config and calls DownloadUtil, while picking a removable volume root first opens a warning
 * dialog. The volumes list drives both the navigation checks and the row labels.
 */
package com.galdavik.browser.activity.download;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdavik.browser.base.XBaseActivity;
import com.galdavik.browser.bean.EventInfo;
import com.galdavik.browser.utils.DownloadUtil;
import com.galdavik.browser.utils.FileUtil;
import com.galdavik.browser.utils.StorageUtil;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;
import com.mobile.downloader.DownloadConfig;
import com.mobile.downloader.DownloadManager;
import com.mobile.utils.SPUtils;

import download.ApplyConfigTask;
import hot.fiery.browser.R;
import util.Logger;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用于选择下载保存目录的文件夹列表页面
 */
public class DSelectFileActivity extends XBaseActivity implements AdapterView.OnItemClickListener {
    public static final int ROOT_INDEX = 0;
    // 设备上的所有存储卷根目录
    public List<File> volumeDirs = new ArrayList<>();

    @Bind(R.id.tv_cancle)
    public TextView tv_cancle;
    @Bind(R.id.tv_ok)
    public TextView tv_ok;
    @Bind(R.id.lv_filepath)
    public ListView lv_filepath;
    @Bind(R.id.tv_title)
    public TextView tv_title_settings;

    // 当前显示的文件夹地址
    public String currentPath;
    // 当前显示的文件列表
    public List<File> currentFiles = new ArrayList<>();
    // 列表显示适配器
    public FileListAdapter fileAdapter;

    @Override
    public void initView(View params) {
        tv_title_settings.setText("/");
        getLayoutInflater();

        // volumes must be set before the adapter is created, because isInternalVolume and
        // isRemovableVolume return false while it is null.
        volumes = StorageUtil.getVolume(this);
        // In the multi-volume case currentPath stays null, so OK does nothing until the user has
        // entered a folder.
        if (volumes.size() > 1) {
            //有多个存储卡
            for (StorageUtil.Volume v : volumes) {
                File f = new File(v.getPath());
                currentFiles.add(f);
            }

            // volumeDirs and currentFiles now refer to the same list object, and onBackPressed
            // compares them with == to detect that the volume list itself is showing.
            volumeDirs = currentFiles;
        } else {
            currentPath = FileUtil.getBasePath();
            // This may be null after a listing failure; the adapter's getCount treats null as an
            // empty list.
            currentFiles = listSubDirectories(currentPath);
        }

        lv_filepath.setOnItemClickListener(this);
        fileAdapter = new FileListAdapter(currentFiles);
        lv_filepath.setAdapter(fileAdapter);
    }

    // 获取当前路径下的子文件夹
    public final List<File> listSubDirectories(String path) {
        // Logs and returns null when FileUtil throws, rather than returning an empty list; every
        // caller passes the result straight to the adapter.
        try {
            List<File> files = FileUtil.getFileListByDirPath(path, new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    //只显示非隐藏的文件夹
                    return !pathname.isHidden() && pathname.isDirectory();
                }
            });
            return files;
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }

    //使用StorageUtil返回的信息判断是不是外置存储目录
    public List<StorageUtil.Volume> volumes = null;

    /**
     * Compares path exactly with each volume's path string, so a subfolder of a volume, or the
     * same path with a trailing slash, does not match.
     */
    public final boolean isRemovableVolume(String path) {
        if (volumes != null) {
            for (StorageUtil.Volume v : volumes) {
                if (path.equals(v.getPath()) && v.isRemovable()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same exact-match rule as isRemovableVolume, but only for volumes that are not removable.
     */
    public final boolean isInternalVolume(String path) {
        if (volumes != null) {
            for (StorageUtil.Volume v : volumes) {
                if (path.equals(v.getPath()) && !v.isRemovable()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onEvent(EventInfo eventInfo) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_file_a;
    }

    @Override
    public void initData() {

    }

    // 回退到上一级目录
    @Override
    public void onBackPressed() {
        // Both stay null when currentPath is empty, as on the multi-volume list, and that leads to
        // finish below.
        String paretnpath = null;
        File parentFile = null;

        if (!TextUtils.isEmpty(currentPath)) {
            paretnpath = new File(currentPath).getParent();
            parentFile = new File(currentPath).getParentFile();
        }
        // With several volumes the screen closes once the volume list is showing; with one volume
        // it closes at the base path, which is the top of navigation.
        if (volumeDirs.size() > 1) {
            if (paretnpath == null || parentFile == null || currentFiles == volumeDirs) {
                finish();
                return;
            }
        } else {
            if (paretnpath == null || parentFile == null || currentPath.equals(FileUtil.getBasePath())) {
                finish();
                return;
            }
        }

        //如果当前路径是存储卷根目录，那么返回时显示多个设备存储路径
        if (volumeDirs.size() > 1 && (isInternalVolume(currentPath) || isRemovableVolume(currentPath))) {
            currentFiles = volumeDirs;
            fileAdapter.files = currentFiles;
            fileAdapter.notifyDataSetChanged();
        }

        // Any folder below a volume root climbs one level. For example, with base path /a and
        // currentPath /a/b, currentPath becomes /a and /a's subfolders are listed.
        if (!isInternalVolume(currentPath) && !isRemovableVolume(currentPath)) {
            currentPath = paretnpath;

            // 根据上级文件夹list更新界面
            currentFiles = listSubDirectories(paretnpath);
            fileAdapter.files = currentFiles;
            fileAdapter.notifyDataSetChanged();
        }

        // paretnpath is non-null here because of the early returns. Continuing the /a/b example,
        // paretnpath equals the base path, so the title goes back to "/".
        if (paretnpath.equals(FileUtil.getBasePath()) || isRemovableVolume(currentPath) || isInternalVolume(currentPath)) {
            tv_title_settings.setText("/");
        } else {
            tv_title_settings.setText(parentFile.getName());
        }
    }

    /**
     * 路径选择页面点击事件处理
     */
    @OnClick({R.id.tv_cancle, R.id.tv_ok, R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            finish();
        } else if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_ok && !TextUtils.isEmpty(currentPath)) {
            // The choice is saved only if the folder still exists, but the screen closes either
            // way.
            File f = new File(currentPath);
            if (f.exists()) {
                SPUtils.put("download_path", currentPath);
                //更新Download库的savePath
                DownloadManager manager = DownloadManager.getInstance();
                // With no config loaded, only the preference and DownloadUtil see the new path.
                DownloadConfig config = manager.config;
                if (config != null) {
                    config.downloadPath = currentPath;
                    // The changed config is applied through the manager's own executor rather than
                    // inline.
                    manager.executor.execute(new ApplyConfigTask(manager));
                }

                DownloadUtil.updateDownloadPath();
            }
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //如果是文件夹
        if (fileAdapter.files.get(position).isDirectory()) {
            // A removable volume root is not entered directly; the dialog's positive button hands
            // selPath to DownloadDirSelectListener, and navigation stops here.
            String selPath = fileAdapter.files.get(position).getAbsolutePath();
            if (isRemovableVolume(selPath)) {
                ACustomDialog.Builder builder = new ACustomDialog.Builder(this);
                builder.setNegativeButton(R.string.s_settings_dialog_cancel, null);
                builder.setTitle("");
                builder.setMessage(R.string.dialog_choice_download_sdcard_warning);

                builder.setPositiveButton(R.string.s_settings_dialog_ok,
                        new DownloadDirSelectListener(this, selPath));

                builder.create().show();
                return;
            }

            // 获取当前点击的绝对路径
            currentPath = currentFiles.get(position).getAbsolutePath();
            tv_title_settings.setText(currentFiles.get(position).getName());

            // 根据点击的文件夹list更新界面
            currentFiles = listSubDirectories(currentPath);
            fileAdapter.files = currentFiles;
            fileAdapter.notifyDataSetChanged();
        }
    }


    // 数据适配器
    public class FileListAdapter extends BaseAdapter {
        /**
         * May be null when a listing failed.
         */
        public List<File> files;

        public FileListAdapter(List<File> listFile) {
            files = listFile;
        }

        @Override
        public int getCount() {
            return files == null ? 0 : files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row view when the list supplies one and inflates a new row only
            // otherwise.
            if (convertView == null) {
                convertView = ResUtil.inflate(R.layout.layout_select_file_item_d);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.tv_file_path);

            String file = files.get(position).getAbsolutePath();
            // Volume roots get readable names: the internal root shows a fixed string, and a
            // removable root is looked up by folder name; any other folder shows its own name.
            if (isInternalVolume(file)) {
                tv.setText(R.string.download_phone_root);
            } else if (isRemovableVolume(file)) {
                String fileName = files.get(position).getName();
                String name = fileName;
                try {
                    //外置存储卡
                    if (StorageUtil.SDCardMap != null) {
                        // The label is taken from the entry whose value matches the folder name.
                        // Key 0 gets the plain card name, while any other key is appended, so key
                        // 2 gives the card name followed by " 2". If several entries match, the
                        // last one wins.
                        for (Map.Entry<Integer, String> entry : StorageUtil.SDCardMap.entrySet()) {
                            if (TextUtils.equals(fileName, entry.getValue())) {
                                name = ResUtil.getString(R.string.sdcard_name);
                                if (entry.getKey() != 0) {
                                    name = name + " " + entry.getKey();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // If the lookup fails, the row falls back to the folder name.
                    e.printStackTrace();
                }
                tv.setText(name);
            } else {
                String path = files.get(position).getName();
                tv.setText(path);
            }
            return convertView;
        }
    }
}
