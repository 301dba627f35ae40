/*
 * Sets an audio file as the device's default ringtone and maps between file paths and MediaStore
 * content URIs. The setRingtone method does the ringtone work: it removes any MediaStore audio row
 * for the file's path, inserts a fresh row and installs the returned URI through RingtoneManager.
 * setRing is the entry point that picks which file reaches setRingtone, depending on the API level
 * and the settings write grant. getRealPathFromURI goes the other way and reads a stored file path
 * back out of a media URI.
 */
package com.ezen.ehshig.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.ezen.ehshig.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RingTools {

    public static void setRing(Activity context, int type, String mUri) {

        // From API 23 on, writing system settings needs a separate user grant, which canWrite
        // reports. Without it, only a short toast is shown and nothing changes.
        if(Build.VERSION.SDK_INT>=23){//Android版本号>=23

            boolean hasWritePermission = Settings.System.canWrite(context);

            if (!hasWritePermission) {
                Toast.makeText(context, context.getResources().getString(R.string.weixin_app_id), Toast.LENGTH_SHORT).show();

            }else {
                //拥有权限设置铃声
                setRingtone(context,mUri);
            }
        }else {
            //无需动态权限
            setRingHasPermission(context, type, mUri);
        }
    }

/**
 * Used below API 23, where no runtime grant is needed. It sets the file 1.mp3 in the ehshig
 * subfolder of the public Pictures folder, regardless of type and mUri.
 */
private static void setRingHasPermission(Activity context, int type, String mUri) {
    File sdFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ehshig");

    File gzFile = new File(sdFile, "1.mp3");

    String aaa=gzFile.getAbsolutePath();
    Log.e("tag", "mUri " + aaa);

    setRingtone(context,aaa);

    }


    /**
     * 将本地文件Uri转化为音频Content Uri
     * @param context 上下文
     * @param fileUri 本地文件的Uri
     * @return 音频的Content Uri
     */
    public static Uri getContentUri(Context context, Uri fileUri) {

        //Android 7及以上且Uri为file://时才需要转换
        if (Build.VERSION.SDK_INT >= 24
                && fileUri.toString().startsWith("file")) {
            // getContentUriForPath returns the audio collection URI of the internal or external
            // volume holding the path, not a URI for the single file.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(
                    new File(fileUri.getPath()).getAbsolutePath());
            return uri;
        } else {
            // Below API 24, or for a URI that is not file based, the input comes back unchanged.
            return fileUri;
        }
    }

    /**
     * 设置铃声
     * @param context 上下文
     * @param path 铃声路径
     */
    public static void setRingtone(Context context, String path) {

        File mAudioFile = new File(path);

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, mAudioFile.getName());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.DATA, mAudioFile.getAbsolutePath());

        Uri uris = MediaStore.Audio.Media.getContentUriForPath(mAudioFile.getAbsolutePath());
        // Deleting any row with the same path first keeps repeated calls from piling up entries
        // for one file.
        context.getContentResolver().delete(uris, MediaStore.MediaColumns.DATA + "=?",
                new String[]{mAudioFile.getAbsolutePath()});
        //插入音频库
        Uri newUri = context.getContentResolver().insert(uris, values);
        // This needs the settings write grant, and the default ringtone becomes whatever URI the
        // insert returned.
        RingtoneManager.setActualDefaultRingtoneUri(
                context, RingtoneManager.TYPE_RINGTONE, newUri);

        Log.e("tag", "newUri " + newUri);

    }
    private static void setRingHas(Activity context, int type, String mUri) {

        Uri oldRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        Log.e("tag", "oldRingtoneUri " + oldRingtoneUri);

        String songRootPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "ehshig";
        String songPath = songRootPath + File.separator + "asdfgh";
        File mAudioFile = new File(songPath);

        ContentValues values = new ContentValues();

        values.put(MediaStore.MediaColumns.DATA, mAudioFile.getAbsolutePath());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH-mm-ss");
        // The title is the current time of day, so a call at 14:05:09 gets the title 14-05-09.
        String titlename = simpleDateFormat.format(new Date());
        Log.e("tag", "MediaStore.MediaColumns.TITLE " + titlename);
        values.put(MediaStore.MediaColumns.TITLE, titlename);
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, true);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(mAudioFile.getAbsolutePath());

        String deleteId = "";

        try {
            // Looks up an existing row for the same path and keeps its _ID in deleteId. A null
            // cursor throws inside the try, and the exception is caught and printed.
            Cursor cursor = context.getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{songPath}, null);
            if (cursor.moveToFirst()) {
                deleteId = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            }

            Log.e("tag", "deleteId" + deleteId);
            Log.e("tag", "values " + values);
            Log.e("tag", "uri " + uri);

            // Always inserts into the external audio table, whichever volume the path belongs to.
            Uri newUri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

            Log.e("tag", "newUri" + newUri);
        }catch (Exception e){
            e.printStackTrace();
        }

        Log.e("e", deleteId);
    }

public static String getRealPathFromURI(Context c, Uri uri) {
    String result = null;

    Cursor cursor = c.getContentResolver().query(uri, null, null, null, null);

    int column_index = -1;

    if (uri.getPath().startsWith("/external/image")
            || uri.getPath().startsWith("/internal/image")) {
        // indicates the path is to an image
        if (cursor != null) {
            column_index = cursor
                    .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        }

    } else if (uri.getPath().startsWith("/external/video")
            || uri.getPath().startsWith("/internal/video")) {
        // indicates the path is to a video
        if (cursor != null) {
            column_index = cursor
                    .getColumnIndex(MediaStore.Video.VideoColumns.DATA);
        }

    } else if (uri.getPath().startsWith("/external/audio")
            || uri.getPath().startsWith("/internal/audio")) {
        // indicates the path is to an audio file
        if (cursor != null) {
            column_index = cursor
                    .getColumnIndex(MediaStore.Audio.AudioColumns.DATA);
        }

    } else {
        // Unknown.
        if (cursor != null) {
            cursor.close();
        }
        // Any other path is returned as it is, after the cursor is closed.
        return uri.getPath();
    }

    // Reads only the first row. The result stays null when the query gave no cursor or no rows.
    if (cursor != null && cursor.moveToFirst()) {
        result = cursor.getString(column_index);
    }
    if (cursor != null) {
        cursor.close();
    }
    return result;
}
}
