/*
 * One row of the download list. It inflates its layout into itself and shows the song name, a
 * progress bar and a state text. setState rewrites the text only when the state actually changes.
 */
package com.ezen.ehshig.ui.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ezen.ehshig.R;
import com.ezen.ehshig.widget.PageMor;

@SuppressLint("ViewConstructor")
public class DownloadingItem extends LinearLayout {
	private PageMor proTxt;
	private ProgressBar progressBar;
	private PageMor _stateHudas;
	public RelativeLayout mainLayout;
	/**
	 * Starts at 0, which matches no constant, so the first setState always updates the text.
	 */
	private int thisState;
	public final int loading=1;
	public final int loaded=2;
	public final int loadComplate=3;
	public DownloadingItem(Context context) {
		super(context);
		LayoutInflater layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.downloading_music_item, this,true);
		this.setFocusable(true);
		proTxt=(PageMor) this.findViewById(R.id.music_name);
		mainLayout= (RelativeLayout) this.findViewById(R.id.download_item_);
		progressBar=(ProgressBar) this.findViewById(R.id.loading_progress_bar);
		_stateHudas=(PageMor) this.findViewById(R.id.load_state);
		_stateHudas.setText("");
	}
	public void setMusicName(String _s)
	{
		proTxt.setText(_s);
	}
	public void setState(int _n)
	{
		// The refresh loop calls this about every 900 ms, so an unchanged state skips the text
		// update.
		if(thisState!=_n)
		{
			thisState=_n;
			if(thisState==loading)
			{
				_stateHudas.setText("");
			}else if (thisState==loaded) {
				_stateHudas.setText(this.getResources().getString(R.string.download_pause));
				
			}else {
				_stateHudas.setText(this.getResources().getString(R.string.download_complate));
			}
		}
	}
	public void setProgess(long _n)
	{
		// The long value is narrowed to int before it reaches the bar.
		progressBar.setProgress((int) _n);
	}
}
