/*
 * Callback contract for loaders that deliver parsed JSON maps or an error code.
 */
package com.ezen.ehshig.base;

import java.util.Map;

public interface IJsonLoader
{
	
	public void loadErr(final int _stateErr);
	
	public void loadComplate(Map<String, Object> data,Boolean isNextPage);
}
