/*
 * Builds the browser's download dialogs and hands download requests to the shared DownloadManager.
 * The addRequest overloads and startSimpleRequest derive a file path and mime type, attach the
 * listener from getGlobalDownloadListener, and submit the request. The manager then calls that
 * listener, which opens confirmDownload, confirmNetwork or downloadExistDialog, or adds the
 * request directly. The static customDialog holds the confirm or exist dialog being shown, and
 * isConfirmDialogShow is reset to true by each entry point and dismissal. When the setting is on
 * and a DefaultShortcuts downloader is installed, the URL can be sent to that app instead of the
 * built-in manager.
 */
package com.galdavik.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavik.browser.BrowserApplication;
import com.galdavik.browser.activity.search.KeyboardUtils;
import com.galdavik.browser.activity.download.DSelectFileActivity;
import com.galdavik.browser.analyze.AnalyticsUtil;
import com.galdavik.browser.widget.DownloadCompleteToast;
import com.galdavik.browser.widget.XToast;
import com.galdavik.browser.widget.dialog.ACustomDialog;
import util.ResUtil;
import util.PackageUtil;
import com.mobile.downloader.DownloadBean;
import com.mobile.downloader.DownloadManager;
import com.mobile.downloader.DownloadRequest;
import com.mobile.downloader.DownloadTask;

import hot.fiery.browser.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs.BrowserSettings;
import app.prefs.RemoteConfig;

import app.AppContext;

import download.DownloadAddCallback;
import download.DownloadListener2;
import download.NetworkConfirmState;
import files.FileSizeFormatter;

import app.config.DefaultShortcuts;

import t3.LayoutDirectionUtil;

import util.ActivityUtil;
import util.DensityUtil;
import util.Logger;

public class DownloadUtil
{
    /**
     * Set by confirmDownload and downloadExistDialog just before show. The dismiss listeners read
     * it to hide the keyboard and then set it back to null.
     */
    public static ACustomDialog customDialog = null;

    /**
     * Decides whether the confirm dialog shows the path row and whether confirming rebuilds
     * filePath from the settings folder. Every method in this class that writes it sets it to
     * true.
     */
    public static boolean isConfirmDialogShow = true;

    /**
     * Shows the file name and path confirm dialog and starts a background HEAD request that fills
     * in the size. Results go back through callback: add on confirm, and onComplete on every
     * dismissal or when no dialog can be shown.
     */
    public static void confirmDownload(Context context, final DownloadRequest request, final DownloadAddCallback callback)
    {
        // Only an Activity that is not finishing can host the dialog. A null or non-Activity
        // context ends the flow at once with onComplete, and no request is added.
        if (context == null || !((context instanceof Activity) && !((Activity)context).isFinishing())) {
            callback.onComplete();
            return;
        }

        // A missing request is completed without being added. The mimeType is derived again from
        // the final path on confirm, so a null type is allowed here.
        if (request == null) {
            callback.onComplete();
            return;
        }

        final ACustomDialog.Builder builder = new ACustomDialog.Builder(context);
        builder.setMargin(DensityUtil.dp2px(25.0f));

        // Runs on every dismissal, including after either button. It reports onComplete to the
        // caller, hides the keyboard and resets both static fields.
        builder.setDismissListener(new ACustomDialog.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                callback.onComplete();

                if (customDialog != null && customDialog.getContentView() != null) {
                    KeyboardUtils.hideKeyboard(customDialog.getContentView());
                }

                customDialog = null;
                isConfirmDialogShow = true;
            }
        });

        View dialogView = ResUtil.inflate(R.layout.dialog_download_view);
        final TextView downloadFileTx = (TextView)dialogView.findViewById(R.id.tv_download_file);
        final EditText downloadFileEt = (EditText)dialogView.findViewById(R.id.et_download_file);
        final TextView downloadPathTx = (TextView)dialogView.findViewById(R.id.tv_download_path);
        final TextView fileSizeTx = (TextView)dialogView.findViewById(R.id.tv_file_size);
        LinearLayout layoutThirdParty = (LinearLayout)dialogView.findViewById(R.id.ll_download_third_party);
        TextView txThirdParty = (TextView)dialogView.findViewById(R.id.tv_download_third_party);
        ImageView ivThirdParty = (ImageView)dialogView.findViewById(R.id.iv_download_third_party);

        // The third-party row appears only when the setting is on and getThirdPartyDownloader
        // finds an installed app. The map's appName label and icon Drawable fill the row.
        if (BrowserSettings.isThirdPartyDownloader())
        {
            HashMap itemMap = getThirdPartyDownloader();
            if (itemMap != null)
            {
                layoutThirdParty.setVisibility(View.VISIBLE);
                txThirdParty.setText(itemMap.get("appName").toString());
                ivThirdParty.setImageDrawable((Drawable)itemMap.get("icon"));
            }
        }

        // When the flag is false the path row is hidden, and confirm keeps the path that was built
        // when the request was created.
        if (!isConfirmDialogShow) {
            dialogView.findViewById(R.id.flayout_download_path).setVisibility(View.GONE);
        } else {
            dialogView.findViewById(R.id.flayout_download_path).setVisibility(View.VISIBLE);
        }

        // On API levels above 29 the path row is hidden whatever the flag says.
        if (Build.VERSION.SDK_INT > 29) {
            dialogView.findViewById(R.id.flayout_download_path).setVisibility(View.GONE);
        }

        ImageView iv_allow = (ImageView)dialogView.findViewById(R.id.iv_allow);
        // In right-to-left layouts the arrow is turned 180 degrees and the path text is aligned
        // right.
        if (LayoutDirectionUtil.isRtl())
        {
            iv_allow.setRotation(180.0f);
            downloadPathTx.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }

        downloadPathTx.setText(BrowserSettings.getDownloadDir().getAbsolutePath());
        dialogView.findViewById(R.id.layout_save_path).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                KeyboardUtils.hideKeyboard(view);
                // Opens the folder picker. The confirm button re-reads
                // BrowserSettings.getDownloadDir, so a folder picked there is used when the path
                // is rebuilt.
                Intent intent = new Intent(context, DSelectFileActivity.class);
                context.startActivity(intent);
            }
        });

        downloadFileTx.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Tapping the name swaps the label for the editor and selects the base name. For
                // report.pdf the last dot is at index 6, so "report" is selected. A name with no
                // dot, or whose only dot is at index 0 as in .bashrc, is selected in full.
                CharSequence charSequence = downloadFileEt.getEditableText().toString();
                int stopIndex = ((String)charSequence).lastIndexOf('.');

                if (stopIndex > 0) {
                    downloadFileEt.setSelection(0, stopIndex);
                } else {
                    downloadFileEt.selectAll();
                }

                downloadFileTx.setVisibility(View.GONE);
                downloadFileEt.setVisibility(View.VISIBLE);

                // Focus and keyboard go to the editor so the selected text can be typed over
                // straight away.
                downloadFileEt.requestFocus();
                KeyboardUtils.showKeyboard(downloadFileEt);
            }
        });

        builder.setView(dialogView);

        // The label and the editor both start with the request's name. Only the editor text is
        // read on confirm.
        String fileName = request.fileName;
        downloadFileTx.setText(fileName);
        downloadFileEt.setText(fileName);

        builder.setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener()
        {
            @Override
            public void onClick(ACustomDialog customDialog)
            {
                customDialog.dismiss();
            }
        });

        builder.setPositiveButtonColor(ResUtil.getColor(R.color.dialog_button_confirm_color));
        builder.setPositiveButton(R.string.b_base_download, new ACustomDialog.OnDialogClickListener()
        {
            @Override
            public void onClick(ACustomDialog customDialog)
            {
                // When a third-party app is available and enabled, the dialog closes and only the
                // URL goes to that app. The request is never passed to callback.add, so the
                // dismiss listener's onComplete is the only report.
                HashMap itemMap = getThirdPartyDownloader();
                if (BrowserSettings.isThirdPartyDownloader() && (itemMap != null))
                {
                    customDialog.dismiss();
                    downloadByThirdPartyDownloader(context, request.url);
                    return;
                }

                // The name must be non-empty and, after trimming, not just a dot. Otherwise a
                // toast is shown and the dialog stays open.
                if (!TextUtils.isEmpty(downloadFileEt.getText().toString()) && !downloadFileEt.getText().toString().trim().equals("."))
                {
                    if (customDialog != null && customDialog.getContentView() != null) {
                        KeyboardUtils.hideKeyboard(customDialog.getContentView());
                    }

                    String fileName = downloadFileEt.getText().toString();
                    request.fileName = fileName;
                    // With the path row in use, the path is rebuilt from the current settings
                    // folder and the edited name: folder dir and name a.zip give dir/a.zip.
                    // Otherwise the path from the request is kept and only fileName changes.
                    if (isConfirmDialogShow) {
                        request.filePath = (new File(BrowserSettings.getDownloadDir(), fileName)).toString();
                    }

                    // The mime type is recomputed from the final path, so a changed extension in
                    // the edited name is reflected.
                    request.mimeType = FileSizeFormatter.getMimeType(request.filePath);

                    if (TextUtils.isEmpty(fileName)) {
                        XToast.showToast(R.string.menu_addbookmark_title_not_none);
                        return;
                    } else
                    {
                        if (fileName.contains("."))
                        {
                            try
                            {
                                // The text after the last dot is logged as the file type, so
                                // a.tar.gz logs gz. Any failure in logging is ignored so that the
                                // download still proceeds.
                                String type = fileName.substring(fileName.lastIndexOf(".") + 1);
                                AnalyticsUtil.logEvent("download_file", "download_file_type", type);
                            }
                            catch (Exception e) {}
                        }

                        // The add result decides what follows. A value of -2 shows the no-space
                        // toast, and any other negative value opens the exist dialog. A positive
                        // value shows the toast and posts event 6012 unless shouldSkipToast is
                        // true, and zero does neither.
                        int result = callback.add(request);
                        // The dialog is dismissed before any follow-up toast or exist dialog is
                        // shown.
                        customDialog.dismiss();

                        if (result < 0)
                        {
                            if (result == -2) {
                                XToast.showToast(R.string.msg_no_enough_space);
                            }
                            else
                            {
                                // 当文件已经存在时
                                downloadExistDialog(context, request, callback);
                            }
                            return;
                        }

                        if (result > 0 && !FileSizeFormatter.shouldSkipToast())
                        {
                            DownloadUtil.showToast(context);
                            EventUtil.post(6012);
                        }
                        return;
                    }
                } else
                {
                    XToast.showToast(context.getResources().getString(R.string.dialog_download_title_empty));
                    return;
                }
            }
        });

        // The field is assigned before show so that the confirm handler and the dismiss listener
        // can reach the dialog.
        customDialog = builder.create();
        customDialog.show();

        // The size lookup runs on the shared executor. The TextView is held through a
        // WeakReference so a closed dialog's view can be collected, and the result is posted back
        // to the view's thread.
        final String sizeStr = ResUtil.getString(R.string.dialog_download_size);
        final WeakReference<TextView> weakRef = new WeakReference<>(fileSizeTx);
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (weakRef == null) return;

                // length stays -1 when the URL is empty or the request fails, and becomes 0 when a
                // 200 response has no Content-Length. Both values leave the size row hidden.
                long length = -1L;
                if (!TextUtils.isEmpty(request.url))
                {
                    HttpURLConnection connection = null;
                    try
                    {
                        URL url = new URL(request.url);
                        connection = (HttpURLConnection)url.openConnection();

                        // only the response headers are read to get the file size
                        connection.setConnectTimeout(10000);
                        connection.setRequestMethod("HEAD");
                        connection.connect();

                        // Only a 200 response is used, and any other code keeps -1. A non-numeric
                        // Content-Length makes parseLong throw, and the generic handler catches
                        // it.
                        if (connection.getResponseCode() == 200)
                        {
                            String contentLength = connection.getHeaderField("Content-Length");
                            connection.getHeaderField("Content-Type");
                            connection.getHeaderField("Content-Disposition");
                            length = !TextUtils.isEmpty(contentLength) ? Long.parseLong(contentLength) : 0L;
                        }
                    }
                    catch (MalformedURLException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    finally
                    {
                        // The connection is released on every path, including failures.
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }

                final long size = length;
                final String sizeToast = FileSizeFormatter.formatSize(size);

                // If the view has already been collected, the result is dropped.
                final TextView finalTx = (TextView)weakRef.get();
                if (finalTx == null) {
                    return;
                }

                finalTx.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // Only a positive size is shown, as the label, a colon and the
                            // formatted size, such as "Size: 2 MB". Zero, -1 or an exception hides
                            // the row.
                            if (size > 0)
                            {
                                finalTx.setVisibility(View.VISIBLE);
                                finalTx.setText((new StringBuilder()).append(sizeStr).append(": ").append(sizeToast).toString());
                            }
                            else
                            {
                                finalTx.setVisibility(View.GONE);
                            }
                        }
                        catch (Exception e)
                        {
                            Logger.e(e);
                            finalTx.setVisibility(View.GONE);
                        }

                    }
                });

            }
        };

        // The HEAD request starts after show, so the dialog appears without waiting for the
        // network.
        BrowserApplication.executor.execute(runnable);
    }

    // 网络确认窗口
    public static void confirmNetwork(Context context, final DownloadBean bean, final NetworkConfirmState state)
    {
        // Shows the network confirm message for a download. Continue sets state.confirmed and
        // resumes state.task, and any dismissal while confirmed is still false cancels the task.
        ACustomDialog.Builder builder = new ACustomDialog.Builder(context);

        builder.setDismissListener(new ACustomDialog.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                // Unless Continue set confirmed first, the dismissal cancels the task. Any
                // RemoteException from the cancel is only printed.
                if (!state.confirmed)
                {
                    DownloadTask downloader = state.task;
                    if (downloader != null)
                    {
                        try
                        {
                            downloader.cancel();
                        }
                        catch (RemoteException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

                isConfirmDialogShow = true;
            }
        });

        builder.setMessage(R.string.download_network_confirm);
        builder.setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener()
        {
            @Override
            public void onClick(ACustomDialog customDialog)
            {
                customDialog.dismiss();
            }
        });

        builder.setPositiveButton(R.string.b_base_continue, new ACustomDialog.OnDialogClickListener()
        {
            @Override
            public void onClick(ACustomDialog customDialog)
            {
                DownloadTask downloader = state.task;
                if (downloader != null)
                {
                    try
                    {
                        // confirmed is set before resume and before dismiss, because dismiss runs
                        // the listener above, which would otherwise cancel the task.
                        state.confirmed = true;
                        downloader.resume();
                    }
                    catch (RemoteException e)
                    {
                        e.printStackTrace();
                    }
                }

                customDialog.dismiss();

                // The toast and event 6012 follow only when the bean has no downloaded bytes yet.
                if (bean.downloadedBytes == 0)
                {
                    showToast(context);
                    EventUtil.post(6012);
                }
            }
        });

        builder.create().show();
    }

    /**
     * Builds a request for a page download. The name is guessed from the URL, the
     * Content-Disposition and the mime type, then resolved to a path. The request is handed to
     * DownloadManager with the global listener, which later decides whether confirmDownload is
     * shown.
     */
    public static void addRequest(Context context, String url, String contentDisposition, String mime, String referer)
    {
        // A missing download folder is reset before resolvePath builds the file path.
        if (!BrowserSettings.isDownloadPathExists()) {
            BrowserSettings.resetDownloadPath();
        }

        isConfirmDialogShow = true;
        DownloadRequest request = new DownloadRequest(url);
        String fullName = FileSizeFormatter.guessFileName(url, contentDisposition, mime);
        request.filePath = FileSizeFormatter.resolvePath(fullName);

        // The path-derived mime type is taken when a Content-Disposition is given or no mime was
        // passed. If the result is still empty or application/unknown, the passed mime is used.
        // For example, no disposition with mime video/mp4 skips the lookup and keeps video/mp4.
        if (!TextUtils.isEmpty(contentDisposition) || TextUtils.isEmpty(mime)) {
            request.mimeType = FileSizeFormatter.getMimeType(request.filePath);
        }

        if (TextUtils.isEmpty(request.mimeType) || "application/unknown".equals(request.mimeType)) {
            request.mimeType = mime;
        }

        request.referer = referer;
        request.listener = getGlobalDownloadListener(context);
        DownloadManager.getInstance().addRequest(request);
    }

    /**
     * Works like the five-argument overload, except that a non-empty srcUrl is passed to
     * resolvePath in place of the guessed name.
     */
    public static void addRequest(Context context, String url, String contentDisposition, String mime, String referer, String srcUrl)
    {
        if (!BrowserSettings.isDownloadPathExists()) {
            BrowserSettings.resetDownloadPath();
        }

        isConfirmDialogShow = true;
        DownloadRequest request = new DownloadRequest(url);
        String fullName = TextUtils.isEmpty(srcUrl) ? FileSizeFormatter.guessFileName(url, contentDisposition, mime) : srcUrl;
        request.filePath = FileSizeFormatter.resolvePath(fullName);

        if (!TextUtils.isEmpty(contentDisposition) || TextUtils.isEmpty(mime)) {
            request.mimeType = FileSizeFormatter.getMimeType(request.filePath);
        }

        if (TextUtils.isEmpty(request.mimeType) || "application/unknown".equals(request.mimeType)) {
            request.mimeType = mime;
        }

        request.referer = referer;
        request.listener = getGlobalDownloadListener(context);
        DownloadManager.getInstance().addRequest(request);
    }

    /**
     * Submits a bare URL with no header information. An empty URL is only logged, and no request
     * is created.
     */
    public static void startSimpleRequest(Context context, String url, String referer)
    {
        if (TextUtils.isEmpty(url))
        {
            Logger.log("download url ====" + url);
            return;
        }

        isConfirmDialogShow = true;

        DownloadRequest request = new DownloadRequest(url);
        String fileName = FileSizeFormatter.guessFileName(url, null, null);

        // When the referer contains the checked domain, every .php in the guessed name becomes
        // .jpg, so x.php becomes x.jpg.
        if (!TextUtils.isEmpty(referer) && referer.contains("facebook.com") && fileName.contains(".php")) {
            fileName = fileName.replace(".php", ".jpg");
        }

        request.filePath = FileSizeFormatter.resolvePath(fileName);

        // TextUtils.isEmpty(null) is true, so this branch runs on every call and the mime type
        // comes from the path. An empty or application/unknown result is then cleared to null.
        if (!TextUtils.isEmpty(null) || TextUtils.isEmpty(null)) {
            request.mimeType = FileSizeFormatter.getMimeType(request.filePath);
        }

        if (TextUtils.isEmpty(request.mimeType) || "application/unknown".equals(request.mimeType)) {
            request.mimeType = null;
        }

        request.referer = referer;
        request.listener = getGlobalDownloadListener(context);
        DownloadManager.getInstance().addRequest(request);
    }

    /**
     * Shown when add reports that the file already exists. Download retries the same request with
     * overwrite set, and Cancel only closes the dialog. Either way the dismiss listener calls
     * onComplete and resets the shared state.
     */
    public static void downloadExistDialog(final Context context, final DownloadRequest request, final DownloadAddCallback callback)
    {
        ACustomDialog.Builder builder = new ACustomDialog.Builder(context);
        builder.setMargin(DensityUtil.dp2px(25.0f));

        builder.setDismissListener(new ACustomDialog.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                callback.onComplete();

                if (customDialog != null && customDialog.getContentView() != null) {
                    KeyboardUtils.hideKeyboard(customDialog.getContentView());
                }
                customDialog = null;
                isConfirmDialogShow = true;
            }
        });

        builder.setTitle(request.fileName);
        builder.setMessage(R.string.download_exist_alert);
        builder.setNegativeButton(R.string.b_base_cancel, new ACustomDialog.OnDialogClickListener()
        {
            @Override
            public void onClick(ACustomDialog customDialog)
            {
                customDialog.dismiss();
                DownloadUtil.customDialog = null;
            }
        }).setPositiveButton(R.string.b_base_download, new ACustomDialog.OnDialogClickListener()
        {
            @Override
            public void onClick(ACustomDialog customDialog)
            {
                // overwrite lets the retry replace the existing file. The toast and event 6012
                // follow whatever add returns, unless shouldSkipToast is true.
                request.overwrite = true;
                request.mimeType = FileSizeFormatter.getMimeType(request.filePath);
                callback.add(request);

                customDialog.dismiss();

                if (!FileSizeFormatter.shouldSkipToast())
                {
                    DownloadUtil.showToast(context);
                    EventUtil.post(6012);
                }

                DownloadUtil.customDialog = null;
            }
        });

        customDialog = builder.create();
        customDialog.show();
    }

    /**
     * Puts the download folder chosen in the settings into the downloader's config, so new
     * downloads go there.
     */
    public static void updateDownloadPath() {
        DownloadManager manager = DownloadManager.getInstance();
        // Without a config, nothing is changed.
        if (manager.config != null) {
            manager.config.downloadPath = BrowserSettings.getDownloadDir().getAbsolutePath();
        }
    }

    public static void showToast(Context context) {
        return;
    }

    /**
     * Opens url in the first DefaultShortcuts downloader accepted by PackageUtil.isInstalled, using its package and
     * activity as an explicit component. Every exception is caught and printed.
     */
    public static void downloadByThirdPartyDownloader(Context context, String url)
    {
        try
        {
            if (context != null && !TextUtils.isEmpty(url))
            {
                String gclass = null;
                String gpackage = null;

                for (Map.Entry<String, String> e : DefaultShortcuts.thirdPartyDownloaders.entrySet())
                {
                    if (PackageUtil.isInstalled(e.getKey()))
                    {
                        gpackage = e.getKey();
                        gclass = e.getValue();
                        break;
                    }
                }

                // When no listed app is installed, both values stay null. Any exception from
                // building or starting the intent is caught below.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setClassName(gpackage, gclass);

                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);

                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns a map for the first DefaultShortcuts entry whose package is in the installed-package
     * list, or null when none is installed. The map holds package, class, appName (the label) and
     * icon (a Drawable), and callers read appName through toString and cast icon to Drawable.
     */
    public static HashMap<String, String> getThirdPartyDownloader()
    {
        HashMap itemMap = new HashMap<>();
        Context Mcontext = AppContext.getInstance().context;
        for (Map.Entry<String, String> item : DefaultShortcuts.thirdPartyDownloaders.entrySet())
        {

            PackageInfo packageInfo = null;
            String pacname = item.getKey();
            PackageManager packageManager = AppContext.getInstance().context.getPackageManager();

            // The installed-package list is fetched for each candidate, and package names are
            // matched ignoring case.
            List<PackageInfo> slist = packageManager.getInstalledPackages(0);
            if ((slist != null))
                for (int i = 0; i < slist.size(); i++)
                {
                    String packageName = slist.get(i).packageName;
                    if (packageName.equalsIgnoreCase(pacname) || packageName.equalsIgnoreCase(pacname))
                    {
                        packageInfo = slist.get(i);
                        break;
                    }
                }

            if (packageInfo != null)
            {
                itemMap.put("package", item.getKey());
                itemMap.put("class", item.getValue());
                itemMap.put("appName", packageInfo.applicationInfo.loadLabel(Mcontext.getPackageManager()));
                itemMap.put("icon", packageInfo.applicationInfo.loadIcon(Mcontext.getPackageManager()));

                return itemMap;
            }
        }

        return null;

    }

    /**
     * Creates the listener attached to every request built here. DownloadManager calls it to
     * confirm an add, to confirm the network and to report status changes, each using the given
     * context. The listener is tagged with the context's hash code as text.
     */
    public static DownloadListener2 getGlobalDownloadListener(final Context context)
    {
        DownloadListener2 listener = new DownloadListener2()
        {
            @Override
            public void onDownloadAddConfirm(DownloadRequest request, DownloadAddCallback callback)
            {
                if (request != null && callback != null)
                {
                    // A mime type containing image/ skips the dialog and goes straight to add. So
                    // does any request while isConfirmDialogShow is false.
                    boolean isImage = !TextUtils.isEmpty(request.mimeType) && request.mimeType.contains("image/");

                    if (isConfirmDialogShow && !isImage) {
                        confirmDownload(context, request, callback);
                    } else
                    {
                        Context context1 = context;
                        request.fileName = request.fileName;
                        request.mimeType = FileSizeFormatter.getMimeType(request.filePath);
                        int result = callback.add(request);
                        // On this direct path -2 shows the no-space message; any other negative
                        // result opens the exist dialog.
                        if (result == -2) {
                            XToast.showToast(R.string.msg_no_enough_space);
                        } else if (result < 0) {
                            downloadExistDialog(context1, request, callback);
                        } else if (result > 0 && !FileSizeFormatter.shouldSkipToast())
                        {
                            DownloadUtil.showToast(context1);
                            EventUtil.post(6012);
                        }
                    }
                }
            }

            @Override
            public void onDownloadNetworkConfirm(DownloadBean bean, NetworkConfirmState state)
            {
                if (bean != null && state != null) {
                    DownloadUtil.confirmNetwork(context, bean, state);
                }
            }

            @Override
            public void onDownloadStatusChanged(final DownloadBean bean)
            {
                // Only status 200 on a non-silent bean is handled. A mime type containing
                // application/vnd.android returns before any UI is shown.
                if (bean.status == 200 && !bean.silent)
                {
                    String mime = bean.mimeType;
                    if (mime != null && mime.contains("application/vnd.android")) {
                        return;
                    }

                    // A remote config value of B sends the bean as event 6015. Otherwise the
                    // completion toast is shown only when none exists yet and the context's
                    // activity is alive.
                    if (RemoteConfig.getInstance().getString("download_complete_type").equals("B"))
                    {
                        EventUtil.post(6015, bean);
                    }
                    else if (DownloadCompleteToast.downloadCompleteToast == null && ActivityUtil.isActivityAlive(context))
                    {
                        try
                        {
                            DownloadCompleteToast.getInstance(context).show(bean);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // On API levels above 29 the file behind the bean's file URI is also copied
                    // through FileUtil.copyPrivateToDownload on the executor. A bad URI or a
                    // failed copy is only printed.
                    if (Build.VERSION.SDK_INT > 29)
                    {
                        Runnable runnable = new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                try
                                {
                                    File myFile = new File(new URI(bean.fileUri));
                                    String filePath = myFile.getAbsolutePath();
                                    String fileName = myFile.getName();
                                    Context context = AppContext.getInstance().context;
                                    FileUtil.copyPrivateToDownload(context, filePath, fileName, bean.mimeType);
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        };

                        BrowserApplication.executor.execute(runnable);
                    }

                }
            }
        }.setTag(String.valueOf(context.hashCode()));

        return listener;
    }
}
