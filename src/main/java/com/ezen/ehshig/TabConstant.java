/*
 * Holds three index-aligned arrays that pair each tab's icon, label and screen class.
 */
package com.ezen.ehshig;

import com.ezen.ehshig.ui.location.LocationMain;
import com.ezen.ehshig.ui.net.NetMain;
import com.ezen.ehshig.ui.net.theme.NetThemePage;

public class TabConstant
{
	
	public final static class ConValue
	{
		/**
		 * Entry i here, in textArray and in tabClassArray describes the same tab, so all three
		 * arrays must keep the same length and order; for example, index 1 pairs net_btn_ with
		 * "net" and NetMain.
		 */
		public static int[] imgViewArray = new int[]
		{ R.drawable.locition_btn_, R.drawable.net_btn_, R.drawable.theme_btn_ };
		
		public static String[] textArray = new String[]
		{ "location", "net", "theme" };
		
		public static Class<?>[] tabClassArray = new Class<?>[]
		{ LocationMain.class, NetMain.class, NetThemePage.class };
	}
}
