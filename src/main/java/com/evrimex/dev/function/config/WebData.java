/*
 * Keeps one shared copy of the app's manifest meta-data: init copies the bundle from
 * PackageManager, and each getter reads one key from it. Until init runs, the getters read an
 * empty bundle; when the package lookup fails, they keep reading whatever bundle was loaded last.
 */
package com.evrimex.dev.function.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evrimex.dev.util.Logger;

/**
 * Ad settings, read from the app manifest's meta-data. A setting that is absent reads 0 or false.
 */
public final class WebData {
    private static WebData instance;

    private WebData() {
    }

    public static WebData getInstance() {
        if (instance == null) {
            instance = new WebData();
        }
        return instance;
    }

    private Bundle mMetaData = new Bundle();

    public void init(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A manifest with no meta-data leaves metaData null; the empty Bundle keeps every
            // getter from dereferencing null.
            mMetaData = info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.myError("WebData can't read meta-data: " + e.getMessage());
        }
    }

    /**
     * Seconds before the first forced video.
     */
    public int VFFirst() {
        // A value that is not an int, such as text, also reads 0 from getInt rather than throwing.
        return mMetaData.getInt("VFFirst");
    }

    /**
     * Seconds between forced videos.
     */
    public int VFTime() {
        return mMetaData.getInt("VFTime");
    }

    /**
     * Cooldown of game videos in seconds.
     */
    public int VTime() {
        return mMetaData.getInt("VTime");
    }

    public int AdSwitch() {
        return mMetaData.getInt("AdSwitch");
    }

    public boolean VTurn2R() {
        return mMetaData.getBoolean("VTurn2R");
    }
}
