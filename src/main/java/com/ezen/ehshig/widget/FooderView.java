/*
 * Drives a list footer view made of a PageHudas message and a ProgressBar. setState takes one of
 * four state strings or any other text. It updates the message and spinner to match and always
 * makes the footer visible. It records the string so getStateNow can report it later.
 */
package com.ezen.ehshig.widget;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.ezen.ehshig.R;

public class FooderView {
	
	public static String LOADCOMPLATE="LOADCOMPLATE";
	public static String LOADERR="LOADERR";
	public static String LOADING="LOADING";
	public static String LOADCOMPLATENOMORE="LOADCOMPLATENOMORE";

	/**
	 * Starts as LOADING, but the constructor shows no text or spinner until setState runs.
	 */
	private String stateNow=LOADING;
	
	private View convertView;
	private PageHudas fooderMsgText;
	private ProgressBar progressBar;
	
	public String getStateNow() {
		return stateNow;
	}

	public View getConvertView() {
		return convertView;
	}

	/**
	 * _v must contain foolder_view_text as a PageHudas and foolder_view_progess as a ProgressBar,
	 * or the cast or later calls fail.
	 */
	public FooderView(Context context, View _v) {
		convertView = _v;
		fooderMsgText = (PageHudas) convertView.findViewById(R.id.foolder_view_text);
		fooderMsgText.setText("");
		progressBar = (ProgressBar) convertView.findViewById(R.id.foolder_view_progess);
		progressBar.setVisibility(View.GONE);
	}
	/**
	 * Matching ignores case, so "loading" acts as LOADING. A null _s is stored, then throws
	 * NullPointerException.
	 */
	public void setState(String _s) {
		stateNow=_s;
		if(_s.equalsIgnoreCase(LOADCOMPLATE)){
			fooderMsgText.setText("");
			progressBar.setVisibility(View.GONE);
			convertView.setVisibility(View.VISIBLE);
		}else if(_s.equalsIgnoreCase(LOADCOMPLATENOMORE)){
			fooderMsgText.setText("");
			progressBar.setVisibility(View.GONE);
			convertView.setVisibility(View.VISIBLE);
		}else if(_s.equalsIgnoreCase(LOADERR)){
			fooderMsgText.setText(R.string.erro_txt);
			progressBar.setVisibility(View.GONE);
			convertView.setVisibility(View.VISIBLE);
		}else if(_s.equalsIgnoreCase(LOADING)){
			fooderMsgText.setText(R.string.loading_txt);
			progressBar.setVisibility(View.VISIBLE);
			convertView.setVisibility(View.VISIBLE);
		}else{
			// Any unrecognised string is shown verbatim as the footer message.
			fooderMsgText.setText(_s);
			progressBar.setVisibility(View.GONE);
			convertView.setVisibility(View.VISIBLE);
		}
	
	}

}
