/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.common.struct.project;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunImageClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.effect.TransitionFade;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A project: its clips, output settings and audio timeline. The importer writes it as a JSON
 * file; the editor and thumbnail fetcher read it back from that path.
 */
public class AliyunEditorProject {
    private final List<AliyunClip> clips = new ArrayList<>();
    private final Timeline timeline = new Timeline();
    private AliyunVideoParam videoParam;

    public AliyunEditorProject(List<AliyunClip> clips, AliyunVideoParam videoParam) {
        this.clips.addAll(clips);
        this.videoParam = videoParam;
    }

    public Timeline getTimeline() {
        return timeline;
    }

    public List<AliyunClip> getClips() {
        return clips;
    }

    public AliyunVideoParam getVideoParam() {
        return videoParam;
    }

    /**
     * Length of the whole project in microseconds: the clips one after another, each cross-fade
     * overlapping the clip before it. For example 3000 ms + 2000 ms with a 500000 us fade into the
     * second clip gives 4500000 us.
     */
    public long getDurationUs() {
        long total = 0;
        for (int i = 0; i < clips.size(); i++) {
            AliyunClip clip = clips.get(i);
            total += clip.getDuration() * 1000;
            if (i > 0) {
                total -= Math.min(clip.getOverlapDurationUs(), clip.getDuration() * 1000);
            }
        }
        return Math.max(total, 0);
    }

    public void save(String path) throws IOException {
        try {
            JSONObject root = new JSONObject();
            JSONArray clipArray = new JSONArray();
            for (AliyunClip clip : clips) {
                JSONObject item = new JSONObject()
                        .put("type", clip.getMediaType())
                        .put("source", clip.getSource())
                        .put("duration", clip.getDuration())
                        .put("overlapUs", clip.getOverlapDurationUs())
                        .put("width", clip.getClipWidth())
                        .put("height", clip.getClipHeight());
                if (clip instanceof AliyunVideoClip) {
                    item.put("startTime", ((AliyunVideoClip) clip).getStartTime())
                            .put("endTime", ((AliyunVideoClip) clip).getEndTime());
                }
                clipArray.put(item);
            }
            root.put("clips", clipArray);
            if (videoParam != null) {
                root.put("videoParam", new JSONObject()
                        .put("frameRate", videoParam.getFrameRate())
                        .put("gop", videoParam.getGop())
                        .put("outputWidth", videoParam.getOutputWidth())
                        .put("outputHeight", videoParam.getOutputHeight())
                        .put("videoQuality", name(videoParam.getVideoQuality()))
                        .put("scaleMode", name(videoParam.getScaleMode()))
                        .put("videoCodec", name(videoParam.getVideoCodec())));
            }
            JSONArray tracks = new JSONArray();
            for (AudioTrack track : timeline.getAudioTracks()) {
                JSONArray trackClips = new JSONArray();
                for (AudioTrackClip clip : track.getAudioTrackClips()) {
                    trackClips.put(new JSONObject().put("type", clip.getType()).put("source", clip.getSource()));
                }
                tracks.put(new JSONObject().put("id", track.getId()).put("clips", trackClips));
            }
            root.put("audioTracks", tracks);
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public static AliyunEditorProject load(String path) throws IOException {
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            List<AliyunClip> clips = new ArrayList<>();
            JSONArray clipArray = root.optJSONArray("clips");
            for (int i = 0; clipArray != null && i < clipArray.length(); i++) {
                JSONObject item = clipArray.getJSONObject(i);
                TransitionFade fade = null;
                if (item.optLong("overlapUs") > 0) {
                    fade = new TransitionFade();
                    fade.setOverlapDuration(item.optLong("overlapUs"));
                }
                AliyunClip clip;
                if ("video".equals(item.optString("type"))) {
                    clip = new AliyunVideoClip.Builder().source(item.getString("source"))
                            .startTime(item.optLong("startTime")).endTime(item.optLong("endTime"))
                            .duration(item.optLong("duration")).transition(fade).build();
                } else {
                    clip = new AliyunImageClip.Builder().source(item.getString("source"))
                            .duration(item.optLong("duration")).transition(fade).build();
                }
                clip.setClipSize(item.optInt("width"), item.optInt("height"));
                clips.add(clip);
            }
            AliyunVideoParam param = null;
            JSONObject p = root.optJSONObject("videoParam");
            if (p != null) {
                param = new AliyunVideoParam(p.optInt("frameRate"), p.optInt("gop"),
                        p.optInt("outputWidth"), p.optInt("outputHeight"),
                        p.isNull("videoQuality") ? null : VideoQuality.valueOf(p.getString("videoQuality")),
                        p.isNull("scaleMode") ? null : VideoDisplayMode.valueOf(p.getString("scaleMode")),
                        p.isNull("videoCodec") ? null : VideoCodecs.valueOf(p.getString("videoCodec")));
            }
            AliyunEditorProject project = new AliyunEditorProject(clips, param);
            JSONArray tracks = root.optJSONArray("audioTracks");
            for (int i = 0; tracks != null && i < tracks.length(); i++) {
                JSONObject t = tracks.getJSONObject(i);
                AudioTrack track = new AudioTrack(t.getInt("id"));
                JSONArray trackClips = t.optJSONArray("clips");
                for (int j = 0; trackClips != null && j < trackClips.length(); j++) {
                    JSONObject c = trackClips.getJSONObject(j);
                    track.getAudioTrackClips().add(new AudioTrackClip(c.optString("type"), c.optString("source")));
                }
                project.getTimeline().getAudioTracks().add(track);
            }
            return project;
        } catch (JSONException | IllegalArgumentException e) {
            throw new IOException("not a project file: " + path, e);
        }
    }

    private static Object name(Enum<?> value) {
        return value == null ? JSONObject.NULL : value.name();
    }
}
