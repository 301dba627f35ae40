/*
 * Confirmation dialog with a message and yes/no image buttons. The message text and the yes
 * handler are given to the constructor and attached in onCreate. The no button only hides the
 * dialog, so the same instance can be shown again.
 */
package com.ezen.ehshig.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ezen.ehshig.R;
import com.ezen.ehshig.widget.PageHudas;

import java.net.MalformedURLException;

public class DownloadingDialog extends AlertDialog {
	String text;
	PageHudas msgTxt;
	private LinearLayout linearLayout;
	ImageButton yesBtn;
	ImageButton cloesBtn;
	View.OnClickListener onClickListener;
	private Context context;

	public DownloadingDialog(Context context, String text, View.OnClickListener listener) {
		super(context);
		this.text = text;
		onClickListener = listener;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_sure_panel);
		linearLayout = (LinearLayout) findViewById(R.id.public_sure_hudas);
		msgTxt = new PageHudas(context);
		linearLayout.addView(msgTxt);
		msgTxt.setTextSize(24);
		yesBtn = (ImageButton) findViewById(R.id.sure_btn);
		cloesBtn = (ImageButton) findViewById(R.id.no_btn);
		msgTxt.setText(text);
		// The caller's listener receives the clicked button, not this dialog, so it needs its own
		// reference to close the dialog, as DesignPage keeps one.
		yesBtn.setOnClickListener(onClickListener);
		cloesBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// hide() keeps the window and its views, unlike dismiss(), so showing the same
				// instance again skips onCreate.
				DownloadingDialog.this.hide();
			}
		});
	}

	public void onClick(View v) throws MalformedURLException {
		// Only the default branch exists, so every view id falls through with no effect.
		switch (v.getId()) {
		default:
			break;
		}
	}
}
