/*
 * Base class for song lists that log exposures. The final convert gives each row its exposure data
 * through ExposeLogHelper and then hands the view binding to convertItem in the subclass. Exposure
 * checks run from four places: when a holder attaches to the window, on every scroll, when
 * scrolling stops, and once after the RecyclerView first lays out. Each check calls onViewExposed
 * on the visible holders, and the holder makes sure each binding logs only once.
 */
package com.ezen.ehshig.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;

import java.util.List;

public abstract class BaseSongAdapter extends BaseQuickAdapter<SongModel, BaseMongolViewHolder> {
    /**
     * The source page, passed with every row's exposure data.
     */
    private final PlaySongData pageFrom;
    private final ExposeLogHelper exposeLogHelper = new ExposeLogHelper();
    /**
     * A single listener instance, so onDetachedFromRecyclerView can remove exactly the listener
     * that was added.
     */
    private final RecyclerView.OnScrollListener exposeScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            checkVisibleExpose(recyclerView);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkVisibleExpose(recyclerView);
            }
        }
    };

    public BaseSongAdapter(int layoutResId, @Nullable List<SongModel> data, PlaySongData pageFrom) {
        super(layoutResId, data);
        this.pageFrom = pageFrom;
    }

    @Override
    protected final void convert(BaseMongolViewHolder helper, SongModel item) {
        // The position comes from the holder's adapter binding, not from the data list index.
        int position = helper.getBindingAdapterPosition();
        // This runs before convertItem, so the exposure data and reset flag are in place before
        // the row's views are bound.
        exposeLogHelper.setupExposeLog(helper, item, pageFrom, position);
        convertItem(helper, item);
    }

    /**
     * 子类实现具体的视图绑定
     */
    protected abstract void convertItem(BaseMongolViewHolder helper, SongModel item);

    @Override
    public void onViewAttachedToWindow(@NonNull BaseMongolViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Called on every attach. If the view is not laid out yet, onViewExposed posts a recheck
        // itself.
        holder.onViewExposed();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(exposeScrollListener);
        // 首次加载时检查
        recyclerView.post(() -> checkVisibleExpose(recyclerView));
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // The listener added on attach is removed here. Otherwise it would stay on the
        // RecyclerView after the adapter is replaced.
        recyclerView.removeOnScrollListener(exposeScrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * 检查可见区域的 item 曝光
     */
    private void checkVisibleExpose(RecyclerView recyclerView) {
        // Only children currently attached to the RecyclerView are checked. Holders that have
        // already logged return early inside onViewExposed.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (holder instanceof BaseMongolViewHolder) {
                ((BaseMongolViewHolder) holder).onViewExposed();
            }
        }
    }
}
