/*
 * Shows a HomeListNewModel as a horizontally scrolling list with a section-title header and a
 * "more" footer, and forwards taps to an IOnClickHomeView. The constructor builds the
 * RecyclerView, adapter, header and footer once. setDate refills the shared list the adapter was
 * built on and then notifies it. addTitle and addMore either set the header and footer text or
 * remove those views, and nothing here adds them back after removal.
 */
package com.ezen.ehshig.view.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.HomeShortAdapter;
import com.ezen.ehshig.model.home.HomeDataModel;
import com.ezen.ehshig.model.home.HomeListNewModel;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.PageMor;

import java.util.ArrayList;
import java.util.List;

public class HomeShortView implements IHomeNewView {

    private RecyclerView listView;
    private Activity activity;
    private BaseQuickAdapter homeAdapter;
    private View convertView;
    private IOnClickHomeView onClickHomeView;
    /**
     * The adapter is given this same list instance, so it must be changed in place and never
     * reassigned.
     */
    private List<HomeDataModel> list = new ArrayList<>();
    private PageMor titleText;
    private PageMor moreText;
    private HomeDataModel moreData;

    public HomeShortView(Activity mActivity) {
        LayoutInflater mInflater = mActivity.getLayoutInflater();
        this.convertView = mInflater.inflate(R.layout.home_more_short, null);
        listView =convertView.findViewById(R.id.home_short_list_view);
        LinearLayoutManager gLayoutManager = new LinearLayoutManager(mActivity);
        gLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(gLayoutManager);
        homeAdapter = new HomeShortAdapter(list, mActivity);
        listView.setAdapter(homeAdapter);
        View titleView = mInflater.inflate(R.layout.home_new_section,null);
        homeAdapter.setHeaderView(titleView,0,0);
        titleText = titleView.findViewById(R.id.home_new_section_txt);
        View moreView = mInflater.inflate(R.layout.home_new_border,null);
        homeAdapter.setFooterView(moreView,0,0);
        // Looked up inside moreView, so this is the footer's text view even though the header uses
        // the same id.
        moreText = moreView.findViewById(R.id.home_new_section_txt);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Footer taps are ignored until addMore has stored a model and a listener has been
                // set.
                if (moreData!=null&&onClickHomeView!=null){
                    onClickHomeView.onClick(moreData.getDataModel());
                }
            }
        });
        // Stops this list from dispatching nested scroll events to an enclosing scrolling parent.
        listView.setNestedScrollingEnabled(false);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onClickHomeView != null) {
                    // Reports the DataModel of the list entry at the position the adapter passes
                    // for the clicked child view.
                    onClickHomeView.onClick(list.get(position).getDataModel());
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

        // Clearing and refilling keeps the adapter's list reference valid; a second call replaces
        // the entries rather than appending.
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
        // An empty title removes the header entirely instead of showing blank text.
        if (StringUtils.isEmpty(title)){
            homeAdapter.removeAllHeaderView();
        }else {
            titleText.setText(title);
        }
    }

    @Override
    public void addMore(HomeDataModel dataModel) {
        // A null model or empty text removes the footer; otherwise the model is kept for the
        // footer's click handler.
        if (dataModel==null||StringUtils.isEmpty(dataModel.getText())){
            homeAdapter.removeAllFooterView();
        }else {
            moreData = dataModel;
            moreText.setText(dataModel.getText());
        }
    }
}
