/*
 * Binds the draggable play-queue list shown in a dialog and logs which rows become visible. Each
 * bind registers the row with ExposeLogHelper, using the current PlaySongData as its source.
 * Visibility is then reported through the holder's onViewExposed from three places: when a row
 * attaches to the window, on every scroll and scroll-idle event, and once after the first layout.
 * The scroll listener is added in onAttachedToRecyclerView and removed in
 * onDetachedFromRecyclerView, so it stays registered only while the adapter is attached.
 */
package com.ezen.ehshig.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.ColorUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PlayListDialogAdapter extends BaseItemDraggableAdapter<SongModel, BaseMongolViewHolder> {

    private final Context context;
    private final ExposeLogHelper exposeLogHelper = new ExposeLogHelper();
    /**
     * Starts as an empty PlaySongData so binding works before setPlaySongData is called.
     */
    private PlaySongData pageFrom = new PlaySongData();


    public PlayListDialogAdapter(int layoutResId, List<SongModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setPlaySongData(PlaySongData pageFrom) {
        // A null argument is replaced with an empty PlaySongData, so convert never passes null to
        // the expose helper.
        this.pageFrom = pageFrom == null ? new PlaySongData() : pageFrom;
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, SongModel item) {

        // Runs before the view setup on every bind, so a recycled holder is linked to its new song
        // and position before any exposure check.
        exposeLogHelper.setupExposeLog(helper, item, pageFrom, helper.getBindingAdapterPosition(), true);

        helper.setText(R.id.playing_list_item_txt, item.getName()).setText(R.id.playing_list_item_msg, item.getSn())
                .addOnClickListener(R.id.playing_list_item_bg)
                .addOnClickListener(R.id.playing_list_item_delete);

        // The playing song is shown in blue with its delete button and drag handle hidden. Every
        // other row gets white and hint colours with both controls visible. Both branches set all
        // four values because holders are recycled.
        if (item.getPlaying()) {
            helper.setTextColor(R.id.playing_list_item_txt, ColorUtil.getResourcesColor(R.color.colorBlueTitle, context));
            helper.setTextColor(R.id.playing_list_item_msg, ColorUtil.getResourcesColor(R.color.colorBlueTitle, context));
            helper.getView(R.id.playing_list_item_delete).setVisibility(View.GONE);
            helper.getView(R.id.playing_list_item_sort).setVisibility(View.GONE);
        } else {
            helper.setTextColor(R.id.playing_list_item_txt, ColorUtil.getResourcesColor(R.color.white, context));
            helper.setTextColor(R.id.playing_list_item_msg, ColorUtil.getResourcesColor(R.color.textHint, context));
            helper.getView(R.id.playing_list_item_delete).setVisibility(View.VISIBLE);
            helper.getView(R.id.playing_list_item_sort).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseMongolViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Reports exposure as soon as a row enters the window, which covers rows that appear
        // without a scroll.
        holder.onViewExposed();
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(exposeScrollListener);
        // Posted so the check runs after the first layout, when the RecyclerView actually has
        // child views to inspect.
        recyclerView.post(() -> checkVisibleExpose(recyclerView));
    }

    @Override
    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        // Removed before calling super so this listener does not keep the old RecyclerView after
        // the adapter is detached.
        recyclerView.removeOnScrollListener(exposeScrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Created with the adapter, so the same instance is added on attach and removed on detach.
     */
    private final RecyclerView.OnScrollListener exposeScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            checkVisibleExpose(recyclerView);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Besides each scroll step, one more check runs when scrolling settles, so rows that
            // come to rest on screen are still reported.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkVisibleExpose(recyclerView);
            }
        }
    };

    /**
     * Goes through only the child views now attached to the RecyclerView, and calls onViewExposed
     * on each BaseMongolViewHolder among them; other holder types are skipped.
     */
    private void checkVisibleExpose(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (viewHolder instanceof BaseMongolViewHolder) {
                ((BaseMongolViewHolder) viewHolder).onViewExposed();
            }
        }
    }
}
