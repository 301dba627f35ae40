/*
 * Provides a home-screen slot whose content comes from outside. The layout is inflated once, and
 * callers append ad views into its inner LinearLayout through addAdView. The data and click hooks
 * required by IHomeView do nothing.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.HomeListModel;

public class HomeAdView implements IHomeView {
    private View convertView;
    private Activity activity;
    private LinearLayout linearLayout;

    public HomeAdView(Activity activity) {
        this.activity = activity;
        convertView = activity.getLayoutInflater().inflate(R.layout.home_ad_view, null);
        linearLayout = convertView.findViewById(R.id.home_ad_view);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void setDate(HomeListModel homeListModel) {
    }

    @Override
    public void setOnClickHomeView(IOnClickHomeView onClickHomeView) {
    }

    /**
     * Each call appends after the views already added, and this class never removes any of them.
     */
    public void addAdView(View view) {
        linearLayout.addView(view);
    }
}
