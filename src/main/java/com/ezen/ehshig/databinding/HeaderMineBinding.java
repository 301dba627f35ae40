/*
 * Gives typed access to the views of the header_mine layout. inflate builds the view tree and
 * passes it to bind; callers may also call bind directly on a tree inflated elsewhere. bind looks
 * up each required descendant by ID. It wraps the buy, download, favorite and listen includes in
 * IncludeMineOptionBinding and the like include in HolderMineBinding, then stores them all in
 * final fields. A binding is created only when every lookup succeeds, so each public field is
 * non-null for the binding's whole life. A missing view makes bind throw instead of returning a
 * partial binding.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class HeaderMineBinding implements ViewBinding {
    /**
     * Root of the inflated tree, reached through getRoot; bind casts the given view to
     * LinearLayoutCompat, so the layout's top element must have that type.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView addAlbum;

    @NonNull
    public final FrameLayout albumTitleContainer;

    @NonNull
    public final LinearLayoutCompat albumTitleContent;

    @NonNull
    public final LinearLayoutCompat albumTitleRoot;

    /**
     * The option fields hold nested bindings rather than raw views, so the widgets inside each
     * include are reached through the nested binding's own fields.
     */
    @NonNull
    public final IncludeMineOptionBinding buyOption;

    @NonNull
    public final IncludeMineOptionBinding downloadOption;

    @NonNull
    public final IncludeMineOptionBinding favoriteOption;

    /**
     * The like option reuses the HolderMineBinding row layout, so its fields mirror a holder_mine
     * item.
     */
    @NonNull
    public final HolderMineBinding likeOption;

    @NonNull
    public final IncludeMineOptionBinding listenOption;

    @NonNull
    public final PageMor order;

    /**
     * Private: bind is the only place that creates an instance, which guarantees every argument
     * was found first.
     */
    private HeaderMineBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView addAlbum,
            @NonNull FrameLayout albumTitleContainer, @NonNull LinearLayoutCompat albumTitleContent,
            @NonNull LinearLayoutCompat albumTitleRoot, @NonNull IncludeMineOptionBinding buyOption,
            @NonNull IncludeMineOptionBinding downloadOption,
            @NonNull IncludeMineOptionBinding favoriteOption, @NonNull HolderMineBinding likeOption,
            @NonNull IncludeMineOptionBinding listenOption, @NonNull PageMor order) {
        this.rootView = rootView;
        this.addAlbum = addAlbum;
        this.albumTitleContainer = albumTitleContainer;
        this.albumTitleContent = albumTitleContent;
        this.albumTitleRoot = albumTitleRoot;
        this.buyOption = buyOption;
        this.downloadOption = downloadOption;
        this.favoriteOption = favoriteOption;
        this.likeOption = likeOption;
        this.listenOption = listenOption;
        this.order = order;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; a non-null parent is still passed so it can
        // supply layout params. Attaching is done by the addView below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.header_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderMineBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it names the first view that was
        // not found.
        int id;
        // Every failed lookup breaks out of this block to the throw at its end; only a complete
        // set of views reaches the return.
        missingId: {
            id = R.id.add_album;
            ImageView addAlbum = ViewBindings.findChildViewById(rootView, id);
            if (addAlbum == null) {
                break missingId;
            }

            id = R.id.album_title_container;
            FrameLayout albumTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (albumTitleContainer == null) {
                break missingId;
            }

            id = R.id.album_title_content;
            LinearLayoutCompat albumTitleContent = ViewBindings.findChildViewById(rootView, id);
            if (albumTitleContent == null) {
                break missingId;
            }

            id = R.id.album_title_root;
            LinearLayoutCompat albumTitleRoot = ViewBindings.findChildViewById(rootView, id);
            if (albumTitleRoot == null) {
                break missingId;
            }

            id = R.id.buy_option;
            // The include is found as a plain View and then bound by
            // IncludeMineOptionBinding.bind, whose own checks apply to the include's contents.
            View buyOption = ViewBindings.findChildViewById(rootView, id);
            if (buyOption == null) {
                break missingId;
            }
            IncludeMineOptionBinding binding_buyOption = IncludeMineOptionBinding.bind(buyOption);

            id = R.id.download_option;
            View downloadOption = ViewBindings.findChildViewById(rootView, id);
            if (downloadOption == null) {
                break missingId;
            }
            IncludeMineOptionBinding binding_downloadOption = IncludeMineOptionBinding.bind(downloadOption);

            id = R.id.favorite_option;
            View favoriteOption = ViewBindings.findChildViewById(rootView, id);
            if (favoriteOption == null) {
                break missingId;
            }
            IncludeMineOptionBinding binding_favoriteOption = IncludeMineOptionBinding.bind(favoriteOption);

            id = R.id.like_option;
            View likeOption = ViewBindings.findChildViewById(rootView, id);
            if (likeOption == null) {
                break missingId;
            }
            // If this include lacks any of the eight children HolderMineBinding requires,
            // HolderMineBinding.bind throws its own missing-view error naming that child.
            HolderMineBinding binding_likeOption = HolderMineBinding.bind(likeOption);

            id = R.id.listen_option;
            View listenOption = ViewBindings.findChildViewById(rootView, id);
            if (listenOption == null) {
                break missingId;
            }
            IncludeMineOptionBinding binding_listenOption = IncludeMineOptionBinding.bind(listenOption);

            id = R.id.order;
            PageMor order = ViewBindings.findChildViewById(rootView, id);
            if (order == null) {
                break missingId;
            }

            // The root cast runs only after all lookups succeed, and it throws ClassCastException
            // if the view is not a LinearLayoutCompat.
            return new HeaderMineBinding((LinearLayoutCompat) rootView, addAlbum, albumTitleContainer,
                    albumTitleContent, albumTitleRoot, binding_buyOption, binding_downloadOption,
                    binding_favoriteOption, binding_likeOption, binding_listenOption, order);
        }
        // getResourceName gives the full name, for example com.ezen.ehshig:id/order when the order
        // view is absent, so the message pinpoints the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
