/*
 * Shows a dialog with a letter keyboard for searching music. Each letter key's click appends a
 * fixed glyph string to the on-screen field and records the Latin letter in a list, up to six
 * letters. The search key joins the recorded letters into a keyword and opens the network music
 * list with a search URL, while other keys clear the input or toggle a helper panel. The click
 * listener is a field and is shared by every key, so onCreate must have inflated the layout before
 * any click arrives.
 */
package com.ezen.ehshig.ui.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.ui.net.music.NetMusicList;
import com.ezen.ehshig.ui.net.music.ToMusicListData;
import com.ezen.ehshig.widget.PageMor;
import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

public class SearchPopWindow extends AlertDialog{

	/**
	 * Display-only field: it shows glyphs, and the keyword for the query is never read back from
	 * it.
	 */
	private PageMor searchTxt;
	/**
	 * Holds one Latin letter per accepted key press, in press order; it is the only source of the
	 * search keyword and of the length limit.
	 */
	private Vector<String> searchArr =new Vector<String>();
	/**
	 * Helper panel shown or hidden by the help and cancel keys.
	 */
	private View helpView;
	public SearchPopWindow(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before the findViewById calls, or they return null and the casts
		// and listener wiring fail.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.net_music_search);
		searchTxt = (PageMor) this.findViewById(R.id.searchText);
		helpView = this.findViewById(R.id.linear_search);
		((ImageButton) this.findViewById(R.id.Btn_a)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_e)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_i)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_c)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_v)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_o)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_u)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_n)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_b)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_p)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_h)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_g)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_m)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_l)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_s)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_x)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_t)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_d)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_q)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_j)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_y)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_r)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_w)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_f)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_k)).setOnClickListener(onClickListener);
		((ImageButton) this.findViewById(R.id.Btn_z)).setOnClickListener(onClickListener);
		
		((ImageButton) this.findViewById(R.id.btn_help)).setOnClickListener(onClickListener);
		
		((ImageButton) this.findViewById(R.id.btn_clean)).setOnClickListener(onClickListener);
		
		((ImageButton) this.findViewById(R.id.btn_cencel)).setOnClickListener(onClickListener);
		
		((ImageButton) this.findViewById(R.id.btn_search)).setOnClickListener(onClickListener);
	}
	// The search input holds at most six letters
	private Boolean isLong(){
		// Counts key presses, not displayed characters. Six presses of the n key show twelve
		// characters, yet the list size is 6, so a seventh press is ignored.
		return (searchArr.size()>=6)?true:false;
	}
	/**
	 * A field initializer runs during construction, so this listener exists before onCreate
	 * assigns it to the buttons.
	 */
	private android.view.View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every letter case follows one pattern: check the limit, then append the glyph text
			// and the letter together so the display and the list grow in step.
			switch(v.getId()){
			case R.id.Btn_a:
				if(!isLong()){
					searchTxt.append("\uE264");
					searchArr.addElement("a");
				}
				
				break;
			case R.id.Btn_e:
				if(!isLong()){
					searchTxt.append("\uE270");
					searchArr.addElement("e");
				}
				
				break;
			case R.id.Btn_i:
				if(!isLong()){
					searchTxt.append("\uE279");
					searchArr.addElement("i");
				}
				
				break;
			case R.id.Btn_c:
				if(!isLong()){
					searchTxt.append("\uE283");
					searchArr.addElement("c");
				}
				
				break;
			case R.id.Btn_v:
				if(!isLong()){
					searchTxt.append("\uE28C");
					searchArr.addElement("v");
				}
				
				break;
			case R.id.Btn_o:
				if(!isLong()){
					searchTxt.append("\uE293");
					searchArr.addElement("o");
				}
				
				break;
			case R.id.Btn_u:
				if(!isLong()){
					searchTxt.append("\uE2A0");
					searchArr.addElement("u");
				}
				
				break;
			case R.id.Btn_n:
				if(!isLong()){
					// From here on, most keys append two characters to the display while still
					// adding a single letter to the list.
					searchTxt.append("\uE2B1\uE268");
					searchArr.addElement("n");
				}
				
				break;
			case R.id.Btn_b:
				if(!isLong()){
					searchTxt.append("\uE2C1\uE26B");
					searchArr.addElement("b");
				}
				
				break;
			case R.id.Btn_p:
				if(!isLong()){
					searchTxt.append("\uE2C8\uE26B");
					searchArr.addElement("p");
				}
				break;
			case R.id.Btn_h:
				if(!isLong()){
					searchTxt.append("\uE2CE\uE268");
					searchArr.addElement("h");
				}
				
				break;
			case R.id.Btn_g:
				if(!isLong()){
					searchTxt.append("\uE2E1\uE268");
					searchArr.addElement("g");
				}
				break;
			case R.id.Btn_m:
				if(!isLong()){
					searchTxt.append("\uE2F1\uE268");
					searchArr.addElement("m");
				}
				
				break;
			case R.id.Btn_l:
				if(!isLong()){
					searchTxt.append("\uE2F7\uE268");
					searchArr.addElement("l");
				}
				
				break;
			case R.id.Btn_s:
				if(!isLong()){
					searchTxt.append("\uE2FD\uE268");
					searchArr.addElement("s");
				}
				
				break;
			case R.id.Btn_x:
				if(!isLong()){
					searchTxt.append("\uE303\uE268");
					searchArr.addElement("x");
				}
				
				break;
			case R.id.Btn_t:
				if(!isLong()){
					searchTxt.append("\uE308\uE268");
					searchArr.addElement("t");
				}
				
				break;
			case R.id.Btn_d:
				if(!isLong()){
					searchTxt.append("\uE310\uE268");
					searchArr.addElement("d");
				}
				
				break;
			case R.id.Btn_q:
				if(!isLong()){
					searchTxt.append("\uE315\uE268");
					searchArr.addElement("q");
				}
				
				break;
			case R.id.Btn_j:
				if(!isLong()){
					searchTxt.append("\uE318\uE268");
					searchArr.addElement("j");
				}
				
				break;
			case R.id.Btn_y:
				if(!isLong()){
					searchTxt.append("\uE31E\uE268");
					searchArr.addElement("y");
				}
				
				break;
			case R.id.Btn_r:
				if(!isLong()){
					searchTxt.append("\uE322\uE268");
					searchArr.addElement("r");
				}
				
				break;
			case R.id.Btn_w:
				if(!isLong()){
					searchTxt.append("\uE329\uE268");
					searchArr.addElement("w");
				}
				
				break;
			case R.id.Btn_f:
				if(!isLong()){
					searchTxt.append("\uE32D\uE26B");
					searchArr.addElement("f");
				}
				break;
			case R.id.Btn_k:
				if(!isLong()){
					searchTxt.append("\uE333\uE26B");
					searchArr.addElement("k");
				}
				
				break;
			case R.id.Btn_z:
				if(!isLong()){
					searchTxt.append("\uE342\uE268");
					searchArr.addElement("z");
				}
				break;
				
			case R.id.btn_search:
				// With no letters entered, the search key does nothing and the dialog stays open.
				if(searchArr.size()!=0)
				{
					String keyword = "";
					// Joins the letters in press order, e.g. presses a, b, a give the keyword
					// "aba".
					for(int i=0;i<searchArr.size();i++)
					{
						keyword += searchArr.get(i);
					}
					System.out.println(keyword);
					// Only the letter list is reset here, while the displayed text is left as it
					// is.
					searchArr.clear();
					Bundle data = new Bundle();
					// Bundles the search URL for the keyword, the localized search_resume title
					// and the fromSearch origin, and leaves the other fields null, for the list
					// screen.
					ToMusicListData dt = new ToMusicListData(
							EhshigApp.getSearchMusicUrl(keyword), null,
							SearchPopWindow.this.getContext().getResources().getString(
									R.string.search_resume),
							ToMusicListData.fromSearch, null, null);
					data.putSerializable("data", dt);
					Intent intent = new Intent();
					// If a NetMusicList activity is already in the task, it is brought to the
					// front instead of a second one being created.
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.setClass(SearchPopWindow.this.getContext(),
							NetMusicList.class);
					intent.putExtras(data);
					// Records the search as an analytics event before the list screen is launched.
					MobclickAgent.onEvent(SearchPopWindow.this.getContext(), "search_music");
					SearchPopWindow.this.getContext().startActivity(intent);
					// The dialog closes after launching, and its context stays in use up to that
					// point.
					SearchPopWindow.this.dismiss();
				}
				
				break;
			case R.id.btn_help:
				// Hides the helper panel.
				helpView.setVisibility(View.INVISIBLE);
				break;
			case R.id.btn_clean:
				// Clears the display and the list together so the six-letter limit starts again
				// from zero.
				searchTxt.setText("");
				searchArr.clear();
				break;
			case R.id.btn_cencel:
				// Makes the helper panel visible again.
				helpView.setVisibility(View.VISIBLE);
				break;

			}
		}
	};
	
}
