/*
 * Maps a route string to the activity class that should open it, testing conditions in a fixed
 * order and returning null when none match.
 */
package com.ezen.ehshig.util;

import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.DownloadSongActivity;
import com.ezen.ehshig.activity.ListingActivity;
import com.ezen.ehshig.activity.RecommendActivity;
import com.ezen.ehshig.activity.SingerResumeActivity;

public class RouteUtil {


    public static Class<?> routeActivity(String murl){
        // "location" and "listing" must match the whole string, ignoring case, while the others
        // are case-sensitive substring checks. Order matters: "getAlbumMusicBySinger" goes to
        // SingerResumeActivity because BySinger is tested first. A null murl throws
        // NullPointerException.
        if(murl.equalsIgnoreCase("location")){
            return DownloadSongActivity.class;
        }else if(murl.contains("BySinger")){
            return SingerResumeActivity.class;
        }else  if(murl.equalsIgnoreCase("listing")){
            return ListingActivity.class;
        }else if(murl.contains("getAlbumMusic")){
            return AlbumResumeActivity.class;
        }else if(murl.contains("getRecommendList")){
            return RecommendActivity.class;
        }
        return null;
    }

}
