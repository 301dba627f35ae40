/*
 * Shows a horizontal list of report options from ReportViewModel and files a report against the
 * guest id passed in the intent extras. Tapping an option's child sends that view's tag as the
 * report value, and the screen closes when the view model signals completion.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.ReportAdapter;
import com.ezen.ehshig.model.ReportListModel;
import com.ezen.ehshig.model.ReportModel;
import com.ezen.ehshig.viewmodel.ReportViewModel;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

    private final List<ReportModel> list = new ArrayList<>();
    private RecyclerView listView;
    private BaseQuickAdapter homeAdapter;
    private ReportViewModel viewModel;
    /**
     * Read from the "guestid" extra in onCreate and sent with each report.
     */
    private String guestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Like the other steps here, this needs viewModel to have been created by listingViewModel
        // already.
        viewModel.update();
        Bundle bundle  = getIntent().getExtras();
        guestId = (String) bundle.getSerializable("guestid");
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.report_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);
    }


    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(ReportViewModel.class);
        viewModel.getListLiveData().observe(this, new Observer<ReportListModel>() {
            @Override
            public void onChanged(ReportListModel reportListModel) {
                // Cleared and refilled in place because the adapter holds this same list instance.
                ReportActivity.this.list.clear();
                ReportActivity.this.list.addAll(reportListModel.getList());
                homeAdapter.notifyDataSetChanged();
            }
        });

        // The adapter is created after the list observer is registered; the observer's notify call
        // needs homeAdapter to exist by the time a value is delivered.
        homeAdapter = new ReportAdapter(R.layout.report_item, list, this);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each child tap sends the view's tag as a string, so every clickable child needs
                // a tag.
                viewModel.addReport(ReportActivity.this, guestId,view.getTag().toString());
            }
        });
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);

        viewModel.getCompleteLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Any completion value closes the screen; no result is set here.
                ReportActivity.this.finish();
            }
        });
    }

}
