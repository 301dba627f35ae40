/*
 * Inflates the downloading_head_view layout once, at construction, with no parent; getConvertView
 * hands that same view to whoever attaches it.
 */
package com.ezen.ehshig.view;

import android.app.Activity;
import android.view.View;

import com.ezen.ehshig.R;

public class DownloadingHeadView {
    private final View convertView;

    public View getConvertView() {
        return convertView;
    }

    public DownloadingHeadView(Activity activity) {
        convertView = activity.getLayoutInflater().inflate(R.layout.downloading_head_view, null);
    }

}
