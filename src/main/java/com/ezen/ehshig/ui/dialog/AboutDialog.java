/*
 * Page that shows the about_us string in white, size-24 text, using a PageHudas view created in
 * code and added to a horizontal scroll view. Any key press closes the page.
 */
package com.ezen.ehshig.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.HorizontalScrollView;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;
import com.ezen.ehshig.widget.PageHudas;

public class AboutDialog extends BasePage {
	private HorizontalScrollView mainLayout;
	private PageHudas aboutHudas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);

		aboutHudas = new PageHudas(this);
		mainLayout = (HorizontalScrollView) findViewById(R.id.about_us_main);
		mainLayout.addView(aboutHudas);
		aboutHudas.setText(getString(R.string.about_us));
		aboutHudas.setTextSize(24);
		aboutHudas.setTextColor(Color.WHITE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Closes the page for every key, not only Back.
		finish();
		return false;
	}
}
