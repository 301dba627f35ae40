package com.ezen.ehshig.widget.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/**
 * A GET string request whose body is always read as UTF-8, whatever charset the reply names.
 */
public class StringRequestUtf8 extends StringRequest {

	public StringRequestUtf8(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed = new String(response.data, StandardCharsets.UTF_8);
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
}
