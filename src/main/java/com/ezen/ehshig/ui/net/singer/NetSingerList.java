/*
 * Activity that lists singers in a horizontal HListView and opens a singer's song list when a row
 * is tapped. The rows live in the static singerData, which the adapter wraps directly. A load is
 * started only when that list is empty, so a recreated activity shows the rows it already has.
 * Each load sets a URL with set_xmlUrl and then calls startLoadXml, which empties the list;
 * loadComplateData then refills it from the parsed responses. getTag and getElements give NetBase
 * the record tag "singer" and the field names. A popup opened by search_singer_btn offers one
 * button per letter. Each letter button reloads the list from a letter-specific URL, and btn_first
 * reloads the full list.
 */
package com.ezen.ehshig.ui.net.singer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.base.NetBase;
import com.ezen.ehshig.ui.net.music.MusicListImageController;
import com.ezen.ehshig.ui.net.music.NetMusicList;
import com.ezen.ehshig.ui.net.music.ToMusicListData;
import com.ezen.ehshig.ui.play.PlayMusicUi;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NetSingerList extends NetBase implements AdapterView.OnItemClickListener{

	/**
	 * Static, so every instance shares it and it outlives the activity. The adapter holds this
	 * same list, so each clear or add must be followed by notifyDataSetChanged.
	 */
	private static List<Map<String, String>> singerData = new ArrayList<Map<String, String>>();

	private NetSingerListAdapter listAdapter;

	private HListView listView;
	private String musicXMLTag = "singer";

	/**
	 * Created on the first search_singer_btn click and reused afterwards. The letter, btn_first
	 * and Btn_cencel cases call dismiss without a null check, so they assume the popup has already
	 * been created.
	 */
	private PopupWindow popWin = null;
	private View popView = null;
	private ArrayList<String> listElements = new ArrayList<String>();

	/**
	 * Field names read from each singer record; onItemClick and the adapter use id, name, resume
	 * and photo.
	 */
	public NetSingerList() {
		listElements.add("id");
		listElements.add("name");
		listElements.add("sex");
		listElements.add("homeTownName");
		listElements.add("resume");
		listElements.add("photo");
		listElements.add("searchKey");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.net_singer);
		listView = (HListView)findViewById(R.id.singer_list_view);
		builFooterView();
		listView.setFooterDividersEnabled(true);
		
		// The adapter gets singerData itself, so buildList's changes appear after
		// notifyDataSetChanged.
		listAdapter = new NetSingerListAdapter(this, singerData, listView,
				getApplicationContext());
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);

		MusicListImageController.getImageController(this).startLoadXML();

		// Only loads when the shared list is empty; otherwise the rows from an earlier load are
		// shown without a request.
		if(singerData.size() == 0) {
			set_xmlUrl(EhshigApp.getAllSingerUrl());
			startLoadXml();
		}
	}


	@Override
	protected void startLoadXml() {
		// Empties the list and refreshes before loading, so the old rows disappear while the new
		// request runs.
		singerData.clear();
		listAdapter.notifyDataSetChanged();
		super.startLoadXml();
	}

	@Override
	public void loadComplateData(ArrayList<Map<String, String>> responses, Boolean isNextPage) {
		// super runs first; buildList then replaces the rows with this response.
		super.loadComplateData(responses, isNextPage);
		buildList(responses);
	}
	
	private void buildList(ArrayList<Map<String, String>> responses){
		// Replaces rather than appends, so a response only ever shows its own records.
		singerData.clear();
		for(int x = 0; x < responses.size(); x++){
			Map<String, String> data = responses.get(x);
			singerData.add(data);
		}
		// Scrolls back to the first singer so a filtered result starts at its beginning.
		listView.setSelection(0);
		listAdapter.notifyDataSetChanged();
	}

	@Override
	protected ArrayList<String> getElements() {
		return listElements;
	}

	@Override
	protected String getTag() {
		return musicXMLTag;
	}
	
	protected HListView getListView() {
		return listView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes singerData directly.
		Map<String, String> singer = singerData.get(position);
		Bundle data = new Bundle();

        // The singer image gets the ".jpg" form of the photo, while the list rows load the "x.jpg"
        // form.
        String img =EhshigApp.getSingerImg(singer.get("photo")) + ".jpg";
		// Opens the list of the tapped singer's songs; the activity id is null because the request
		// comes from a singer.
		ToMusicListData listData = new ToMusicListData(EhshigApp.getMusicUrlToSingerId(singer.get("id")), img, singer.get("resume"), ToMusicListData.fromSinger, singer.get("id"), null);
		data.putSerializable("data", listData);
		Intent intent = new Intent(this, NetMusicList.class);
		intent.putExtras(data);
		startActivity(intent);
	}

	public void onClick(View v) throws MalformedURLException {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.play_btn:
			Intent intent_play = new Intent();
			// REORDER_TO_FRONT brings an existing PlayMusicUi instance forward instead of stacking
			// a new one; the result comes back with request code 10.
			intent_play.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent_play.setClass(this, PlayMusicUi.class);
			startActivityForResult(intent_play, 10);
			break;
		// Every letter case follows the same order: set the letter's URL, reload (which clears the
		// list first), then close the popup.
		case R.id.Btn_a:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("a"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_e:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("e"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_i:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("i"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_c:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("c"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_v:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("v"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_o:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("o"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_u:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("u"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_n:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("n"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_b:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("b"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_p:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("p"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_h:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("h"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_g:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("g"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_m:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("m"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_l:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("l"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_s:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("s"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_x:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("x"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_t:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("t"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_d:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("d"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_q:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("q"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_j:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("j"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_y:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("y"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_r:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("r"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_w:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("w"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_f:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("f"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_k:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("k"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_z:
			set_xmlUrl(EhshigApp.getCHAGANTOLGOIToUrl("z"));
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.search_singer_btn:
			// The third argument makes the popup focusable.
			if (popWin == null) {
				popView = LayoutInflater.from(this).inflate(
						R.layout.search_singer_window, null);
				popWin = new PopupWindow(popView,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
			}
			 // Black at alpha 210 of 255 dims the content behind the popup.
			 popView.setBackgroundColor(Color.argb(210, 0, 0, 0));
			 // A background drawable lets a focusable PopupWindow close on an outside touch or the
			 // back key.
			 popWin.setBackgroundDrawable(new BitmapDrawable());
			 popWin.setAnimationStyle(R.style.PopupAnimation);
			 // Centred horizontally near the top of the window, 60 px down.
			 popWin.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 60);
			break;
		// Returns from a letter filter to the full singer list.
		case R.id.btn_first:
			set_xmlUrl(EhshigApp.getAllSingerUrl());
			startLoadXml();
			popWin.dismiss();
			break;
		case R.id.Btn_cencel:
			popWin.dismiss();
			break;
		}

	}
}
