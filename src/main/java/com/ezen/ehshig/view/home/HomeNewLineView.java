/*
 * Supplies a static divider in the IHomeNewView list by inflating the same line layout the older
 * line view uses. Every data, title, more and click hook ignores its argument, and the view keeps
 * no reference to the activity.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.View;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.home.HomeDataModel;
import com.ezen.ehshig.model.home.HomeListNewModel;

public class HomeNewLineView implements IHomeNewView {
    private View convertView;

    public HomeNewLineView(Activity activity) {
        convertView = activity.getLayoutInflater().inflate(R.layout.home_line_view, null);
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void setDate(HomeListNewModel homeListNewModel) {
    }

    @Override
    public void setOnClickHomeView(IOnClickHomeView onClickHomeView) {
    }

    @Override
    public void addTitle(String title) {

    }

    @Override
    public void addMore(HomeDataModel dataModel) {

    }
}
