// A small working replacement of the maker's downloader library, written from its callers.
package com.mobile.downloader;

import android.os.RemoteException;

/**
 * Handle on one download waiting for the user (e.g. to allow a metered network): resume starts it,
 * cancel stops this run and leaves the download paused. Declared AIDL-style, as callers catch
 * RemoteException.
 */
public interface DownloadTask {
    void cancel() throws RemoteException;

    void resume() throws RemoteException;
}
