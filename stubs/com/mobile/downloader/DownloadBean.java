// A small working replacement of the maker's downloader library, written from its callers.
package com.mobile.downloader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download: where it comes from and goes to (fileUri is a file: URI), its type, status
 * (190-196 waiting or running, 193 paused, 200 done, 400 failed), byte counts and speed. The last
 * three fields are for the screens that list downloads.
 */
public class DownloadBean implements Parcelable {
    public int id;
    public String url;
    public String fileName;
    public String fileUri;
    public String mimeType;
    public String referer;
    public String etag;
    public int status;
    public boolean running;
    public boolean silent;
    public long totalBytes;
    public long downloadedBytes;
    public long speed;
    public long createTime;
    public long lastModified;
    public boolean selected;
    public String duration;
    public String artist;

    public DownloadBean() {
    }

    protected DownloadBean(Parcel in) {
        id = in.readInt();
        url = in.readString();
        fileName = in.readString();
        fileUri = in.readString();
        mimeType = in.readString();
        referer = in.readString();
        etag = in.readString();
        status = in.readInt();
        running = in.readInt() != 0;
        silent = in.readInt() != 0;
        totalBytes = in.readLong();
        downloadedBytes = in.readLong();
        speed = in.readLong();
        createTime = in.readLong();
        lastModified = in.readLong();
        selected = in.readInt() != 0;
        duration = in.readString();
        artist = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(url);
        out.writeString(fileName);
        out.writeString(fileUri);
        out.writeString(mimeType);
        out.writeString(referer);
        out.writeString(etag);
        out.writeInt(status);
        out.writeInt(running ? 1 : 0);
        out.writeInt(silent ? 1 : 0);
        out.writeLong(totalBytes);
        out.writeLong(downloadedBytes);
        out.writeLong(speed);
        out.writeLong(createTime);
        out.writeLong(lastModified);
        out.writeInt(selected ? 1 : 0);
        out.writeString(duration);
        out.writeString(artist);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** A detached copy, so listeners can change what they get. */
    DownloadBean copy() {
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return new DownloadBean(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public static final Creator<DownloadBean> CREATOR = new Creator<DownloadBean>() {
        @Override
        public DownloadBean createFromParcel(Parcel in) {
            return new DownloadBean(in);
        }

        @Override
        public DownloadBean[] newArray(int size) {
            return new DownloadBean[size];
        }
    };
}
