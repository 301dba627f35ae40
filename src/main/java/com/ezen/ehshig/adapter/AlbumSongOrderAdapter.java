/*
 * Lists an album's songs as rows that can be dragged to reorder, using the draggable base adapter
 * with a fixed edit-row layout and showing each song's name and message.
 */
package com.ezen.ehshig.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.SongModel;

import java.util.List;

public class AlbumSongOrderAdapter extends BaseItemDraggableAdapter<SongModel, BaseMongolViewHolder> {

    /**
     * The layout is fixed inside the class, so callers pass only the data list.
     */
    public AlbumSongOrderAdapter(@Nullable List data) {
        super(R.layout.song_list_edit_item, data);
    }

    @Override
    protected void convert(BaseMongolViewHolder helper, SongModel item) {
        helper.setText(R.id.song_list_edit_item_txt, item.getName());
        helper.setText(R.id.song_list_edit_item_msg, item.getMsg());
    }
}
