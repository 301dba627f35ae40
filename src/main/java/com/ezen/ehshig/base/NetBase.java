/*
 * Base screen for a paginated XML list shown in a horizontal list. The subclass supplies the
 * record tag, the field names and the list view. An XMLLoader configured with these reports back
 * through a delegate, and a footer view shows the loading, error, complete or no-more state.
 * Clicking the footer retries after an error. Loads are tagged "xml" so that pausing the page
 * cancels them.
 */
package com.ezen.ehshig.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.widget.FooderView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Map;

public abstract class NetBase extends BasePage 
{
	/**
	 * Starts at 1 in onCreate; subclasses keep track of the current page with it.
	 */
	protected int page ;
	
	private FooderView fooderView;
	
	protected abstract String getTag();
	
	protected abstract ArrayList<String> getElements();
	
	private String _xmlUrl = null;
	
	public void set_xmlUrl(String _xmlUrl) {
		this._xmlUrl = _xmlUrl;
	}
	
	protected abstract HListView getListView();
	
	protected XMLLoader listXMLLoader;
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Drops pending requests tagged "xml", which is the tag given to listXMLLoader in
		// onCreate, so responses do not arrive for a page that is no longer visible.
		HomeApplication.getInstance().cancelPendingRequests("xml");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The loader is configured before any load starts; the tag and elements decide which
		// records and fields XMLHandler extracts.
		listXMLLoader = new XMLLoader(this);
		listXMLLoader.setElements(getElements());
		listXMLLoader.setTag(getTag());
		listXMLLoader.setXmlLoaderDelegate(listXMLLoaderDelegate);
		listXMLLoader.setLoadTag("xml");
		{
			View _v = getLayoutInflater().inflate(R.layout.fooder_view, null);
			fooderView = new FooderView(this, _v);
			page = 1;
			
			fooderView.getConvertView().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 已加载完成时不重复加载，加载失败时重新加载
					if(fooderView.getStateNow().equalsIgnoreCase(FooderView.LOADCOMPLATE)) {
						return ;
					}
					// Only the error state triggers a reload; the loading and no-more states
					// ignore clicks as well.
					if(fooderView.getStateNow().equalsIgnoreCase(FooderView.LOADERR)) {
						startLoadXml();
					}
				}
			});
			
		}
	}
	
	/**
	 * Subclasses call this once their list view exists, so that the footer is attached before its
	 * state changes become visible.
	 */
	protected void builFooterView(){
		getListView().addFooterView(fooderView.getConvertView());
	}
	
	protected void startLoadXml() {
		// Loads whatever URL was last stored with set_xmlUrl.
		listXMLLoader.upLoad(_xmlUrl);
		
		
		fooderView.setState(FooderView.LOADING);
	}
	
	private IXMLLoader listXMLLoaderDelegate = new IXMLLoader()
	{
		
		@Override
		public void loadErr()
		{
			loadDataErr();
		}
		
		@Override
		public void loadComplate(ArrayList<Map<String, String>> responses, Boolean isNextPage)
		{
			loadComplateData(responses, isNextPage);
		}
	};
	
	public void loadDataErr()
	{
		fooderView.setState(FooderView.LOADERR);
	}
	
	/**
	 * Subclasses override this to use the records. This base only updates the footer: a true flag
	 * allows another page (LOADCOMPLATE), and a false flag shows that nothing more remains.
	 */
	public void loadComplateData(ArrayList<Map<String, String>> responses, Boolean isNextPage)
	{
		if (isNextPage)
		{
			fooderView.setState(FooderView.LOADCOMPLATE);
		} else
		{
			fooderView.setState(FooderView.LOADCOMPLATENOMORE);
		}
	}

	public String get_xmlUrl() {
		return _xmlUrl;
	}

}
