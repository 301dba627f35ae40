/*
 * Single-method interface for a one-argument callback that returns Unit, usable as a lambda.
 */
package com.ezen.base.util

fun interface VoidFunction1<I> {
    operator fun invoke(input: I)
}
