/*
 * Fetches a url as text through one app-wide Volley queue, parses it with Gson into a map and
 * reports to the delegate. Callers set the delegate, and optionally a tag, before startLoad. Both
 * listeners call the delegate without a null check, so it must be set first. Unparsable or null
 * JSON is reported as loadErr(-1), and network errors as the HTTP status, or -1 when there is no
 * response.
 */
package com.ezen.ehshig.base;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.widget.volley.StringRequestUtf8;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Loads a JSON object from a url through Volley and hands it to the delegate as a map. Requests
 * carrying the same load tag replace each other, so only the newest load reports back.
 */
public class JsonLoader {

	private static RequestQueue requestQueue;

	private IJsonLoader jsonLoaderDelegate;
	private String loadTag;

	public void setJsonLoaderDelegate(IJsonLoader jsonLoaderDelegate) {
		this.jsonLoaderDelegate = jsonLoaderDelegate;
	}

	public void setLoadTag(String loadTag) {
		this.loadTag = loadTag;
	}

	/**
	 * Created lazily on first use from the application context and shared by every JsonLoader.
	 */
	private static synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(HomeApplication.getInstance());
		}
		return requestQueue;
	}

	public void startLoad(String url) {
		StringRequestUtf8 request = new StringRequestUtf8(url, listener, errorListener);
		request.setShouldCache(false);
		RequestQueue queue = getRequestQueue();
		// A blank tag skips cancelling, so such loads never replace one another.
		if (loadTag != null && !loadTag.trim().equals("")) {
			queue.cancelAll(loadTag);
			request.setTag(loadTag);
		}
		queue.add(request);
	}

	private Response.Listener<String> listener = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			Map<String, Object> data;
			try {
				data = new Gson().fromJson(response.trim(), new TypeToken<Map<String, Object>>() {
				}.getType());
			} catch (RuntimeException e) {
				data = null;
			}
			if (data == null) {
				jsonLoaderDelegate.loadErr(-1);
				return;
			}
			jsonLoaderDelegate.loadComplate(data, false);
		}
	};

	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			int code = error.networkResponse != null ? error.networkResponse.statusCode : -1;
			jsonLoaderDelegate.loadErr(code);
		}
	};
}
