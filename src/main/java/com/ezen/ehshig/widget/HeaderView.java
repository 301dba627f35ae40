/*
 * Wraps a header view whose PageHudas text is set directly by setState.
 */
package com.ezen.ehshig.widget;

import android.content.Context;
import android.view.View;

import com.ezen.ehshig.R;

public class HeaderView {
	private View convertView;
	private PageHudas fooderMsgText;

	public View getConvertView() {
		return convertView;
	}

	public HeaderView(Context context, View _v) {
		convertView = _v;
		// _v must hold header_view_text as a PageHudas.
		fooderMsgText = (PageHudas) convertView.findViewById(R.id.header_view_text);
	}

	public void setState(String _s) {
		fooderMsgText.setText(_s);
	}

}
