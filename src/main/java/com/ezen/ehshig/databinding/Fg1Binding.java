/*
 * Binds the fg1 layout, whose root is a ScrollView, to seventeen typed child views. The children
 * are three ImageView buttons, a title TextView, a search ImageView, several RoundAngleImageView
 * images and two LinearLayout containers. inflate builds the tree from the layout and passes the
 * root to bind. bind finds every child by ID in a fixed order and only then builds the holder, so
 * a successful binding has all fields non-null. The first absent child aborts with a
 * NullPointerException carrying its resource name. No field refers to the root itself, which is
 * reachable only through getRoot.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.RoundAngleImageView;

/**
 * All seventeen view fields are final and set once. They stay tied to the single view tree that
 * bind resolved.
 */
public final class Fg1Binding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView btnAlbum;

    @NonNull
    public final ImageView btnSinger;

    @NonNull
    public final ImageView btnVideo;

    @NonNull
    public final RoundAngleImageView list0;

    @NonNull
    public final RoundAngleImageView list1;

    @NonNull
    public final RoundAngleImageView list2;

    @NonNull
    public final RoundAngleImageView list3;

    @NonNull
    public final RoundAngleImageView list4;

    @NonNull
    public final RoundAngleImageView scrollImage;

    @NonNull
    public final TextView titleName;

    @NonNull
    public final ImageView titleSearch;

    @NonNull
    public final RoundAngleImageView topSinger1;

    @NonNull
    public final LinearLayout topSinger1Bg;

    @NonNull
    public final RoundAngleImageView topSinger2;

    @NonNull
    public final LinearLayout topSinger2Bg;

    @NonNull
    public final RoundAngleImageView video1;

    @NonNull
    public final RoundAngleImageView video2;

    /**
     * Private, so instances come only from bind, after all seventeen lookups have succeeded.
     * Parameter order must match the call at the end of bind.
     */
    private Fg1Binding(@NonNull ScrollView rootView, @NonNull ImageView btnAlbum,
            @NonNull ImageView btnSinger, @NonNull ImageView btnVideo,
            @NonNull RoundAngleImageView list0, @NonNull RoundAngleImageView list1,
            @NonNull RoundAngleImageView list2, @NonNull RoundAngleImageView list3,
            @NonNull RoundAngleImageView list4, @NonNull RoundAngleImageView scrollImage,
            @NonNull TextView titleName, @NonNull ImageView titleSearch,
            @NonNull RoundAngleImageView topSinger1, @NonNull LinearLayout topSinger1Bg,
            @NonNull RoundAngleImageView topSinger2, @NonNull LinearLayout topSinger2Bg,
            @NonNull RoundAngleImageView video1, @NonNull RoundAngleImageView video2) {
        this.rootView = rootView;
        this.btnAlbum = btnAlbum;
        this.btnSinger = btnSinger;
        this.btnVideo = btnVideo;
        this.list0 = list0;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.scrollImage = scrollImage;
        this.titleName = titleName;
        this.titleSearch = titleSearch;
        this.topSinger1 = topSinger1;
        this.topSinger1Bg = topSinger1Bg;
        this.topSinger2 = topSinger2;
        this.topSinger2Bg = topSinger2Bg;
        this.video1 = video1;
        this.video2 = video2;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a parent and stays detached.
     */
    @NonNull
    public static Fg1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Fg1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for the root's layout params. Attachment follows only when
        // attachToParent is true, and then parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fg1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Fg1Binding bind(@NonNull View rootView) {
        int id;
        // Labeled block with one shared failure exit. Each step assigns id before its search, so a
        // break leaves id at the missing view's ID. Because lookups run in this order, a layout
        // missing both btn_singer and video2 reports only btn_singer.
        missingId: {
            id = R.id.btn_album;
            ImageView btnAlbum = ViewBindings.findChildViewById(rootView, id);
            if (btnAlbum == null) {
                break missingId;
            }

            id = R.id.btn_singer;
            ImageView btnSinger = ViewBindings.findChildViewById(rootView, id);
            if (btnSinger == null) {
                break missingId;
            }

            id = R.id.btn_video;
            ImageView btnVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnVideo == null) {
                break missingId;
            }

            // The five list images are checked in index order, list0 through list4. The first one
            // absent stops the search.
            id = R.id.list0;
            RoundAngleImageView list0 = ViewBindings.findChildViewById(rootView, id);
            if (list0 == null) {
                break missingId;
            }

            id = R.id.list1;
            RoundAngleImageView list1 = ViewBindings.findChildViewById(rootView, id);
            if (list1 == null) {
                break missingId;
            }

            id = R.id.list2;
            RoundAngleImageView list2 = ViewBindings.findChildViewById(rootView, id);
            if (list2 == null) {
                break missingId;
            }

            id = R.id.list3;
            RoundAngleImageView list3 = ViewBindings.findChildViewById(rootView, id);
            if (list3 == null) {
                break missingId;
            }

            id = R.id.list4;
            RoundAngleImageView list4 = ViewBindings.findChildViewById(rootView, id);
            if (list4 == null) {
                break missingId;
            }

            // This resource ID is written scrollImage rather than in underscore form, and the
            // lookup must use it exactly as declared.
            id = R.id.scrollImage;
            RoundAngleImageView scrollImage = ViewBindings.findChildViewById(rootView, id);
            if (scrollImage == null) {
                break missingId;
            }

            id = R.id.title_name;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) {
                break missingId;
            }

            id = R.id.title_search;
            ImageView titleSearch = ViewBindings.findChildViewById(rootView, id);
            if (titleSearch == null) {
                break missingId;
            }

            // Each top singer image is looked up before its background container, so a layout
            // missing both top_singer1 and top_singer1_bg reports top_singer1.
            id = R.id.top_singer1;
            RoundAngleImageView topSinger1 = ViewBindings.findChildViewById(rootView, id);
            if (topSinger1 == null) {
                break missingId;
            }

            id = R.id.top_singer1_bg;
            LinearLayout topSinger1Bg = ViewBindings.findChildViewById(rootView, id);
            if (topSinger1Bg == null) {
                break missingId;
            }

            id = R.id.top_singer2;
            RoundAngleImageView topSinger2 = ViewBindings.findChildViewById(rootView, id);
            if (topSinger2 == null) {
                break missingId;
            }

            id = R.id.top_singer2_bg;
            LinearLayout topSinger2Bg = ViewBindings.findChildViewById(rootView, id);
            if (topSinger2Bg == null) {
                break missingId;
            }

            id = R.id.video1;
            RoundAngleImageView video1 = ViewBindings.findChildViewById(rootView, id);
            if (video1 == null) {
                break missingId;
            }

            id = R.id.video2;
            RoundAngleImageView video2 = ViewBindings.findChildViewById(rootView, id);
            if (video2 == null) {
                break missingId;
            }

            // Reached only when every child was found. The root is cast to ScrollView here, so a
            // root of another type passes every ID check and then fails with ClassCastException.
            return new Fg1Binding((ScrollView) rootView, btnAlbum, btnSinger, btnVideo, list0, list1,
                    list2, list3, list4, scrollImage, titleName, titleSearch, topSinger1,
                    topSinger1Bg, topSinger2, topSinger2Bg, video1, video2);
        }
        // For example, a missing video2 view produces a message ending in id/video2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
