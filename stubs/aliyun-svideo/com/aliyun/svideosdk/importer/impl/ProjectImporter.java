/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.importer.impl;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.project.AliyunEditorProject;
import com.aliyun.svideosdk.importer.AliyunIImport;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads each clip's size from its file (image bounds, or the video track's size and rotation) and
 * writes the project as JSON under the app's cache folder.
 */
final class ProjectImporter implements AliyunIImport {
    static final int ERROR_UNREADABLE_MEDIA = -20003002;
    private static final String TAG = "AliyunImportStandIn";

    private final Context context;
    private final List<AliyunClip> clips = new ArrayList<>();
    private AliyunVideoParam videoParam;

    ProjectImporter(Context context) {
        this.context = context;
    }

    @Override
    public int addMediaClip(AliyunClip clip) {
        int[] size = clip instanceof AliyunVideoClip ? videoSize(clip.getSource()) : imageSize(clip.getSource());
        if (size[0] <= 0 || size[1] <= 0) {
            Log.w(TAG, "cannot read media size of " + clip.getSource());
            return ERROR_UNREADABLE_MEDIA;
        }
        clip.setClipSize(size[0], size[1]);
        clips.add(clip);
        return 0;
    }

    @Override
    public List<AliyunClip> getAllClips() {
        return Collections.unmodifiableList(clips);
    }

    @Override
    public void setVideoParam(AliyunVideoParam param) {
        this.videoParam = param;
    }

    @Override
    public String generateProjectConfigure() {
        try {
            File dir = new File(context.getCacheDir(), "svideo_projects");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = File.createTempFile("project", ".json", dir);
            new AliyunEditorProject(clips, videoParam).save(file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "cannot write project", e);
            return null;
        }
    }

    @Override
    public void release() {
        clips.clear();
        videoParam = null;
    }

    private static int[] imageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static int[] videoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try (FileInputStream in = new FileInputStream(path)) {
            retriever.setDataSource(in.getFD());
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            return rotation % 180 == 0 ? new int[]{width, height} : new int[]{height, width};
        } catch (IOException | RuntimeException e) {
            return new int[]{0, 0};
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing more to free
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
