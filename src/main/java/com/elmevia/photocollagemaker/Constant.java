package com.elmevia.photocollagemaker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;

/**
 * App-wide switches and helpers. The ad switches are static but not final so that they can be
 * changed at run time; the ad unit ids are placeholders, not real account ids.
 */
public class Constant {
    public static boolean ADS_STATUS = true;
    public static String ADS_TYPE = "admob";
    public static String ADS_ADMOB_BANNER_ID = "admob-banner-placeholder";
    public static String ADS_ADMOB_FULLSCREEN_ID = "admob-interstitial-placeholder";
    public static String ADS_FACEBOOK_BANNER_ID = "facebook-banner-placeholder";
    public static String ADS_FACEBOOK_FULLSCREEN_ID = "facebook-interstitial-placeholder";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The app's own pictures folder, made if missing. The FileProvider paths in res/xml cover it.
     */
    public static File getFilePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir;
    }
}
