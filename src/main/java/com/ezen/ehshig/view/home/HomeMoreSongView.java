/*
 * Renders a horizontal, scrollable row of songs backed by HomeMoreSongAdapter, with an optional
 * section title above the items and an optional "more" link after them. setDate replaces the
 * contents of the list the adapter was built over, and addTitle and addMore fill in or drop the
 * header and footer. A tap on an item's child view passes the whole row plus the chosen item to
 * IOnClickHomeView. A footer tap passes the more-entry's data model.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.HomeMoreSongAdapter;
import com.ezen.ehshig.model.home.HomeDataModel;
import com.ezen.ehshig.model.home.HomeListNewModel;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.PageMor;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreSongView implements IHomeNewView {
    private View convertView;
    private Activity activity;
    private HomeMoreSongAdapter homeAdapter;
    /**
     * The adapter is built over this exact instance, so the list must be changed in place, never
     * reassigned.
     */
    private List<HomeDataModel> list = new ArrayList<>();
    private IOnClickHomeView onClickHomeView;
    private PageMor titleText;
    private PageMor moreText;
    /**
     * Null until addMore receives an entry with text; footer taps are ignored while it is null.
     */
    private HomeDataModel moreData;
    private RecyclerView listView;

    public HomeMoreSongView(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        convertView = inflater.inflate(R.layout.home_more_song_view, null);
        listView = convertView.findViewById(R.id.home_more_song_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        homeAdapter = new HomeMoreSongAdapter(R.layout.home_more_song_item, list, activity);
        listView.setAdapter(homeAdapter);

        View viewTitle = inflater.inflate(R.layout.home_new_section, null);
        // The header and footer are added up front, and addTitle or addMore removes them later if
        // given empty text.
        homeAdapter.setHeaderView(viewTitle, 0, 0);
        titleText = viewTitle.findViewById(R.id.home_new_section_txt);

        listView.setNestedScrollingEnabled(false);

        View viewBorder = inflater.inflate(R.layout.home_new_border, null);
        homeAdapter.setFooterView(viewBorder, 0, 0);
        moreText = viewBorder.findViewById(R.id.home_new_section_txt);
        viewBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreData != null && onClickHomeView != null) {
                    onClickHomeView.onClick(moreData.getDataModel());
                }
            }
        });

        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onClickHomeView != null) {
                    // The listener gets the full current row, converted by
                    // HomeDataModel.changeDataList, together with the tapped item's data model, so
                    // it sees the item in the context of its whole row.
                    onClickHomeView.onClickList(HomeDataModel.changeDataList(list), list.get(position).getDataModel());
                }
            }
        });
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void setDate(HomeListNewModel homeListNewModel) {
        // Clearing before adding replaces the items instead of appending to them;
        // notifyDataSetChanged then redraws the row.
        list.clear();
        list.addAll(homeListNewModel.getData());
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnClickHomeView(IOnClickHomeView onClickHomeView) {
        this.onClickHomeView = onClickHomeView;
    }

    @Override
    public void addTitle(String title) {
        // A null or empty title removes the header row instead of showing a blank title.
        if (StringUtils.isEmpty(title)) {
            homeAdapter.removeAllHeaderView();
            return;
        }
        titleText.setText(title);
    }

    @Override
    public void addMore(HomeDataModel dataModel) {
        // A missing entry or an empty label removes the footer so that no empty link shows.
        // Otherwise the entry is kept for the footer tap.
        if (dataModel == null || StringUtils.isEmpty(dataModel.getText())) {
            homeAdapter.removeAllFooterView();
            return;
        }
        moreData = dataModel;
        moreText.setText(dataModel.getText());
    }
}
