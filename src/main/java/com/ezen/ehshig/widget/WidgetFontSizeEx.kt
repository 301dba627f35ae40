/*
 * Scales this size by contentHeight/measuredHeight; 20.convert(300, 364) ≈ 24.27.
 */
package com.ezen.ehshig.widget

// 计算与实际像素的转化
fun Int.convert(measuredHeight:Int, contentHeight: Int): Float {
    return (this * contentHeight).toFloat() / measuredHeight
}
