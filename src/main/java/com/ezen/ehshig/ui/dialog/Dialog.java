/*
 * Alert dialog with a title and a vertical list of text buttons added one at a time through
 * setBtn. Rows come from a private pool: setBtn reuses the first pooled row that is not shown, or
 * inflates item_navigation and adds it to the pool. dismiss empties the layout, so the rows stop
 * showing and can be reused later. setDialogTitle and setBtn use views found in onCreate, so they
 * work only after the dialog has been created, for example after show(). The context must be an
 * Activity, because the inflater is taken from it.
 */
package com.ezen.ehshig.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ezen.ehshig.R;
import com.ezen.ehshig.widget.PageHudas;
import com.ezen.ehshig.widget.PageMor;

import java.util.Vector;

public class Dialog extends AlertDialog {

	private Context context;
	private LayoutInflater inflater;
	private LinearLayout layout;
	private PageHudas dialogTitle;

	private Vector<View> viewList = new Vector<View>();

	public Dialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		layout = (LinearLayout) findViewById(R.id.dialog_layout);
		Activity activity = (Activity) context;
		inflater = activity.getLayoutInflater();
		dialogTitle = (PageHudas) findViewById(R.id.dialog_title);
	}

	public void setDialogTitle(String str) {
		dialogTitle.setText(str);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// Detaching the rows makes isShown() false for each of them, so the next round of setBtn
		// calls reuses them instead of inflating new ones.
		layout.removeAllViews();
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	public void setBtn(String str, View.OnClickListener onClickListener) {
		View rowView = getPoolView();

		if (rowView == null) {
			rowView = inflater.inflate(
					R.layout.item_navigation, null);
			setPoolView(rowView);
		}
		layout.addView(rowView);
		PageMor txt = (PageMor) rowView.findViewById(R.id.item_navigation_text);
		txt.setText(str);
		// The listener is installed on the whole row, and any listener from an earlier use of the
		// row is replaced.
		rowView.setOnClickListener(onClickListener);
	}
	
	private View getPoolView() {
		for (int i = 0; i < viewList.size(); i++) {
			if (!viewList.get(i).isShown()) {
				View v = viewList.get(i);
				return v;
			}
		}
		return null;
	}
	
	private void setPoolView(View v){
		viewList.add(v);
	}
}
