// A small working replacement of the maker's video player library, written from its callers.
package com.mobile.videoplayer;

/**
 * Start-up hook of the video player. The player is Android's own VideoView, which needs no
 * global set-up: there is nothing to do here.
 */
public class VideoViewManager {
    public static void init() {
    }
}
