package com.ezen.ehshig.view.singerpage

import android.content.Context
import android.graphics.Typeface

/** 싱어 페이지 색상·글꼴 토큰. */
object SingerPalette {
    const val PAGE_BG = -0x0A0A0B          // #FFF5F5F5
    const val FG = -0xEEEEEF              // #FF111111
    const val FG2 = -0xBABABB             // #FF454545
    const val FG3 = -0x676869              // #FF989797
    const val ACCENT = -0xDB5D01          // #FF24A2FF
    const val HAIRLINE = 0x121A1410
    const val CONTROL_FILL = 0x0D1A1410
    const val CONTROL_BORDER = 0x1F1A1410
    const val HQ_COLOR = -0x1768C4        // #FFE8973C
    const val VIP_START = -0x083A95       // #FFF7C56B
    const val VIP_END = -0x1762C4         // #FFE89D3C
    const val VIP_TEXT = -0xA4C600        // #FF5B3A00
    const val GLASS = 0x59000000          // 35% black float surface

    /**
     * Holds the first result, including the DEFAULT fallback, so a failed load is never retried.
     */
    private var soninCache: Typeface? = null

    /** 소닌 몽골 글꼴 — 한 번 불러온 뒤 캐시하며, 불러오지 못하면 기본 글꼴을 씁니다. */
    fun sonin(context: Context): Typeface =
        soninCache ?: try {
            // A missing or unreadable asset throws here and falls back to Typeface.DEFAULT.
            Typeface.createFromAsset(context.applicationContext.assets, "ff/MenksoftSonin.ttf")
        } catch (e: Exception) {
            Typeface.DEFAULT
        }.also { soninCache = it }

    /** 라틴 본문 글꼴. */
    val latin: Typeface = Typeface.create("sans-serif", Typeface.NORMAL)
    /**
     * Created once when the object initializes and shared by all views.
     */
    val latinSemibold: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    /** 숫자 글꼴. */
    val num: Typeface = Typeface.create("sans-serif", Typeface.BOLD)
    val numHeavy: Typeface = Typeface.create("sans-serif-black", Typeface.NORMAL)
}
