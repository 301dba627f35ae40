package com.ezen.gallery.data

// video record duration configures
const val MAX_RECORD_VIDEO_DURATION = 60 * 1000 // 60s
const val MIN_RECORD_VIDEO_DURATION = 2 * 1000 // 2S
const val FRAME_RATE = 30
/**
 * One keyframe every 90 frames, i.e. every 3 seconds at 30 fps.
 */
const val GOP_SIZE = 3 * FRAME_RATE // 30*3 90
