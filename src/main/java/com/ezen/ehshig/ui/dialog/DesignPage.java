/*
 * Settings page built from three rows inflated from one design_item layout, each with its label
 * cleared and its button tied to one action. The first button opens DesignLrcSize, the second
 * shows the DesignShowPhotos dialog, and the third asks for confirmation before deleting all
 * downloads. The confirmation is a DownloadingDialog whose yes button runs the shared
 * onClickListener field. That listener cancels the dialog, deletes the downloaded-music folder
 * through DeleteAllFile, then deletes the SD path entry if it exists. deleteAllDialog is assigned
 * before show(), so the listener finds it set when yes is pressed.
 */
package com.ezen.ehshig.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.util.DeleteAllFile;
import com.ezen.ehshig.widget.PageMor;

import java.io.File;

public class DesignPage extends BasePage {

	private LinearLayout mainLayout;
	private LayoutInflater mInflater;
	private DownloadingDialog deleteAllDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// no titlebar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.desizn_layout);
		mainLayout = (LinearLayout) findViewById(R.id.design_layout);
		mInflater = LayoutInflater.from(this);
		RelativeLayout lrcTxtSizeLayout = (RelativeLayout) mInflater.inflate(R.layout.design_item, null);
		PageMor lrcTxtSize = (PageMor) lrcTxtSizeLayout.findViewById(R.id.music_name);
		lrcTxtSize.setTextSize(30);
		lrcTxtSize.setText("");
		ImageButton lrcButton = (ImageButton) lrcTxtSizeLayout.findViewById(R.id.bg_design_btn);
		lrcButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_desi = new Intent();
				// Brings an existing DesignLrcSize instance forward instead of stacking a second
				// one.
				intent_desi.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent_desi.setClass(DesignPage.this, DesignLrcSize.class);
				startActivity(intent_desi);
			}
		});
		mainLayout.addView(lrcTxtSizeLayout);
		RelativeLayout singerPhotosShow = (RelativeLayout) mInflater.inflate(R.layout.design_item, null);
		PageMor showTxt = (PageMor) singerPhotosShow.findViewById(R.id.music_name);
		showTxt.setTextSize(30);
		showTxt.setText("");
		ImageButton isShowPhotosBtn = (ImageButton) singerPhotosShow.findViewById(R.id.bg_design_btn);
		isShowPhotosBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Makes a new dialog on each tap; it reads the current photo setting itself when
				// it is created.
				DesignShowPhotos dialog = new DesignShowPhotos(DesignPage.this);
				dialog.show();
			}
		});
		mainLayout.addView(singerPhotosShow);
		RelativeLayout removeAllMusic = (RelativeLayout) mInflater.inflate(R.layout.design_item, null);
		PageMor removeMusicTxt = (PageMor) removeAllMusic.findViewById(R.id.music_name);
		removeMusicTxt.setTextSize(30);
		removeMusicTxt.setText("");
		ImageButton deleteAllBtn = (ImageButton) removeAllMusic.findViewById(R.id.bg_design_btn);
		deleteAllBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteAllDialog = new DownloadingDialog(DesignPage.this, 
						getString(R.string.sure_delete_all),onClickListener);
				deleteAllDialog.show();
			}
		});
		mainLayout.addView(removeAllMusic);
	}

	/**
	 * Created with the object, before onCreate, so it already exists when the delete row's handler
	 * passes it to the dialog.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			deleteAllDialog.cancel();
			DeleteAllFile.delFolder(EhshigApp.LoadedMusidPath());
			// File.delete removes only a file or an empty directory; if the path still holds
			// entries, nothing is removed and the false result goes unchecked.
			File file = new File(EhshigApp.SDPATH+"");
			if (file.exists()) {
				file.delete();
			}	
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
