/*
 * Callback with two methods: complate takes a Drawable, err takes nothing.
 */
package com.ezen.ehshig.util;

import android.graphics.drawable.Drawable;

public interface ILoadPhoto {
	public void complate(Drawable dr);
	public void err();
}
