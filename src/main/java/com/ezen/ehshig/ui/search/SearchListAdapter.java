/*
 * Builds rows for the mixed search result list. Maps without "musicName" become singer rows with a
 * name and a network thumbnail, and all other maps become song rows with song and singer names.
 * Instead of using convertView, it keeps its own pools of inflated singer and song views and
 * reuses the first one not currently shown. When none is free it inflates a new one and adds it to
 * the pool. Rows alternate between two backgrounds by position.
 */
package com.ezen.ehshig.ui.search;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.widget.PageMor;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchListAdapter extends ArrayAdapter<Map<String, String>> {
    /**
     * Pools of every inflated row of each kind; they grow as needed and are never trimmed.
     */
    private List<View> singerList = new ArrayList<View>();
    private List<View> musicList = new ArrayList<View>();

    public SearchListAdapter(final Activity activity, final List<Map<String, String>> imageAndTexts,
            final HListView listView, final Context context) {
        // Resource id 0 is enough because getView inflates its own layouts and never uses the one
        // ArrayAdapter would.
        super(activity, 0, imageAndTexts);
    }

    private View getSingerItem() {
        View v = null;
        for (int i = 0; i < singerList.size(); i++) {
            // A view that is not shown is taken as free to reuse; null means the caller must
            // inflate a new one.
            if (!singerList.get(i).isShown()) {
                v = singerList.get(i);
                break;
            }
        }
        return v;
    }

    private View getMusicItem() {
        View v = null;
        for (int i = 0; i < musicList.size(); i++) {
            if (!musicList.get(i).isShown()) {
                v = musicList.get(i);
                break;
            }
        }
        return v;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, String> data = getItem(position);
        View holder = null;
        // The constructor passes an Activity to ArrayAdapter, so this cast holds.
        Activity activity = (Activity) getContext();
        // Row kind follows the same rule as SearchListActivity.onItemClick: no "musicName" means a
        // singer.
        if (data.get("musicName") == null) {
            holder = getSingerItem();
            if (holder == null) {
                holder = activity.getLayoutInflater().inflate(R.layout.net_singer_item, null);
                singerList.add(holder);
            }
            PageMor txt = (PageMor) holder.findViewById(R.id.net_singer_name_txt);
            txt.setText(data.get("name"));

            ImageLoader imageLoader = HomeApplication.getInstance().getImageLoader();
            NetworkImageView thumbNail = (NetworkImageView) holder.findViewById(R.id.net_singer_item_img);
            // The same placeholder is shown while the image loads and when the load fails.
            thumbNail.setDefaultImageResId(R.drawable.singer_img);
            thumbNail.setErrorImageResId(R.drawable.singer_img);
            // Thumbnails use the "x.jpg" variant of the singer image path.
            String url = EhshigApp.getSingerImg(data.get("photos")) + "x" + ".jpg";
            thumbNail.setImageUrl(url, imageLoader);
        } else {
            holder = getMusicItem();
            if (holder == null) {
                holder = activity.getLayoutInflater().inflate(R.layout.net_music_item, null);
                musicList.add(holder);
            }
            PageMor txtMusic = (PageMor) holder.findViewById(R.id.net_music_name_txt);
            // Names are trimmed before display; the song-row layout is reused, so both texts are
            // overwritten every time.
            txtMusic.setText(data.get("musicName").trim());

            PageMor txtSinger = (PageMor) holder.findViewById(R.id.net_music_singer_item);
            txtSinger.setText(data.get("singerName").trim());
        }
        // Even positions use one background and odd positions the other, so a reused view is
        // recoloured for its new position.
        if (position % 2 == 0) {
            holder.setBackgroundResource(R.drawable.music_list_one_);
        } else {
            holder.setBackgroundResource(R.drawable.music_list_two_);
        }
        return holder;
    }

}
