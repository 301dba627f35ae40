/*
 * Gives typed access to the views of the recommend_album_item layout, whose root is a
 * RelativeLayout. The inflate overloads hand the new root to bind. bind casts the root into
 * recommendAlbumGridBg and then requires an image child and a text child. A missing child ends in
 * a NullPointerException that names its id.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.RoundAngleImageView;

public final class RecommendAlbumItemBinding implements ViewBinding {
    /**
     * The same object as recommendAlbumGridBg.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Taken from the root by a cast made before any lookup, so a wrong root type fails with
     * ClassCastException first.
     */
    @NonNull
    public final RelativeLayout recommendAlbumGridBg;

    @NonNull
    public final RoundAngleImageView recommendAlbumGridImg;

    @NonNull
    public final PageMor recommendAlbumGridTxt;

    private RecommendAlbumItemBinding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout recommendAlbumGridBg,
        @NonNull RoundAngleImageView recommendAlbumGridImg,
        @NonNull PageMor recommendAlbumGridTxt) {
        this.rootView = rootView;
        this.recommendAlbumGridBg = recommendAlbumGridBg;
        this.recommendAlbumGridImg = recommendAlbumGridImg;
        this.recommendAlbumGridTxt = recommendAlbumGridTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflated view comes back to be bound; the parent, if given, only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.recommend_album_item, parent, false);
        // A true flag needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendAlbumItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        RelativeLayout recommendAlbumGridBg = (RelativeLayout) rootView;

        int id;
        // Example: if recommend_album_grid_img is absent, the block is left at once with id set to
        // R.id.recommend_album_grid_img.
        missingId: {
            id = R.id.recommend_album_grid_img;
            // Cast to RoundAngleImageView on assignment, so a view of another type under this id
            // throws ClassCastException.
            RoundAngleImageView recommendAlbumGridImg = ViewBindings.findChildViewById(rootView, id);
            if (recommendAlbumGridImg == null) {
                break missingId;
            }

            id = R.id.recommend_album_grid_txt;
            PageMor recommendAlbumGridTxt = ViewBindings.findChildViewById(rootView, id);
            if (recommendAlbumGridTxt == null) {
                break missingId;
            }

            return new RecommendAlbumItemBinding((RelativeLayout) rootView, recommendAlbumGridBg,
                    recommendAlbumGridImg, recommendAlbumGridTxt);
        }
        // id is the first id that failed; its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
