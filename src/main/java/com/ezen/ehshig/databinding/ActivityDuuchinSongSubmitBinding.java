/*
 * Binds the song-submission screen: twenty-nine required child views under a LinearLayout root.
 * They cover hint and edit pairs for artist, composer, lyricist and name, a cover image with its
 * pick control, lyrics and song-type rows, a lyrics preview of type PageMor, a file label, a group
 * of labels whose ids start with mn, a submit button and a back image. The inflate overloads read
 * R.layout.activity_duuchin_song_submit and pass the root to bind. bind checks every child in
 * alphabetical order of id and builds the immutable holder only when all are found.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class ActivityDuuchinSongSubmitBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. This is the same view bind received, already cast to
     * LinearLayout there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView artistHint;

    @NonNull
    public final EditText artistText;

    @NonNull
    public final TextView composerHint;

    @NonNull
    public final EditText composerText;

    @NonNull
    public final TextView coverHint;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView coverPickBtn;

    @NonNull
    public final TextView fileLabel;

    @NonNull
    public final TextView lyricistHint;

    @NonNull
    public final EditText lyricistText;

    /**
     * Typed as PageMor from the app's view package, so the view under R.id.lyrics_preview must be
     * a PageMor or a subclass. Any other class makes bind throw ClassCastException.
     */
    @NonNull
    public final PageMor lyricsPreview;

    @NonNull
    public final LinearLayout lyricsRow;

    @NonNull
    public final TextView lyricsValue;

    /**
     * The eight mn-prefixed TextViews are required like every other field. Removing any of them
     * from the layout makes bind throw instead of leaving a null field.
     */
    @NonNull
    public final TextView mnArtist;

    @NonNull
    public final TextView mnComposer;

    @NonNull
    public final TextView mnCover;

    @NonNull
    public final TextView mnLyricist;

    @NonNull
    public final TextView mnLyrics;

    @NonNull
    public final TextView mnNameCn;

    @NonNull
    public final TextView mnSongName;

    @NonNull
    public final TextView mnSongType;

    @NonNull
    public final EditText nameCnText;

    @NonNull
    public final TextView nameHint;

    @NonNull
    public final FrameLayout nameRow;

    @NonNull
    public final TextView nameValue;

    @NonNull
    public final LinearLayout songTypeRow;

    @NonNull
    public final TextView songTypeValue;

    @NonNull
    public final Button submitBtn;

    @NonNull
    public final ImageView titleBack;

    /**
     * Parameters match bind's lookup order, which is alphabetical by id from artist_hint to
     * title_back. Adding a view means keeping this list, the field list and the call in bind in
     * the same order. None can be null, since the call follows all twenty-nine null checks.
     */
    private ActivityDuuchinSongSubmitBinding(@NonNull LinearLayout rootView,
            @NonNull TextView artistHint, @NonNull EditText artistText, @NonNull TextView composerHint,
            @NonNull EditText composerText, @NonNull TextView coverHint, @NonNull ImageView coverImage,
            @NonNull TextView coverPickBtn, @NonNull TextView fileLabel, @NonNull TextView lyricistHint,
            @NonNull EditText lyricistText, @NonNull PageMor lyricsPreview, @NonNull LinearLayout lyricsRow,
            @NonNull TextView lyricsValue, @NonNull TextView mnArtist, @NonNull TextView mnComposer,
            @NonNull TextView mnCover, @NonNull TextView mnLyricist, @NonNull TextView mnLyrics,
            @NonNull TextView mnNameCn, @NonNull TextView mnSongName, @NonNull TextView mnSongType,
            @NonNull EditText nameCnText, @NonNull TextView nameHint, @NonNull FrameLayout nameRow,
            @NonNull TextView nameValue, @NonNull LinearLayout songTypeRow, @NonNull TextView songTypeValue,
            @NonNull Button submitBtn, @NonNull ImageView titleBack) {
        this.rootView = rootView;
        this.artistHint = artistHint;
        this.artistText = artistText;
        this.composerHint = composerHint;
        this.composerText = composerText;
        this.coverHint = coverHint;
        this.coverImage = coverImage;
        this.coverPickBtn = coverPickBtn;
        this.fileLabel = fileLabel;
        this.lyricistHint = lyricistHint;
        this.lyricistText = lyricistText;
        this.lyricsPreview = lyricsPreview;
        this.lyricsRow = lyricsRow;
        this.lyricsValue = lyricsValue;
        this.mnArtist = mnArtist;
        this.mnComposer = mnComposer;
        this.mnCover = mnCover;
        this.mnLyricist = mnLyricist;
        this.mnLyrics = mnLyrics;
        this.mnNameCn = mnNameCn;
        this.mnSongName = mnSongName;
        this.mnSongType = mnSongType;
        this.nameCnText = nameCnText;
        this.nameHint = nameHint;
        this.nameRow = nameRow;
        this.nameValue = nameValue;
        this.songTypeRow = songTypeRow;
        this.songTypeValue = songTypeValue;
        this.submitBtn = submitBtn;
        this.titleBack = titleBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that bind cast. A caller displays or attaches this view, not one of the
        // children.
        return rootView;
    }

    @NonNull
    public static ActivityDuuchinSongSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout attributes are not resolved against any
        // container. The caller must place the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDuuchinSongSubmitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is told not to attach, so it returns the layout's own root instead of the
        // parent, and bind can search that root. When attachToParent is true the root is added
        // here, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_duuchin_song_submit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDuuchinSongSubmitBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. It sits outside the labelled block so its value
        // is still available after a break.
        int id;
        // Each step sets id, searches the descendants of rootView, and breaks out on null. This
        // turns a long chain of required lookups into one exit point that reports which id failed.
        missingId: {
            id = R.id.artist_hint;
            TextView artistHint = ViewBindings.findChildViewById(rootView, id);
            if (artistHint == null) {
                break missingId;
            }

            id = R.id.artist_text;
            EditText artistText = ViewBindings.findChildViewById(rootView, id);
            if (artistText == null) {
                break missingId;
            }

            id = R.id.composer_hint;
            TextView composerHint = ViewBindings.findChildViewById(rootView, id);
            if (composerHint == null) {
                break missingId;
            }

            id = R.id.composer_text;
            EditText composerText = ViewBindings.findChildViewById(rootView, id);
            if (composerText == null) {
                break missingId;
            }

            id = R.id.cover_hint;
            TextView coverHint = ViewBindings.findChildViewById(rootView, id);
            if (coverHint == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.cover_pick_btn;
            TextView coverPickBtn = ViewBindings.findChildViewById(rootView, id);
            if (coverPickBtn == null) {
                break missingId;
            }

            id = R.id.file_label;
            TextView fileLabel = ViewBindings.findChildViewById(rootView, id);
            if (fileLabel == null) {
                break missingId;
            }

            id = R.id.lyricist_hint;
            TextView lyricistHint = ViewBindings.findChildViewById(rootView, id);
            if (lyricistHint == null) {
                break missingId;
            }

            id = R.id.lyricist_text;
            EditText lyricistText = ViewBindings.findChildViewById(rootView, id);
            if (lyricistText == null) {
                break missingId;
            }

            id = R.id.lyrics_preview;
            // The generic lookup casts implicitly to PageMor at this assignment. A differently
            // typed view with this id therefore fails here with ClassCastException, not with the
            // missing-view error below.
            PageMor lyricsPreview = ViewBindings.findChildViewById(rootView, id);
            if (lyricsPreview == null) {
                break missingId;
            }

            id = R.id.lyrics_row;
            LinearLayout lyricsRow = ViewBindings.findChildViewById(rootView, id);
            if (lyricsRow == null) {
                break missingId;
            }

            id = R.id.lyrics_value;
            TextView lyricsValue = ViewBindings.findChildViewById(rootView, id);
            if (lyricsValue == null) {
                break missingId;
            }

            id = R.id.mn_artist;
            TextView mnArtist = ViewBindings.findChildViewById(rootView, id);
            if (mnArtist == null) {
                break missingId;
            }

            id = R.id.mn_composer;
            TextView mnComposer = ViewBindings.findChildViewById(rootView, id);
            if (mnComposer == null) {
                break missingId;
            }

            id = R.id.mn_cover;
            TextView mnCover = ViewBindings.findChildViewById(rootView, id);
            if (mnCover == null) {
                break missingId;
            }

            id = R.id.mn_lyricist;
            TextView mnLyricist = ViewBindings.findChildViewById(rootView, id);
            if (mnLyricist == null) {
                break missingId;
            }

            id = R.id.mn_lyrics;
            TextView mnLyrics = ViewBindings.findChildViewById(rootView, id);
            if (mnLyrics == null) {
                break missingId;
            }

            id = R.id.mn_name_cn;
            TextView mnNameCn = ViewBindings.findChildViewById(rootView, id);
            if (mnNameCn == null) {
                break missingId;
            }

            id = R.id.mn_song_name;
            TextView mnSongName = ViewBindings.findChildViewById(rootView, id);
            if (mnSongName == null) {
                break missingId;
            }

            id = R.id.mn_song_type;
            TextView mnSongType = ViewBindings.findChildViewById(rootView, id);
            if (mnSongType == null) {
                break missingId;
            }

            id = R.id.name_cn_text;
            // Like every other child, nameCnText is required; its absence stops binding at this
            // step.
            EditText nameCnText = ViewBindings.findChildViewById(rootView, id);
            if (nameCnText == null) {
                break missingId;
            }

            id = R.id.name_hint;
            TextView nameHint = ViewBindings.findChildViewById(rootView, id);
            if (nameHint == null) {
                break missingId;
            }

            id = R.id.name_row;
            FrameLayout nameRow = ViewBindings.findChildViewById(rootView, id);
            if (nameRow == null) {
                break missingId;
            }

            id = R.id.name_value;
            TextView nameValue = ViewBindings.findChildViewById(rootView, id);
            if (nameValue == null) {
                break missingId;
            }

            id = R.id.song_type_row;
            LinearLayout songTypeRow = ViewBindings.findChildViewById(rootView, id);
            if (songTypeRow == null) {
                break missingId;
            }

            id = R.id.song_type_value;
            TextView songTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (songTypeValue == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            Button submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            // Reached only when all twenty-nine lookups returned a view. The cast to LinearLayout
            // throws ClassCastException if bind was handed a root of another type.
            return new ActivityDuuchinSongSubmitBinding((LinearLayout) rootView, artistHint, artistText,
                    composerHint, composerText, coverHint, coverImage, coverPickBtn, fileLabel, lyricistHint,
                    lyricistText, lyricsPreview, lyricsRow, lyricsValue, mnArtist, mnComposer, mnCover,
                    mnLyricist, mnLyrics, mnNameCn, mnSongName, mnSongType, nameCnText, nameHint, nameRow,
                    nameValue, songTypeRow, songTypeValue, submitBtn, titleBack);
        }
        // Example: if both artist_text and submit_btn are absent, the break happens at the second
        // lookup with id equal to R.id.artist_text. Only that name, of the form
        // package:id/artist_text, appears in the message. submit_btn would be reported only on a
        // later call, once artist_text is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
