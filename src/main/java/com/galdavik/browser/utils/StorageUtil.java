/*
 * Lists mounted storage volumes by calling StorageManager's getVolumeList through reflection, then
 * each volume's getPath, isRemovable and getState. Each successful listing rebuilds the static
 * SDCardMap, which holds the names of mounted removable volumes and is shared process-wide. The
 * returned list and the map are built in the same pass.
 */
package com.galdavik.browser.utils;

import android.content.Context;
import android.os.storage.StorageManager;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class StorageUtil {
    /**
     * Plain holder for one volume's path, state string and removable flag.
     */
    public static class Volume {
        public String path;
        public String state;
        public boolean removable;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public boolean isRemovable() {
            return removable;
        }

        public void setRemovable(boolean removable) {
            this.removable = removable;
        }
    }

    /**
     * Keys run 0, 1, 2 in the order volumes are found, and each value is the last path segment of
     * a mounted removable volume. The map is cleared only when the volume list comes back
     * non-null.
     */
    public static HashMap<Integer, String> SDCardMap = new HashMap<Integer, String>();

    /**
     * Returns only volumes whose state is exactly mounted. Errors leave the list partial or empty,
     * never null.
     */
    public static ArrayList<Volume> getVolume(Context context) {
        ArrayList<Volume> volumes = new ArrayList<Volume>();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method storageVolumeClazz = StorageManager.class.getMethod("getVolumeList");
            storageVolumeClazz.setAccessible(true);
            Object[] result = (Object[]) storageVolumeClazz.invoke(storageManager);
            if (result != null) {
                SDCardMap.clear();
                // A reflection failure on one volume is caught per element, so that volume is
                // skipped and the loop goes on.
                for (int i = 0; i < result.length; i++) {
                    try {
                        Volume volume = new Volume();
                        String path = (String) result[i].getClass().getMethod("getPath").invoke(result[i]);
                        volume.setPath(path);
                        boolean removable = (Boolean) result[i].getClass().getMethod("isRemovable").invoke(result[i]);
                        volume.setRemovable(removable);
                        volume.setState((String) result[i].getClass().getMethod("getState").invoke(result[i]));
                        if (volume.isRemovable() && volume.getState().equals("mounted")) {
                            // For example, a path /storage/1234-ABCD yields the name 1234-ABCD. A
                            // path with no slash yields the whole path.
                            String name = path.substring(path.lastIndexOf("/") + 1, path.length());
                            // Using the current size as the key keeps keys dense from 0.
                            SDCardMap.put(SDCardMap.size(), name);
                        }
                        if (volume.getState().equals("mounted")) {
                            volumes.add(volume);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Log.e("null", "null-------------------------------------");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return volumes;
    }
}
