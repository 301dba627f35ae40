/*
 * Subclasses Glide's AppGlideModule without overriding anything, so every inherited default stays
 * in effect.
 */
package com.ezen.ehshig.util;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
}
