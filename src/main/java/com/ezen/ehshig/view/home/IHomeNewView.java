/*
 * Contract for home sections fed by a HomeListNewModel; beyond IHomeView it adds an optional
 * section title and an optional "more" entry.
 */
package com.ezen.ehshig.view.home;

import android.view.View;

import com.ezen.ehshig.model.home.HomeDataModel;
import com.ezen.ehshig.model.home.HomeListNewModel;

public interface IHomeNewView {
    View getConvertView();

    void setDate(HomeListNewModel homeListNewModel);

    void addMore(HomeDataModel dataModel);

    void addTitle(String title);

    void setOnClickHomeView(IOnClickHomeView onClickHomeView);
}
