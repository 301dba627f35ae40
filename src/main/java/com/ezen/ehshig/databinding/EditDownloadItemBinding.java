/*
 * Binds the edit_download_item layout. inflate builds the tree and bind resolves it into a holder
 * whose fields never change. The root LinearLayout doubles as editDownloadItemBg, and three
 * children are found by ID. bind checks them in a fixed order, and the first one missing causes a
 * NullPointerException that carries its resource name.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.PageMor;

public final class EditDownloadItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout editDownloadItemBg;

    @NonNull
    public final PageMor editDownloadItemMsg;

    @NonNull
    public final ImageView editDownloadItemSelect;

    @NonNull
    public final PageMor editDownloadItemTxt;

    /**
     * Private, so every instance comes from bind, which has already verified that each argument
     * was found.
     */
    private EditDownloadItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout editDownloadItemBg, @NonNull PageMor editDownloadItemMsg,
            @NonNull ImageView editDownloadItemSelect, @NonNull PageMor editDownloadItemTxt) {
        this.rootView = rootView;
        this.editDownloadItemBg = editDownloadItemBg;
        this.editDownloadItemMsg = editDownloadItemMsg;
        this.editDownloadItemSelect = editDownloadItemSelect;
        this.editDownloadItemTxt = editDownloadItemTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that attachToParent alone controls attachment. parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.edit_download_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditDownloadItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block shares one failure exit among the three lookups. id is assigned before
        // each search, so after a break it holds the missing view's ID.
        missingId: {
            // Cast first, so a root that is not a LinearLayout throws ClassCastException before
            // any lookup. The background field is the root itself.
            LinearLayout editDownloadItemBg = (LinearLayout) rootView;

            id = R.id.edit_download_item_msg;
            PageMor editDownloadItemMsg = ViewBindings.findChildViewById(rootView, id);
            if (editDownloadItemMsg == null) {
                break missingId;
            }

            id = R.id.edit_download_item_select;
            ImageView editDownloadItemSelect = ViewBindings.findChildViewById(rootView, id);
            if (editDownloadItemSelect == null) {
                break missingId;
            }

            id = R.id.edit_download_item_txt;
            PageMor editDownloadItemTxt = ViewBindings.findChildViewById(rootView, id);
            if (editDownloadItemTxt == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded.
            return new EditDownloadItemBinding((LinearLayout) rootView, editDownloadItemBg,
                    editDownloadItemMsg, editDownloadItemSelect, editDownloadItemTxt);
        }
        // For example, if the select icon is absent, the message ends in
        // id/edit_download_item_select.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
