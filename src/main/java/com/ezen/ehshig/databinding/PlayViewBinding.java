/*
 * Gives typed access to the views of the play_view layout, whose root is a FrameLayout. Both
 * inflate overloads end in bind, which can also be called directly on a view that is already
 * inflated. bind looks up the required children by id in a fixed order and builds the binding only
 * when every one is found; otherwise it throws a NullPointerException that names the first missing
 * id. All fields are final and set once, so a binding always points at one view tree.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class PlayViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same object here and in playView.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not searched for: bind casts the root itself into this field.
     */
    @NonNull
    public final FrameLayout playView;

    @NonNull
    public final ImageView playViewBg;

    @NonNull
    public final Button playViewLastBtn;

    @NonNull
    public final Button playViewList;

    @NonNull
    public final Button playViewNextBtn;

    @NonNull
    public final Button playViewPause;

    @NonNull
    public final Button playViewPlay;

    @NonNull
    public final Button playViewPlayLike;

    @NonNull
    public final ImageView playViewSinger;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private PlayViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playView,
        @NonNull ImageView playViewBg, @NonNull Button playViewLastBtn,
        @NonNull Button playViewList, @NonNull Button playViewNextBtn,
        @NonNull Button playViewPause, @NonNull Button playViewPlay,
        @NonNull Button playViewPlayLike, @NonNull ImageView playViewSinger) {
        this.rootView = rootView;
        this.playView = playView;
        this.playViewBg = playViewBg;
        this.playViewLastBtn = playViewLastBtn;
        this.playViewList = playViewList;
        this.playViewNextBtn = playViewNextBtn;
        this.playViewPause = playViewPause;
        this.playViewPlay = playViewPlay;
        this.playViewPlayLike = playViewPlayLike;
        this.playViewSinger = playViewSinger;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false leaves the new root detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, because LayoutInflater returns the parent rather than
        // the new view when it attaches, and bind needs the new root; passing the parent still
        // gives the root matching layout params.
        View root = inflater.inflate(R.layout.play_view, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayViewBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        FrameLayout playView = (FrameLayout) rootView;

        int id;
        // Example: if play_view_pause is absent, the first four lookups pass, id is left as
        // R.id.play_view_pause, and the message below names that resource.
        missingId: {
            id = R.id.play_view_bg;
            // The lookup searches beneath rootView, not rootView itself, and yields null when no
            // match exists.
            ImageView playViewBg = ViewBindings.findChildViewById(rootView, id);
            if (playViewBg == null) {
                break missingId;
            }

            id = R.id.play_view_last_btn;
            Button playViewLastBtn = ViewBindings.findChildViewById(rootView, id);
            if (playViewLastBtn == null) {
                break missingId;
            }

            id = R.id.play_view_list;
            Button playViewList = ViewBindings.findChildViewById(rootView, id);
            if (playViewList == null) {
                break missingId;
            }

            id = R.id.play_view_next_btn;
            Button playViewNextBtn = ViewBindings.findChildViewById(rootView, id);
            if (playViewNextBtn == null) {
                break missingId;
            }

            id = R.id.play_view_pause;
            Button playViewPause = ViewBindings.findChildViewById(rootView, id);
            if (playViewPause == null) {
                break missingId;
            }

            id = R.id.play_view_play;
            Button playViewPlay = ViewBindings.findChildViewById(rootView, id);
            if (playViewPlay == null) {
                break missingId;
            }

            id = R.id.play_view_play_like;
            Button playViewPlayLike = ViewBindings.findChildViewById(rootView, id);
            if (playViewPlayLike == null) {
                break missingId;
            }

            id = R.id.play_view_singer;
            ImageView playViewSinger = ViewBindings.findChildViewById(rootView, id);
            if (playViewSinger == null) {
                break missingId;
            }

            return new PlayViewBinding((FrameLayout) rootView, playView, playViewBg, playViewLastBtn,
                    playViewList, playViewNextBtn, playViewPause, playViewPlay, playViewPlayLike,
                    playViewSinger);
        }
        // Reached only through a break, so id is always the first id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
