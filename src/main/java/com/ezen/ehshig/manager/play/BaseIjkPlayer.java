package com.ezen.ehshig.manager.play;

import android.content.Context;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * The ijkplayer decoder plan of the song player (AVPlayer plan {@link #PLAN_ID}) and its hook for
 * local data: before a song is opened, the {@link DataSourceInterceptor} may hand back a data
 * source that reads a fully downloaded copy instead of streaming it.
 */
public final class BaseIjkPlayer {

    /** Decoder plan id the player is created with. */
    public static final int PLAN_ID = 101;

    public interface DataSourceInterceptor {
        /**
         * @param data the song's address as given to the player
         * @return a source reading a local copy, or null to stream the address
         */
        IMediaDataSource intercept(String data);
    }

    private static Context appContext;
    private static DataSourceInterceptor dataSourceInterceptor;

    private BaseIjkPlayer() {
    }

    /** Called once at application start. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setDataSourceInterceptor(DataSourceInterceptor interceptor) {
        dataSourceInterceptor = interceptor;
    }

    public static DataSourceInterceptor getDataSourceInterceptor() {
        return dataSourceInterceptor;
    }

    /** The local source for this address, or null when there is none (or no interceptor). */
    public static IMediaDataSource interceptDataSource(String data) {
        DataSourceInterceptor interceptor = dataSourceInterceptor;
        return interceptor == null ? null : interceptor.intercept(data);
    }
}
