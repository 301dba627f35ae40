/*
 * Shows search results for the text passed under the "data" extra, in a horizontal list with
 * singer rows first and song rows after. onCreate builds a signed request URL from that text,
 * starts one JsonLoader request and shows progress in the footer. The loader delegate then either
 * fills the shared list and refreshes the adapter, or marks the footer as failed so that tapping
 * it retries the same URL. Tapping a singer row opens NetMusicList for that singer. Tapping a song
 * row hands a one-item playlist to NetMusicClick. The play button opens the player screen.
 */
package com.ezen.ehshig.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.base.IJsonLoader;
import com.ezen.ehshig.base.JsonLoader;
import com.ezen.ehshig.ui.net.music.NetMusicClick;
import com.ezen.ehshig.ui.net.music.NetMusicData;
import com.ezen.ehshig.ui.net.music.NetMusicList;
import com.ezen.ehshig.ui.net.music.ToMusicListData;
import com.ezen.ehshig.ui.play.PlayMusicUi;
import com.ezen.ehshig.util.EncodeUtils;
import com.ezen.ehshig.util.NdlUtil;
import com.ezen.ehshig.widget.FooderView;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchListActivity extends BasePage implements AdapterView.OnItemClickListener {
    private HListView listView;
    private SearchListAdapter adapter;
    /**
     * The same list object is given to the adapter; buildList changes it in place so
     * notifyDataSetChanged shows the new rows.
     */
    private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
    private FooderView fooderView;
    private JsonLoader jsonLoader;
    /**
     * Kept so the footer can retry the exact same request after an error.
     */
    private String searchUrl;
    private NetMusicClick musicClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list_activity);
        listView = (HListView) findViewById(R.id.search_list_list_view);
        adapter = new SearchListAdapter(this, list, listView, this);
        musicClick = new NetMusicClick(this, true);

        View fooderV = getLayoutInflater().inflate(R.layout.fooder_view, null);
        fooderView = new FooderView(this, fooderV);

        listView.addFooterView(fooderView.getConvertView());
        listView.setFooterDividersEnabled(true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        jsonLoader = new JsonLoader();
        jsonLoader.setJsonLoaderDelegate(loaderDelegate);
        jsonLoader.setLoadTag("search");

        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // The activity must be started with a "data" extra; without extras the bundle is null and
        // this line throws.
        String str = bundle.getString("data");
        // The token is the MD5 of the text plus the key, taken after the "+" replacement but
        // before URL encoding, so this order of steps must be kept.
        str = str.replace("+", "-");
        String key = NdlUtil.getKey();
        String token = EncodeUtils.md5(str + key);
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not reached in
            // practice.
            str = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        searchUrl = EhshigApp.getSearchListUrl(str, token);
        loading(searchUrl);
        fooderView.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A footer tap retries only in the error state; taps while loading or after
                // completion do nothing.
                if (!fooderView.getStateNow().equalsIgnoreCase(FooderView.LOADCOMPLATE)) {
                    if (fooderView.getStateNow().equalsIgnoreCase(FooderView.LOADERR)) {
                        loading(searchUrl);
                    }
                }
            }
        });
    }

    private void loading(String url) {
        jsonLoader.startLoad(url);
        // The footer shows loading after the request has been started.
        fooderView.setState(FooderView.LOADING);
    }

    private IJsonLoader loaderDelegate = new IJsonLoader() {
        @Override
        public void loadComplate(Map<String, Object> map, Boolean isNextPage) {
            Log.i("tag", "complate");
            fooderView.setState(FooderView.LOADCOMPLATENOMORE);
            buildList(map);
        }

        @Override
        public void loadErr(int code) {
            Log.i("tag", String.valueOf(code));
            fooderView.setState(FooderView.LOADERR);
        }
    };

    private void buildList(Map<String, Object> map) {
        list.clear();
        List<Map<String, String>> singerList = (List<Map<String, String>>) map.get("singerList");
        List<Map<String, String>> musicList = (List<Map<String, String>>) map.get("songList");
        // With no singers and no songs the footer shows the no-result message; the list is still
        // cleared and refreshed below.
        if (singerList.size() == 0 && musicList.size() == 0) {
            fooderView.setState(getResources().getString(R.string.search_no_result));
        }
        // Singers come before songs; rows are told apart later only by whether "musicName" is
        // absent, which is how the adapter decides too.
        list.addAll(singerList);
        list.addAll(musicList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> data = list.get(position);
        // Rows without "musicName" are singers; the singer's song list is fetched from a URL built
        // from the singer id.
        if (data.get("musicName") == null) {
            Bundle bundle = new Bundle();
            String ids = String.valueOf(data.get("id"));
            // The image key is the singer image path plus ".jpg", the larger image; the adapter
            // uses the "x.jpg" variant for thumbnails.
            String key = EhshigApp.getSingerImg(data.get("photos")) + ".jpg";
            String url = EhshigApp.getMusicUrlToSingerId(ids);
            String resume = data.get("resume");
            ToMusicListData muListData = new ToMusicListData(url, key, resume, ToMusicListData.fromSearch,
                    ids, null);
            bundle.putSerializable("data", muListData);
            Intent intent = new Intent(this, NetMusicList.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            NetMusicData msData = new NetMusicData();
            msData.setId(String.valueOf(data.get("musicId")));
            msData.setMusicName(data.get("musicName"));
            msData.setSingerId(String.valueOf(data.get("singerId")));
            msData.setSingerName(data.get("singerName"));
            String link = data.get("link");
            // Keeps only the file name: text after the last slash, then after the last backslash.
            // For a/b/c.mp3 this gives c.mp3, which is then prefixed with SongDomin.
            link = link.substring(link.lastIndexOf("/") + 1, link.length());
            link = link.substring(link.lastIndexOf("\\") + 1, link.length());
            link = EhshigApp.SongDomin + "" + link;
            msData.setMusicUrl(link);
            String http2 = data.get("singerPhoto");
            http2 = EhshigApp.getSingerImg(http2) + "x.jpg";
            msData.setSingerPhotos(http2);

            String bighttp2 = data.get("bigPhotos");
            // A big photo is set only when the map has a non-empty value for it.
            if (bighttp2 != null && !bighttp2.equals("")) {
                bighttp2 = EhshigApp.getBigSingerImg(bighttp2);
                msData.setBigPhotos(bighttp2);
            }
            List<NetMusicData> musicList = new ArrayList<NetMusicData>();
            musicList.add(msData);
            // The tapped song is played as a one-item list starting at index 0.
            musicClick.clickItem(musicList, 0);
        }
    }

    @Override
    public void onClick(View v) throws MalformedURLException {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.play_btn:
            // 当击MusicBar是，加入播放界面的数据,并且弹出跳转界面
            Intent intent_play = new Intent();
            // REORDER_TO_FRONT brings an existing player activity forward instead of creating a
            // second one.
            intent_play.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);// 已有activity移到栈顶
            intent_play.setClass(SearchListActivity.this, PlayMusicUi.class);
            startActivityForResult(intent_play, 10);
            break;
        }

    }
}
