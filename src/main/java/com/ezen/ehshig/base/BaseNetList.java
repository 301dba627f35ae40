/*
 * Base screen that downloads a text document from a URL on a background task while a cancelable
 * progress dialog is shown. The task reads the whole response body into one string. On the UI
 * thread it then calls either loadErr or loadComplate, which subclasses extend. Callers must set
 * the URL with set_xmlUrl before startLoadXml. Dismissing the dialog cancels the running task
 * through onCancel.
 */
package com.ezen.ehshig.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.ezen.ehshig.R;
import com.ezen.ehshig.ui.ToastBar;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.xml.parsers.FactoryConfigurationError;

public class BaseNetList extends BasePage implements ILoadLrc, DialogInterface.OnCancelListener
{
	
	private XmlTask xmlTask;
	
	private ProgressDialog dialog;
	
	/**
	 * A failed download returns this exact instance, and onPostExecute compares it by reference,
	 * so only a real failure is routed to loadErr.
	 */
	private final String resultLoad = "LOADERR";
	
	private String _xmlUrl = null;
	
	public void set_xmlUrl(String _xmlUrl) {
		this._xmlUrl = _xmlUrl;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return false;
	}
	
	/**
	 * 加载XML
	 * 
	 * @param _pageNum
	 * @throws MalformedURLException
	 */
	protected void startLoadXml(int _pageNum) throws MalformedURLException
	{
		// Uses whatever set_xmlUrl stored; the page number argument does not enter the URL.
		URL url = new URL(_xmlUrl);
		System.out.println(_xmlUrl);
		xmlTask = new XmlTask();
		xmlTask.execute(url);
		// The dialog is shown after the task starts, and loadErr or loadComplate hides it again.
		showLoadingBar();
	}

	@Override
	public void loadErr()
	{
		hideLoadingBar();
		View toastRoot = getLayoutInflater().inflate(R.layout.toast_bar, null);
		new ToastBar(this).showToast(toastRoot, getResources().getString(R.string.connect_err));
	}

	@Override
	public void loadComplate(String _str)
	{
		// The base version only closes the dialog; subclasses override this to consume the
		// downloaded string.
		hideLoadingBar();
	}
	
	@Override
	public void loading()
	{
	}
	
	protected void showLoadingBar() {
		// The last argument makes the dialog cancelable, so the back key dismisses it and triggers
		// onCancel.
		dialog = ProgressDialog.show(this, null, "loading...", false, true);
		dialog.setOnCancelListener(this);
	}
	
	protected void hideLoadingBar() {
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
	}
	
	protected void closeLoad()
	{
		// Only a task that is still running is cancelled, and cancel(true) lets the worker thread
		// be interrupted; a cancelled AsyncTask gets onCancelled instead of onPostExecute, so
		// neither load callback runs.
		if (xmlTask != null && xmlTask.getStatus() == AsyncTask.Status.RUNNING)
		{
			xmlTask.cancel(true);
		}
	}
	
	@Override
	public void onCancel(DialogInterface dialog)
	{
		closeLoad();
	}
	
	private class XmlTask extends AsyncTask<URL, Error, String>
	{
		
		HttpURLConnection urlConn;
		
		BufferedReader buffer = null;
		
		@Override
		public String doInBackground(URL... params)
		{
			String retnStr = null;
			
			// A task cancelled before it started returns null.
			if (!isCancelled())
			{
				
				StringBuffer sb = new StringBuffer();
				
				// Releases any connection or reader left in the fields before a new request is
				// opened.
				if (null != urlConn)
				{
					urlConn.disconnect();
					urlConn = null;
				}
				
				if (buffer != null)
				{
					try
					{
						buffer.close();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				
				try
				{
					urlConn = (HttpURLConnection) params[0].openConnection();
					urlConn.setRequestMethod("GET");
					// Connecting and reading each allow at most 9000 ms before a
					// SocketTimeoutException turns the result into the failure sentinel.
					urlConn.setConnectTimeout(9000);
					urlConn.setReadTimeout(9000);
					buffer = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
					String buf;
					
					// readLine drops line terminators, so a body of "a\nb" becomes "ab".
					while ((buf = buffer.readLine()) != null)
					{
						sb.append(buf);
					}
					
				} catch (SocketTimeoutException e)
				{
					// Every listed failure type, timeout, missing resource, other I/O or parser
					// factory error, yields the same sentinel.
					retnStr = resultLoad;
					return retnStr;
				} catch (FileNotFoundException e)
				{
					retnStr = resultLoad;
					return retnStr;
				} catch (IOException e)
				{
					retnStr = resultLoad;
					return retnStr;
				} catch (FactoryConfigurationError e)
				{
					retnStr = resultLoad;
					return retnStr;
				} finally
				{
					try
					{
						// If opening the connection failed, buffer is still null; the resulting
						// exception is caught and printed here, and the sentinel already chosen is
						// returned.
						buffer.close();
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				
				retnStr = sb.toString();
			}
			return retnStr;
		}
		
		public void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if (result == resultLoad)
			{
				loadErr();
			} else
			{
				loadComplate(result);
			}
		}
		
		protected void onProgressUpdate(Error... values)
		{
			super.onProgressUpdate(values);
			if (isCancelled())
			{
				
			}
		}
	}
	
}
