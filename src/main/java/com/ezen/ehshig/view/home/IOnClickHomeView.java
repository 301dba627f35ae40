/*
 * Callback the home views use to report a tapped item's DataModel; onClickList also passes a list
 * alongside the chosen item.
 */
package com.ezen.ehshig.view.home;

import com.ezen.ehshig.model.DataModel;

import java.util.List;

public interface IOnClickHomeView {
    void onClick(DataModel data);
    void onClickList(List<DataModel> datas, DataModel data);
}
