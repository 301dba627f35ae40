/*
 * Supplies a fixed footer block for the home list. The layout is inflated once in the constructor
 * and returned unchanged, and data binding and click registration are no-ops.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.View;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.HomeListModel;

public class HomeBottomView implements IHomeView {
    private View convertView;
    private Activity activity;

    public HomeBottomView(Activity activity) {
        this.activity = activity;
        convertView = activity.getLayoutInflater().inflate(R.layout.home_bottom_view, null);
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
