/*
 * Binds the upload menu screen: a LinearLayout root with cloud and song cards, an add-song label,
 * a song-name label, an edit control, a next button and a back image. Both inflate overloads read
 * R.layout.activity_duuchin_upload_menu and pass the root to bind. bind resolves the seven
 * children alphabetically by id and either returns a holder with every field set or throws, naming
 * the first missing id. The private constructor means instances only come from bind.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class ActivityDuuchinUploadMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addSongLabel;

    @NonNull
    public final LinearLayout cloudCard;

    @NonNull
    public final TextView editBtn;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final LinearLayout songCard;

    @NonNull
    public final TextView songNameLabel;

    @NonNull
    public final ImageView titleBack;

    /**
     * Parameter order mirrors bind's lookups, from add_song_label to title_back. All seven are
     * non-null by the time bind calls this.
     */
    private ActivityDuuchinUploadMenuBinding(@NonNull LinearLayout rootView,
            @NonNull TextView addSongLabel, @NonNull LinearLayout cloudCard, @NonNull TextView editBtn,
            @NonNull Button nextBtn, @NonNull LinearLayout songCard, @NonNull TextView songNameLabel,
            @NonNull ImageView titleBack) {
        this.rootView = rootView;
        this.addSongLabel = addSongLabel;
        this.cloudCard = cloudCard;
        this.editBtn = editBtn;
        this.nextBtn = nextBtn;
        this.songCard = songCard;
        this.songNameLabel = songNameLabel;
        this.titleBack = titleBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDuuchinUploadMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDuuchinUploadMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps the returned view as the layout's own root, so bind
        // searches the right tree. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_duuchin_upload_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDuuchinUploadMenuBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each search, so a break leaves it naming the view that was not
        // found. If cloud_card is absent, id is R.id.cloud_card and the later lookups never run.
        missingId: {
            id = R.id.add_song_label;
            TextView addSongLabel = ViewBindings.findChildViewById(rootView, id);
            if (addSongLabel == null) {
                break missingId;
            }

            id = R.id.cloud_card;
            LinearLayout cloudCard = ViewBindings.findChildViewById(rootView, id);
            if (cloudCard == null) {
                break missingId;
            }

            id = R.id.edit_btn;
            TextView editBtn = ViewBindings.findChildViewById(rootView, id);
            if (editBtn == null) {
                break missingId;
            }

            id = R.id.next_btn;
            Button nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.song_card;
            LinearLayout songCard = ViewBindings.findChildViewById(rootView, id);
            if (songCard == null) {
                break missingId;
            }

            id = R.id.song_name_label;
            TextView songNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (songNameLabel == null) {
                break missingId;
            }

            id = R.id.title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed. The cast throws ClassCastException
            // when the given root is not a LinearLayout.
            return new ActivityDuuchinUploadMenuBinding((LinearLayout) rootView, addSongLabel, cloudCard,
                    editBtn, nextBtn, songCard, songNameLabel, titleBack);
        }
        // getResourceName turns the failing id into a name of the form package:id/entry, such as
        // one ending in id/cloud_card. That name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
