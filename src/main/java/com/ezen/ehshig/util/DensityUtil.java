package com.ezen.ehshig.util;

/**
 * The app module's name for {@link com.ezen.base.util.DensityUtil}: the same conversions
 * (dip2px, px2dip, screenWidth).
 */
public class DensityUtil extends com.ezen.base.util.DensityUtil {
}
