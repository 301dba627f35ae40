/*
 * Callback contract for XML list loads, with records and a next-page flag.
 */
package com.ezen.ehshig.base;

import java.util.ArrayList;
import java.util.Map;

public interface IXMLLoader
{
	public void loadErr();
	
	public void loadComplate(ArrayList<Map<String, String>> responses,Boolean isNextPage) ;
	
}
