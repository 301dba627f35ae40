/*
 * Message list screen. MsgViewModel loads the messages into a LiveData, and its observer copies
 * them into the list the adapter displays. A "mark all read" button asks for confirmation and then
 * calls allRead. When the view model reports an all-read value of 1, a MsgBadgeEvent is posted on
 * EventBus. Each MsgEvent received through EventBus triggers a reload. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.MsgListAdapter;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.model.MsgListModel;
import com.ezen.ehshig.model.MsgModel;
import com.ezen.ehshig.util.MsgBadgeEvent;
import com.ezen.ehshig.util.MsgEvent;
import com.ezen.ehshig.viewmodel.MsgViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgListActivity extends BaseActivity{
    private RecyclerView listView;
    /**
     * The same list instance is handed to the adapter. It is only ever cleared and refilled, never
     * replaced, so the adapter always sees the current contents.
     */
    private final List<MsgModel> msgModels = new ArrayList<MsgModel>();
    private BaseQuickAdapter homeAdapter;
    private MsgViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        // viewModel must already have been created by listingViewModel. The loaded result arrives
        // through the observer on getMsgListData.
        viewModel.update();
        // Registration is what lets Event(MsgEvent) be delivered. It is undone in onDestroy.
        EventBus.getDefault().register(this);


    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.msg_list_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);
        homeAdapter = new MsgListAdapter(R.layout.msg_list_item,msgModels,this);
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);
        // Only clicks on child views inside an item trigger this. The adapter position is passed
        // on, and the view model resolves it to a message.
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                viewModel.gotoResume(position);
            }
        });

        findViewById(R.id.msg_list_all_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RxDialogSure rxDialogSure = new RxDialogSure(MsgListActivity.this);
                rxDialogSure.setTitle(getString(R.string.msg_all_read));
                rxDialogSure.show();
                // The dialog emits a Boolean choice. Only true marks everything read, and false or
                // any error does nothing.
                rxDialogSure.getObservable().subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addDisposable so the base activity can
                        // keep track of it.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean){
                            viewModel.allRead();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }
        });

    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(MsgViewModel.class);
        viewModel.getMsgListData().observe(this, new androidx.lifecycle.Observer<MsgListModel>() {
            @Override
            public void onChanged(MsgListModel msgListModel) {

                // A null result is ignored, so the list keeps what it last showed.
                if(msgListModel == null){
                    return;
                }
                // Clearing and refilling keeps the adapter's list reference valid.
                // notifyDataSetChanged then redraws every row.
                msgModels.clear();
                msgModels.addAll(msgListModel.getList());
                homeAdapter.notifyDataSetChanged();

            }
        });
        viewModel.getIsAllReadData().observe(this, new androidx.lifecycle.Observer<Integer>() {
            @Override
            public void onChanged(Integer isAllRead) {

                // Only the value 1 counts as success. null, 0 or any other value leaves the badge
                // untouched.
                if(isAllRead==null || isAllRead!=1){
                    return;
                }
                // Lets other EventBus subscribers refresh the unread badge.
                EventBus.getDefault().post(new MsgBadgeEvent());

            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, whatever thread posted it, so the
     * reload starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MsgEvent msgEvent){
        viewModel.update();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first, so unregistering only happens for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
