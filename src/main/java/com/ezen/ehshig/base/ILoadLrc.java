/*
 * Callback contract for a plain string download: progress, failure and result.
 */
package com.ezen.ehshig.base;

public interface ILoadLrc
{
	public void loading();
	
	public void loadErr();
	
	public void loadComplate(String _str);
	
}
