/*
 * Lists messages horizontally and lets the user mark all of them read. After the view is created
 * it builds the adapter over msgModels and attaches the view model's message list. It then
 * requests a load and registers for MsgEvent, and each such event reloads the list. When the host
 * activity reports a tab click, it shows a confirm dialog and calls allRead only on a true answer.
 * Subscriptions collected with addDisposable and the event bus registration are both released in
 * onDestroyView.
 */
package com.ezen.ehshig.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.NotificationActivity;
import com.ezen.ehshig.adapter.MsgListAdapter;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.model.MsgListModel;
import com.ezen.ehshig.model.MsgModel;
import com.ezen.ehshig.util.MsgEvent;
import com.ezen.ehshig.viewmodel.MsgViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class MsgListFragment extends BaseFragment implements NotificationActivity.TabClickListener {

    public MsgListFragment() {
    }

    private final List<MsgModel> msgModels = new ArrayList<>();
    private BaseQuickAdapter homeAdapter;
    private MsgViewModel viewModel;
    private RecyclerView listView;
    private View rootView;
    private CompositeDisposable compositeDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_msg_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because the view model's observer refills msgModels and
        // notifies homeAdapter, which initViews creates.
        initViews();
        listingViewModel();
        viewModel.update();
        // Registration happens once per view and onDestroyView unregisters, so a recreated view
        // registers again without a duplicate.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        // rootView is set in onCreateView, so this relies on the view already being inflated.
        listView = rootView.findViewById(R.id.msg_list_list_view);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        listView.setLayoutManager(manager);
        homeAdapter = new MsgListAdapter(R.layout.msg_list_item, msgModels, requireContext());
        homeAdapter.openLoadAnimation(1);
        listView.setAdapter(homeAdapter);

        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                // Any child click in an item forwards only its position to the view model.
                viewModel.gotoResume(position);
            }
        });
    }

    private void listingViewModel() {
        viewModel = new ViewModelProvider(this).get(MsgViewModel.class);

        viewModel.getMsgListData().observe(getViewLifecycleOwner(), new Observer<MsgListModel>() {
            @Override
            public void onChanged(MsgListModel msgListModel) {
                // A null value leaves the current list on screen unchanged.
                if (msgListModel == null) {
                    return;
                }
                // Refilled in place because the adapter holds this same list instance.
                msgModels.clear();
                msgModels.addAll(msgListModel.getList());
                homeAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * Delivered on the main thread, so the reload starts from the UI thread whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MsgEvent textEvent) {
        viewModel.update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check guards unregister for a fragment that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // After disposing, the field is set to null so that addDisposable builds a fresh container
        // if a later subscription arrives.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

    /**
     * Creates the container lazily and returns the same disposable, so callers can keep using it.
     */
    public Disposable addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);

        return disposable;
    }

    @Override
    public void onTabClick(int pos) {
        RxDialogSure sureDialog = new RxDialogSure(requireContext());
        sureDialog.setTitle(requireContext().getString(R.string.msg_all_read));
        sureDialog.show();
        // The subscription is added through onSubscribe so that destroying the view disposes it. A
        // true value triggers allRead; false, errors and completion are ignored.
        sureDialog.getObservable()
                .subscribe(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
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



}
