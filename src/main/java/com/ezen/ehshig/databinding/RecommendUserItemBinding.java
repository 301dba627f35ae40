/*
 * Gives typed access to the views of the recommend_user_item layout, whose root is a
 * RelativeLayout. The inflate overloads pass the new root to bind. bind casts the root into
 * recommendUserItemBg, then requires a RoundImageView and a PageMor below it. It throws a
 * NullPointerException naming the first id it cannot find.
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
import com.ezen.ehshig.view.RoundImageView;

public final class RecommendUserItemBinding implements ViewBinding {
    /**
     * The same object as recommendUserItemBg.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Comes from the root cast in bind, which happens before the lookups, so a root of another
     * type fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout recommendUserItemBg;

    @NonNull
    public final RoundImageView recommendUserItemImg;

    @NonNull
    public final PageMor recommendUserItemTxt;

    private RecommendUserItemBinding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout recommendUserItemBg,
        @NonNull RoundImageView recommendUserItemImg,
        @NonNull PageMor recommendUserItemTxt) {
        this.rootView = rootView;
        this.recommendUserItemBg = recommendUserItemBg;
        this.recommendUserItemImg = recommendUserItemImg;
        this.recommendUserItemTxt = recommendUserItemTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the new view is returned for binding instead of the parent.
        View root = inflater.inflate(R.layout.recommend_user_item, parent, false);
        // Needs a non-null parent here, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendUserItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        RelativeLayout recommendUserItemBg = (RelativeLayout) rootView;

        int id;
        // Example: if the image is present but recommend_user_item_txt is not, id ends as
        // R.id.recommend_user_item_txt.
        missingId: {
            id = R.id.recommend_user_item_img;
            // The search covers descendants of the root only, and yields null when no view
            // matches.
            RoundImageView recommendUserItemImg = ViewBindings.findChildViewById(rootView, id);
            if (recommendUserItemImg == null) {
                break missingId;
            }

            id = R.id.recommend_user_item_txt;
            PageMor recommendUserItemTxt = ViewBindings.findChildViewById(rootView, id);
            if (recommendUserItemTxt == null) {
                break missingId;
            }

            return new RecommendUserItemBinding((RelativeLayout) rootView, recommendUserItemBg,
                    recommendUserItemImg, recommendUserItemTxt);
        }
        // Reached only on a failed lookup, so id is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
