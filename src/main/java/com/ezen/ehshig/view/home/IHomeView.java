/*
 * Contract for home tiles fed by a single HomeListModel: supply the root view, bind data, and
 * register a tap listener.
 */
package com.ezen.ehshig.view.home;

import android.view.View;

import com.ezen.ehshig.model.HomeListModel;

public interface IHomeView {
    View getConvertView();
    void setDate(HomeListModel homeListModel);
    void setOnClickHomeView(IOnClickHomeView onClickHomeView);
}
