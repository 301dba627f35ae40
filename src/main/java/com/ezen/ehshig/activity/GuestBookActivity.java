/*
 * Shows a song's guest book as a horizontal RecyclerView of mixed rows: a song head row, then an
 * excellent section and a normal section, or a single empty-state line. The song id and SongModel
 * come from the launching Intent and go to GuestBookViewModel. That view model's LiveData streams
 * drive every redraw through update, which rebuilds the guestMultipleItems list the adapter reads
 * from. Clicks and long clicks on row children are routed to the view model by view id, with each
 * row's data carried in the clicked view's tag. Scrolling to the right end asks for the next page.
 */
package com.ezen.ehshig.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.base.util.ListItemDecoration;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.GuestListAdapter;
import com.ezen.ehshig.dialog.ListDialog;
import com.ezen.ehshig.model.GuestBookLikeModel;
import com.ezen.ehshig.model.GuestBookListModel;
import com.ezen.ehshig.model.GuestBookModel;
import com.ezen.ehshig.model.GuestMultipleItem;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.CommonUtilKt;
import com.ezen.ehshig.viewmodel.GuestBookViewModel;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class GuestBookActivity extends BaseActivity {

    private RecyclerView listView;
    private GuestListAdapter guestListAdapter;
    /**
     * Owned here and handed to the adapter by reference, so update clears and refills this same
     * list and then notifies, instead of giving the adapter a new list.
     */
    private final List<GuestMultipleItem> guestMultipleItems = new ArrayList<>();
    private SwipeRefreshLayout swipeRefresh;

    private String songId;
    private SongModel songModel;

    private GuestBookViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_book);

        //Intent
        Bundle bundle = getIntent().getExtras();
        songId = bundle.getString("songid");
        // API 33 added the typed getSerializable overload; older releases only have the untyped
        // one, which needs the cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            songModel = bundle.getSerializable("songModel", SongModel.class);
        } else {
            songModel = (SongModel) bundle.getSerializable("songModel");
        }
        // viewModel is assigned only in listingViewModel, so that must have run before this line;
        // the SongModel is set on the view model before update is called.
        viewModel.songModel = songModel;
        viewModel.update(this, songId);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.guest_book_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // With a horizontal layout the end of the list is its right edge, which is what the scroll
        // listener tests with canScrollHorizontally(1).
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.addItemDecoration(new ListItemDecoration(this, CommonUtilKt.getDp(10), 0));
        guestListAdapter = new GuestListAdapter(guestMultipleItems);
        guestListAdapter.loadMoreComplete();
        listView.setAdapter(guestListAdapter);
        //event
        guestListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                // Each clickable child carries its payload in its tag: a String guest book id for
                // like and open, a String user id for the avatar background, and the whole
                // GuestBookModel for the text background. The casts below depend on the adapter
                // setting those tag types.
                int id = view.getId();
                if(id == R.id.guest_book_text_like) {
                    // The like button's selected state marks an existing like, so a selected
                    // button removes it and an unselected one adds it. The position goes along so
                    // the result can come back through the like LiveData for that one row.
                    if(!view.findViewById(R.id.guest_book_like_btn).isSelected()) {
                        String gid = (String) view.getTag();
                        viewModel.addLike(GuestBookActivity.this, gid, position);
                    } else {
                        String gid = (String) view.getTag();
                        viewModel.removeLike(GuestBookActivity.this, gid, position);
                    }
                } else if(id == R.id.guest_book_text_open) {
                    String gid = (String) view.getTag();
                    viewModel.openAndContracts(gid);
                } else if (id == R.id.guest_book_text_img_bg) {
                    String uid = (String) view.getTag();
                    viewModel.gotoUser(GuestBookActivity.this, uid);
                } else if (id == R.id.guest_book_text_bg) {
                    GuestBookModel guestBookModel = (GuestBookModel) view.getTag();
                    // A null tag skips the call; the add button passes null itself to the same
                    // leaveMessage method.
                    if(guestBookModel != null) {
                        viewModel.leaveMessage(GuestBookActivity.this, songId, guestBookModel);
                    }
                }
            }
        });
        guestListAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                // Tag-less children do nothing. A shown menu consumes the long click, so no click
                // follows it.
                if(view.getTag() != null) {
                    // Here the tag must be a GuestBookModel, not a String id, for the cast to
                    // pass.
                    GuestBookModel guestBookModel = (GuestBookModel) view.getTag();
                    String gid = guestBookModel.getId();
                    onClickItem(gid, position);
                    return true;
                }
                return false;
            }
        });
        // The adapter's own user callback ends at the same gotoUser call as the avatar click.
        guestListAdapter.setListener(uid -> {
            viewModel.gotoUser(GuestBookActivity.this, uid);
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollHorizontally(1) stays false while the last item is fully shown, so
                // nextPage is called on every scroll callback at the end, not once per page.
                if(!listView.canScrollHorizontally(1)) {
                    viewModel.nextPage(songId);
                }
            }
        });
        findViewById(R.id.guest_book_add).setOnClickListener(view -> {
            viewModel.leaveMessage(GuestBookActivity.this, songId, null);
        });

        swipeRefresh = findViewById(R.id.guest_book_refresh);
        // The pull gesture is turned off; the layout only shows the spinner, which is toggled from
        // the loading LiveData below.
        swipeRefresh.setEnabled(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void listingViewModel() {
        super.listingViewModel();

        // Scoped to this activity, so the same instance survives configuration changes and is the
        // one onCreate talks to.
        viewModel = new ViewModelProvider(this).get(GuestBookViewModel.class);
        viewModel.getListModels().observe(this, new Observer<GuestBookListModel>() {
            @Override
            public void onChanged(GuestBookListModel guestBookListModel) {
                if(guestBookListModel == null)
                    return;
                // A new list model is a fresh start: isStart true gives long texts text state 1,
                // and the list jumps back to the first row.
                update(guestBookListModel, true);
                listView.scrollToPosition(0);
            }
        });
        viewModel.getLikeLiveData().observe(this, new Observer<GuestBookLikeModel>() {
            @Override
            public void onChanged(GuestBookLikeModel guestBookLikeModel) {
                // Only this position is redrawn, with the like model passed as the payload of
                // notifyItemChanged.
                guestListAdapter.notifyItemChanged(guestBookLikeModel.getPosition(), guestBookLikeModel);
            }
        });
        viewModel.getGuestBookLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Signal codes: 1 redraws the current list and leaves every text state as it is,
                // while 2 redraws it as a fresh start. Null and any other value are ignored, and
                // neither code scrolls the list.
                if(integer != null) {
                    if(integer == 1) {
                        if (viewModel.getListModels().getValue() != null) {
                            update(viewModel.getListModels().getValue(), false);
                        }
                    } else if (integer == 2) {
                        if (viewModel.getListModels().getValue() != null) {
                            update(viewModel.getListModels().getValue(), true);
                        }
                    }
                }
            }
        });
        viewModel.getLoadingModel().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                swipeRefresh.setRefreshing(aBoolean);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void update(GuestBookListModel guestBookListModel, Boolean isStart) {
        guestMultipleItems.clear();

        GuestMultipleItem song = new GuestMultipleItem(GuestMultipleItem.head);
        song.setSong(guestBookListModel.getSong());
        guestMultipleItems.add(song);

        if(guestBookListModel.getExcellent() != null && guestBookListModel.getExcellent().size() > 0) {
            GuestMultipleItem excellentHeader = new GuestMultipleItem(GuestMultipleItem.line);
            excellentHeader.setLineText(getString(R.string.excellent_guest));
            guestMultipleItems.add(excellentHeader);

            for (GuestBookModel guestBookModel : guestBookListModel.getExcellent()) {
                // getText must not be null here; 301 characters qualify and exactly 300 do not.
                if (guestBookModel.getText().length() > 300 && isStart) {
                    if(guestBookModel.getTextState() != 2)
                        guestBookModel.setTextState(1);
                }

                GuestMultipleItem guestMultipleItem = new GuestMultipleItem(GuestMultipleItem.text);
                guestMultipleItem.setGuestBookModel(guestBookModel);
                guestMultipleItems.add(guestMultipleItem);
            }
        }

        if(guestBookListModel.getNormal() != null && guestBookListModel.getNormal().size() > 0) {
            GuestMultipleItem normalHeader = new GuestMultipleItem(GuestMultipleItem.line);
            normalHeader.setLineText(getString(R.string.normal_guest));
            guestMultipleItems.add(normalHeader);

            for (GuestBookModel guestBookModel : guestBookListModel.getNormal()) {
                if (guestBookModel.getText().length() > 300 && isStart) {
                    if(guestBookModel.getTextState() != 2)
                        guestBookModel.setTextState(1);
                }
                GuestMultipleItem guestMultipleItem = new GuestMultipleItem(GuestMultipleItem.text);
                guestMultipleItem.setGuestBookModel(guestBookModel);
                guestMultipleItems.add(guestMultipleItem);
            }
        }

        if((guestBookListModel.getExcellent() == null || guestBookListModel.getExcellent().size() == 0)
                && (guestBookListModel.getNormal() == null || guestBookListModel.getNormal().size() == 0)) {
            GuestMultipleItem emptyHeader = new GuestMultipleItem(GuestMultipleItem.line);
            emptyHeader.setLineText(getString(R.string.empty_guest));
            guestMultipleItems.add(emptyHeader);
        }

        // A full refresh is used because every row may have moved after the rebuild.
        guestListAdapter.notifyDataSetChanged();
    }

    private ListDialog listDialog;

    /**
     * Shows a two-entry action menu for one message. Index 0 is the cope entry in both cases.
     * Index 1 is delete for the user's own message and report for anyone else's. The dialog is
     * created once and then reused. Each call subscribes a new observer to its observable and
     * registers that subscription through addDisposable.
     */
    private void onClickItem(String gid, int position) {
        if(listDialog == null) {
            listDialog  = new ListDialog(this);
            listDialog.setTitleVisible();
        }
        List<String> list = new ArrayList<>();
        if(viewModel.isMyGuestBook(gid)) {
            list.add(getString(R.string.cope));
            list.add(getString(R.string.guest_book_delete));
        } else {
            list.add(getString(R.string.cope));
            list.add(getString(R.string.guest_book_reported));
        }
        listDialog.setList(list);
        listDialog.getObservable().subscribe(new io.reactivex.Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull @NotNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull @NotNull Integer i) {
                if(i == 0) {
                    viewModel.cope(gid);
                } else if(i == 1) {
                    // Ownership is checked again when the choice arrives instead of relying on the
                    // list built above. Delete also needs the song id and row position.
                    if(viewModel.isMyGuestBook(gid)) {
                        viewModel.deleteGuestBook(GuestBookActivity.this, gid, songId, position);
                    } else {
                        viewModel.report(gid);
                    }
                }

            }

            @Override
            public void onError(@NonNull @NotNull Throwable e) {
                // Both an error and completion close the dialog.
                listDialog.cancel();
            }

            @Override
            public void onComplete() {
                listDialog.cancel();
            }
        });
        listDialog.show();
    }
}
