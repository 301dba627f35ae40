/*
 * Builds backend request URLs by appending endpoint paths to one base address, and local folder
 * paths under an ehshig directory in the app's external cache; each folder path ends with a file
 * separator, so callers can append a file name directly.
 */
package com.ezen.ehshig.data.net.api;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.data.net.BackendAddress;

import java.io.File;

public class EhshigApp {
    private static final String JsonDomin = BackendAddress.of("https://api.ehshig.example/");
    /**
     * Computed once, when the class loads, so the HomeApplication instance must already exist
     * before any member here is first used.
     */
    public static final String SDPATH = HomeApplication.getInstance().getExternalCacheDir().getAbsolutePath() + File.separator + "ehshig" + File.separator;

    public static String getHomeData(){
        return JsonDomin + "home/gethomelist";
    }

    public static String getConfig(){
        return JsonDomin + "Config/getconfig";
    }

    public static String HomePhotoPath(){
        return SDPATH + "home" + File.separator;
    }

    public static String LogPath(){
        return SDPATH + "log" + File.separator;
    }

}
