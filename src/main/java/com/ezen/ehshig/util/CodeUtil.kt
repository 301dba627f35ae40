/*
 * Declares an empty singleton object in the util package.
 */
package com.ezen.ehshig.util

object CodeUtil
