/*
 * Kinds of recommendation event with an optional string value: Stay carries the play seconds as
 * text, Expose and Click carry "1", and the rest carry null.
 */
package com.ezen.base.util

sealed class RecommendType(val value: String?) {
    class Stay(playSeconds: Long) : RecommendType(playSeconds.toString())

    object Expose : RecommendType("1")

    object Click : RecommendType("1")

    object Collect : RecommendType(null)

    object Comment : RecommendType(null)

    object Like : RecommendType(null)

    object Download : RecommendType(null)

    object Share : RecommendType(null)
}
