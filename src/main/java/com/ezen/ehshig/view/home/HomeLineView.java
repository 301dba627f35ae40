/*
 * Provides a static separator row for the IHomeView list. The line layout is inflated once, and
 * setDate and setOnClickHomeView ignore their arguments, so the view never changes after
 * construction.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.View;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.HomeListModel;

public class HomeLineView implements IHomeView {
    private View convertView;
    private Activity activity;

    public HomeLineView(Activity activity) {
        this.activity = activity;
        convertView = activity.getLayoutInflater().inflate(R.layout.home_line_view, null);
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
}
