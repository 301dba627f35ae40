/*
 * Fetches an XML document over the network with Volley and parses it with SAX into a handler set
 * up from the tag and element list held by the loader. upLoad queues the request. When the
 * response arrives, the listener builds a fresh XMLHandler, parses the trimmed body and passes the
 * handler's results and next-page flag to the delegate's loadComplate. Network and parse failures
 * go to loadErr, so the delegate must be set before any response arrives.
 */
package com.ezen.ehshig.base;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.widget.volley.StringRequestUtf8;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XMLLoader{
	
	private SAXParserFactory factory = SAXParserFactory.newInstance();
	private XMLReader reader;
	private XMLHandler handler;
	private String tag;
	private ArrayList<String> elements;
	private IXMLLoader xmlLoaderDelegate;
	private String xmlUrl;
	
	private String loadTag;
	
	public String getXmlUrl(){

		return xmlUrl;
	}

	/**
	 * Reads from the handler of the last parsed response; before any response has arrived, handler
	 * is null.
	 */
	public String getNewsTxt(){
		return handler.getNewsTxt();
	}
	
	public void setXmlLoaderDelegate(IXMLLoader xmlLoaderDelegate){
		this.xmlLoaderDelegate = xmlLoaderDelegate;
	}
	
	public void setTag(String tag){
		this.tag = tag;
	}
	
	public void setElements(ArrayList<String> elements){
		this.elements = elements;
	}
	
	public XMLLoader(Context context) {

	}
	
	/**
	 * Caching is turned off, so each call goes to the network. A null or blank loadTag queues the
	 * request untagged; otherwise cancelPendingRequests is called with the tag before the new
	 * request is queued under it.
	 */
	public void upLoad(String url){
		this.xmlUrl = url;
		StringRequestUtf8 stringRequest = new StringRequestUtf8(url, listener, errorListener);
		stringRequest.setShouldCache(false);
		if(loadTag == null || loadTag.trim().equals("")){
			HomeApplication.getInstance().addToRequestQueue(stringRequest);
		}else{
			HomeApplication.getInstance().cancelPendingRequests(loadTag);
			HomeApplication.getInstance().addToRequestQueue(stringRequest,loadTag);
		}
	}
	
	private Response.Listener<String> listener = new Response.Listener<String>(){

		@Override
		public void onResponse(String response) {
			// Leading whitespace is removed because an XML declaration must open the document for
			// the parser to accept it.
			response = response.trim();
			
			// A new handler is built for each response, so tag and elements are read when the
			// response arrives, not when upLoad was called.
			handler = new XMLHandler();
			handler.setTag(tag);
			handler.setElements(elements);
			try {
				reader = factory.newSAXParser().getXMLReader();
				// the response comes from the network: do not resolve external entities
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e1) {
				e1.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}

			
			try{
				// If creating the parser failed before any reader existed, reader is null here and
				// the resulting NullPointerException is reported as loadErr.
				reader.setContentHandler(handler);
			}catch(Exception e){
				xmlLoaderDelegate.loadErr();
				return;
			}
			
			
			// A parse error is printed and the delegate gets loadErr instead of loadComplate.
			try {
				reader.parse(new InputSource(new StringReader(response)));
			} catch (IOException e) {
				e.printStackTrace();
				xmlLoaderDelegate.loadErr();
				return;
			} catch (SAXException e) {
				e.printStackTrace();
				xmlLoaderDelegate.loadErr();
				return;
			}
			
			xmlLoaderDelegate.loadComplate(handler.getResponses(),handler.getIsNextPage());
		}
	};
	
	private Response.ErrorListener errorListener=new Response.ErrorListener() {
		public void onErrorResponse(VolleyError error) {
			xmlLoaderDelegate.loadErr();
			
		}
	};

	public void setLoadTag(String loadTag) {
		this.loadTag = loadTag;
	}
}
