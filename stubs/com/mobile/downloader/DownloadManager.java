// A small working replacement of the maker's downloader library, written from its callers.
package com.mobile.downloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import download.DownloadAddCallback;
import download.DownloadListener2;
import download.NetworkConfirmState;
import files.FileSizeFormatter;

/**
 * Downloads over HTTP into the config's directory on {@link #executor}, at most
 * {@code config.maxTaskCount} at once (the others wait), and keeps the records in a small SQLite
 * table so they survive a restart. Paused or failed downloads resume with a Range request (the
 * server's 206 appends, a 200 starts over). Listeners hear of lists, progress and status changes
 * on the main thread; each gets its own copies.
 */
public class DownloadManager {
    private static final String TAG = "Downloader";
    private static final String TABLE = "downloads";
    private static DownloadManager instance;

    public DownloadConfig config;
    public Executor executor;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, DownloadBean> beans = new LinkedHashMap<>();
    private final Map<Integer, Task> tasks = new HashMap<>();
    private final LinkedList<Integer> waiting = new LinkedList<>();
    private final Set<Integer> networkConfirmed = new HashSet<>();
    private final List<DownloadListener2> listeners = new CopyOnWriteArrayList<>();
    /** Per-download listeners, one per tag. */
    private final Map<Integer, Map<String, DownloadListener2>> downloadListeners = new HashMap<>();
    private Context context;
    private SQLiteDatabase db;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** Opens the records and, with autoResume, goes on with the downloads that were running. */
    public static synchronized void init(Context context, DownloadConfig config) {
        DownloadManager manager = new DownloadManager();
        if (instance != null) {
            manager.listeners.addAll(instance.listeners);
        }
        manager.context = context.getApplicationContext();
        manager.config = config;
        manager.executor = Executors.newFixedThreadPool(Math.max(1, config.threadCount));
        manager.db = new SQLiteOpenHelper(manager.context, "downloader.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT,"
                        + " fileName TEXT, fileUri TEXT, mimeType TEXT, referer TEXT, etag TEXT, status INTEGER,"
                        + " totalBytes INTEGER, downloadedBytes INTEGER, createTime INTEGER, lastModified INTEGER,"
                        + " silent INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        manager.load();
        instance = manager;
    }

    private synchronized void load() {
        try (Cursor c = db.query(TABLE, null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                DownloadBean b = new DownloadBean();
                b.id = c.getInt(0);
                b.url = c.getString(1);
                b.fileName = c.getString(2);
                b.fileUri = c.getString(3);
                b.mimeType = c.getString(4);
                b.referer = c.getString(5);
                b.etag = c.getString(6);
                b.status = c.getInt(7);
                b.totalBytes = c.getLong(8);
                b.downloadedBytes = c.getLong(9);
                b.createTime = c.getLong(10);
                b.lastModified = c.getLong(11);
                b.silent = c.getInt(12) != 0;
                beans.put(b.id, b);
                if (isActive(b.status)) {
                    b.status = config.autoResume ? 190 : 193;
                    if (config.autoResume) {
                        waiting.add(b.id);
                    }
                    save(b);
                }
            }
        }
        schedule();
    }

    /** Waiting or running: 190-196 except paused (193). */
    private static boolean isActive(int status) {
        return status >= 190 && status <= 196 && status != 193;
    }

    public void addListener(DownloadListener2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener2 listener) {
        listeners.remove(listener);
    }

    /** Answers every listener's onDownloadListLoaded with all downloads, oldest first. */
    public synchronized void queryDownloads(final DownloadQuery query) {
        final List<DownloadBean> all = copies(beans.values());
        main.post(() -> {
            for (DownloadListener2 listener : listeners) {
                listener.onDownloadListLoaded(query, copies(all));
            }
        });
    }

    /**
     * Fills in the file path and name when missing, then lets the first listener (the request's,
     * then the global ones) that handles onDownloadAddConfirm confirm it; with none it is added.
     */
    public void addRequest(final DownloadRequest request) {
        if (TextUtils.isEmpty(request.filePath)) {
            request.filePath = FileSizeFormatter.resolvePath(FileSizeFormatter.guessFileName(request.url, null, request.mimeType));
        }
        if (TextUtils.isEmpty(request.fileName)) {
            request.fileName = new File(request.filePath).getName();
        }
        final DownloadAddCallback callback = new DownloadAddCallback() {
            @Override
            public int add(DownloadRequest r) {
                return addNow(r);
            }

            @Override
            public void onComplete() {
                // Nothing waits for the confirm flow to end.
            }
        };
        main.post(() -> {
            List<DownloadListener2> candidates = new ArrayList<>();
            if (request.listener != null) {
                candidates.add(request.listener);
            }
            candidates.addAll(listeners);
            for (DownloadListener2 listener : candidates) {
                if (overrides(listener, "onDownloadAddConfirm", DownloadRequest.class, DownloadAddCallback.class)) {
                    listener.onDownloadAddConfirm(request, callback);
                    return;
                }
            }
            callback.add(request);
        });
    }

    private synchronized int addNow(DownloadRequest request) {
        File file = new File(request.filePath);
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir == null || !(dir.isDirectory() || dir.mkdirs()) || dir.getUsableSpace() <= 0) {
            return -2;
        }
        String fileUri = Uri.fromFile(file.getAbsoluteFile()).toString();
        DownloadBean same = null;
        for (DownloadBean b : beans.values()) {
            if (fileUri.equals(b.fileUri)) {
                same = b;
            }
        }
        if (file.exists() || same != null) {
            if (!request.overwrite) {
                return -1;
            }
            if (same != null) {
                cancel(same.id);
            }
            file.delete();
        }
        DownloadBean b = new DownloadBean();
        b.url = request.url;
        b.fileName = TextUtils.isEmpty(request.fileName) ? file.getName() : request.fileName;
        b.fileUri = fileUri;
        b.mimeType = request.mimeType != null ? request.mimeType : FileSizeFormatter.getMimeType(request.filePath);
        b.referer = request.referer;
        b.status = 191;
        b.createTime = b.lastModified = System.currentTimeMillis();
        save(b);
        beans.put(b.id, b);
        register(b.id, request.listener);
        notifyStatus(b);
        waiting.add(b.id);
        schedule();
        return b.id;
    }

    /** Follows one download with the listener; queues it again if it should run but does not. */
    public synchronized void startDownload(int id, DownloadListener2 listener) {
        DownloadBean b = beans.get(id);
        if (b == null) {
            return;
        }
        register(id, listener);
        if (isActive(b.status) && b.status != 196 && !tasks.containsKey(id) && !waiting.contains(id)) {
            waiting.add(id);
            schedule();
        }
    }

    public synchronized void pauseDownload(int id) {
        DownloadBean b = beans.get(id);
        if (b == null || !isActive(b.status)) {
            return;
        }
        stop(id);
        // The bytes written so far reach the lists as progress: they take no bytes from the paused status.
        notifyProgress(b);
        setStatus(b, 193);
        schedule();
    }

    /** Goes on with a paused or failed download from the bytes already on disk. */
    public synchronized void resumeDownload(int id) {
        DownloadBean b = beans.get(id);
        if (b == null || b.status == 200 || tasks.containsKey(id) || waiting.contains(id)) {
            return;
        }
        setStatus(b, 190);
        waiting.add(id);
        schedule();
    }

    /** Downloads again from byte 0. */
    public synchronized void redownload(int id) {
        DownloadBean b = beans.get(id);
        if (b == null) {
            return;
        }
        stop(id);
        file(b).delete();
        b.downloadedBytes = b.totalBytes = 0;
        b.etag = null;
        b.createTime = System.currentTimeMillis();
        setStatus(b, 191);
        waiting.add(id);
        schedule();
    }

    /** Stops the download and forgets it; an unfinished file is deleted. */
    public synchronized void cancel(int id) {
        DownloadBean b = beans.remove(id);
        if (b == null) {
            return;
        }
        stop(id);
        downloadListeners.remove(id);
        if (b.status != 200) {
            file(b).delete();
        }
        db.delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
        schedule();
    }

    /** Records the new name and place of a download whose file the app has renamed. */
    public synchronized void rename(int id, String fileName, String fileUri) {
        DownloadBean b = beans.get(id);
        if (b != null) {
            b.fileName = fileName;
            b.fileUri = fileUri;
            save(b);
        }
    }

    /** Applies a changed config: makes the directory and starts downloads up to the new limit. */
    public synchronized void applyConfig() {
        if (config != null) {
            new File(config.downloadPath).mkdirs();
            schedule();
        }
    }

    private void register(int id, DownloadListener2 listener) {
        if (listener == null) {
            return;
        }
        Map<String, DownloadListener2> map = downloadListeners.get(id);
        if (map == null) {
            map = new LinkedHashMap<>();
            downloadListeners.put(id, map);
        }
        String tag = listener.getTag();
        map.put(tag != null ? tag : String.valueOf(System.identityHashCode(listener)), listener);
    }

    private void stop(int id) {
        Task task = tasks.remove(id);
        if (task != null) {
            task.stopped = true;
        }
        waiting.remove(Integer.valueOf(id));
    }

    /** Starts waiting downloads while there is room; on a metered network a listener is asked first. */
    private void schedule() {
        while (tasks.size() < Math.max(1, config.maxTaskCount) && !waiting.isEmpty()) {
            DownloadBean b = beans.get(waiting.poll());
            if (b == null) {
                continue;
            }
            DownloadListener2 asker = networkAsker(b.id);
            if (asker != null) {
                setStatus(b, 196);
                askNetwork(asker, b);
                continue;
            }
            Task task = new Task(b);
            tasks.put(b.id, task);
            setStatus(b, 192);
            executor.execute(task);
        }
    }

    private DownloadListener2 networkAsker(int id) {
        if (networkConfirmed.contains(id)) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null || !cm.isActiveNetworkMetered()) {
                return null;
            }
        } catch (SecurityException e) {
            return null;
        }
        for (DownloadListener2 listener : listenersOf(id)) {
            if (overrides(listener, "onDownloadNetworkConfirm", DownloadBean.class, NetworkConfirmState.class)) {
                return listener;
            }
        }
        return null;
    }

    private void askNetwork(final DownloadListener2 asker, DownloadBean b) {
        final int id = b.id;
        final DownloadBean copy = b.copy();
        final NetworkConfirmState state = new NetworkConfirmState();
        state.task = new DownloadTask() {
            @Override
            public void cancel() {
                pauseDownload(id);
            }

            @Override
            public void resume() {
                synchronized (DownloadManager.this) {
                    networkConfirmed.add(id);
                }
                resumeDownload(id);
            }
        };
        main.post(() -> asker.onDownloadNetworkConfirm(copy, state));
    }

    private void setStatus(DownloadBean b, int status) {
        b.status = status;
        b.running = false;
        b.speed = 0;
        b.lastModified = System.currentTimeMillis();
        save(b);
        notifyStatus(b);
    }

    /** Inserts a new record (giving it its id) or updates one. */
    private void save(DownloadBean b) {
        ContentValues v = new ContentValues();
        v.put("url", b.url);
        v.put("fileName", b.fileName);
        v.put("fileUri", b.fileUri);
        v.put("mimeType", b.mimeType);
        v.put("referer", b.referer);
        v.put("etag", b.etag);
        v.put("status", b.status);
        v.put("totalBytes", b.totalBytes);
        v.put("downloadedBytes", b.downloadedBytes);
        v.put("createTime", b.createTime);
        v.put("lastModified", b.lastModified);
        v.put("silent", b.silent ? 1 : 0);
        if (b.id <= 0) {
            b.id = (int) db.insert(TABLE, null, v);
        } else {
            db.update(TABLE, v, "id = ?", new String[]{String.valueOf(b.id)});
        }
    }

    private List<DownloadListener2> listenersOf(int id) {
        List<DownloadListener2> list = new ArrayList<>();
        Map<String, DownloadListener2> map = downloadListeners.get(id);
        if (map != null) {
            list.addAll(map.values());
        }
        for (DownloadListener2 listener : listeners) {
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
        return list;
    }

    private void notifyStatus(DownloadBean b) {
        final DownloadBean copy = b.copy();
        final List<DownloadListener2> targets = listenersOf(b.id);
        main.post(() -> {
            for (DownloadListener2 listener : targets) {
                listener.onDownloadStatusChanged(copy.copy());
            }
        });
    }

    private void notifyProgress(DownloadBean b) {
        final DownloadBean copy = b.copy();
        final List<DownloadListener2> targets = listenersOf(b.id);
        main.post(() -> {
            for (DownloadListener2 listener : targets) {
                listener.onDownloadProgressChanged(copy.copy());
            }
        });
    }

    private static List<DownloadBean> copies(Iterable<DownloadBean> beans) {
        ArrayList<DownloadBean> list = new ArrayList<>();
        for (DownloadBean b : beans) {
            list.add(b.copy());
        }
        return list;
    }

    private static boolean overrides(DownloadListener2 listener, String name, Class<?>... types) {
        try {
            return listener.getClass().getMethod(name, types).getDeclaringClass() != DownloadListener2.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static File file(DownloadBean b) {
        return new File(Uri.parse(b.fileUri).getPath());
    }

    /** One run of a download. Once stopped (under the manager's lock) it writes nothing more. */
    private class Task implements Runnable {
        final DownloadBean bean;
        volatile boolean stopped;

        Task(DownloadBean bean) {
            this.bean = bean;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                File file = file(bean);
                long offset = file.exists() ? file.length() : 0;
                connection = (HttpURLConnection) new URL(bean.url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (!TextUtils.isEmpty(bean.referer)) {
                    connection.setRequestProperty("Referer", bean.referer);
                }
                if (offset > 0) {
                    connection.setRequestProperty("Range", "bytes=" + offset + "-");
                    if (!TextUtils.isEmpty(bean.etag)) {
                        connection.setRequestProperty("If-Range", bean.etag);
                    }
                }
                int code = connection.getResponseCode();
                boolean append = offset > 0 && code == 206;
                if (code != 200 && !append) {
                    throw new IOException("HTTP " + code);
                }
                long length = -1;
                try {
                    length = Long.parseLong(connection.getHeaderField("Content-Length"));
                } catch (NumberFormatException e) {
                    // unknown length
                }
                in = connection.getInputStream();
                out = new FileOutputStream(file, append);
                long mark = System.currentTimeMillis();
                long markBytes;
                synchronized (DownloadManager.this) {
                    if (stopped) {
                        return;
                    }
                    bean.downloadedBytes = markBytes = append ? offset : 0;
                    bean.totalBytes = length >= 0 ? bean.downloadedBytes + length : 0;
                    bean.etag = connection.getHeaderField("ETag");
                    bean.running = true;
                    save(bean);
                    notifyProgress(bean);
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    synchronized (DownloadManager.this) {
                        if (stopped) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        bean.downloadedBytes += n;
                        long now = System.currentTimeMillis();
                        if (now - mark >= 500) {
                            bean.speed = (bean.downloadedBytes - markBytes) * 1000 / (now - mark);
                            mark = now;
                            markBytes = bean.downloadedBytes;
                            save(bean);
                            notifyProgress(bean);
                        }
                    }
                }
                if (length >= 0 && bean.downloadedBytes < bean.totalBytes) {
                    throw new IOException("stream ended short of its length");
                }
                out.close();
                finish(200);
            } catch (IOException e) {
                if (config.debug) {
                    Log.d(TAG, "download " + bean.id + " failed", e);
                }
                finish(400);
            } finally {
                close(in);
                close(out);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void finish(int status) {
            synchronized (DownloadManager.this) {
                if (stopped) {
                    return;
                }
                tasks.remove(bean.id);
                if (status == 200) {
                    bean.totalBytes = bean.downloadedBytes;
                }
                // The last bytes reach the lists as progress: they take no bytes from the finished or failed status.
                notifyProgress(bean);
                setStatus(bean, status);
                if (status == 200) {
                    downloadListeners.remove(bean.id);
                }
                schedule();
            }
        }

        private void close(java.io.Closeable closeable) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException e) {
                // already closed or gone
            }
        }
    }
}
