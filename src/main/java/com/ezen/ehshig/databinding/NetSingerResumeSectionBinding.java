/*
 * Binds the net_singer_resume_section layout, which has a RelativeLayout root, to its single
 * LinearLayout child. Either inflate overload creates the layout and passes the root to bind. bind
 * finds the child by id and throws a NullPointerException naming that id when it is absent. The
 * root must be a RelativeLayout, or the cast in bind throws ClassCastException.
 */
package com.ezen.ehshig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezen.ehshig.R;

public final class NetSingerResumeSectionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout singerResumeSectionLayout;

    private NetSingerResumeSectionBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout singerResumeSectionLayout) {
        this.rootView = rootView;
        this.singerResumeSectionLayout = singerResumeSectionLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NetSingerResumeSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetSingerResumeSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. The root joins the parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.net_singer_resume_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetSingerResumeSectionBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the error path can only ever report singer_resume_section_layout.
        missingId: {
            id = R.id.singer_resume_section_layout;
            LinearLayout singerResumeSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (singerResumeSectionLayout == null) {
                break missingId;
            }

            // The cast happens after the child check, so a missing child is reported before a
            // wrong root type would be.
            return new NetSingerResumeSectionBinding((RelativeLayout) rootView,
                    singerResumeSectionLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
