package com.ezen.base.util

import android.content.Context

/**
 * The call form dp2px(context, dp) of [Context.dp2px]: dp to px, rounded half away from zero.
 */
fun dp2px(context: Context, dp: Float): Int = context.dp2px(dp)
