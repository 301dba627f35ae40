/*
 * Picks an output video size by snapping the shorter edge to the highest of 1080, 720 or 540 it
 * reaches, else 480. It then scales the longer edge to match, capping the ratio at 16:9 for
 * landscape and 5:2 for portrait.
 */
package com.ezen.gallery.util

object SizeUtil {

    fun getVideoSuitableSize(width: Int, height: Int): Pair<Int, Int> {
        var smallerEdge = Math.min(width, height)
        when {
            smallerEdge >= 1080 -> smallerEdge = 1080
            smallerEdge >= 720 -> smallerEdge = 720
            smallerEdge >= 540 -> smallerEdge = 540
            else -> smallerEdge = 480
        }

        var resultW = 0
        var resultH = 0
        if (width > height) {
            var targetH = smallerEdge
            val targetW = Math.min(height * 16 / 9, width) * targetH / height
            if (targetW % 2 != 0) {
                resultW = targetW + 1
            } else {
                resultW = targetW
            }
            resultH = targetH
        } else {
            var targetW = smallerEdge
            // Portrait example: 720x1280 keeps targetW 720 and gets targetH min(1800,
            // 1280)*720/720 = 1280; an odd height is rounded down to even.
            val targetH = Math.min(width * 5 / 2, height) * targetW / width
            if (targetH % 2 != 0) {
                resultH = targetH - 1
            } else {
                resultH = targetH
            }
            resultW = targetW
        }
        return Pair(resultW, resultH)
    }

}
