/*
 * Lets the user choose the lyric text size with a seek bar and previews it live on sample text.
 * The stored size is read through DatabaseManager as a string and parsed, so a non-numeric value
 * makes onCreate throw NumberFormatException. Seek bar progress maps to size by adding 10, and the
 * size is saved only when the user releases the thumb.
 */
package com.ezen.ehshig.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;
import com.ezen.ehshig.database.DatabaseManager;
import com.ezen.ehshig.widget.PageHudas;

import java.net.MalformedURLException;

public class DesignLrcSize extends BasePage {
	private SeekBar seekbar;
	private PageHudas txt;
	private RelativeLayout layout;
	private int lrcSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.design_lrc_size);
		seekbar = (SeekBar) findViewById(R.id.seekbar_txt);
		txt = new PageHudas(this);
		layout = (RelativeLayout) findViewById(R.id.design_lrc_main);
		layout.addView(txt);
		txt.setTextSize(20);
		txt.setTextColor(Color.WHITE);
		txt.setText(getString(R.string.changeTxt));
		// The listener field is set when the object is constructed, so it already exists here even
		// though it is declared below onCreate.
		seekbar.setOnSeekBarChangeListener(listener);
		lrcSize = Integer.parseInt(DatabaseManager.getManager().getLrcSize(this));
		txt.setTextSize(lrcSize);
		// A stored size of 24 becomes progress 14, using the reverse of the +10 mapping.
		seekbar.setProgress(TxtAdapter(lrcSize));
	}

	private SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Saves the last value computed in onProgressChanged, so only a finished drag stores a
			// size.
			DatabaseManager.getManager().setLrcSize(DesignLrcSize.this, String.valueOf(lrcSize));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			txt.setTextSize(BarAdapter(progress));
			lrcSize=BarAdapter(progress);
		}
	};

	// seek bar progress 0 maps to text size 10
	private int BarAdapter(int x) {
		int i = x + 10;
		return i;
	}

	/**
	 * Inverse of BarAdapter: text size 10 gives progress 0.
	 */
	private int TxtAdapter(int x) {
		int i = x - 10;
		return i;
	}

	@Override
	public void onClick(View v) throws MalformedURLException {
		super.onClick(v);
	}
}
