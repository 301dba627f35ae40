/*
 * String and Date helpers: lenient price parsing, MD5 hex digests, UTC timestamp parsing and HH:mm
 * formatting. Each date call builds its own SimpleDateFormat.
 */
@file:JvmName("StringExKt")

package com.ezen.ehshig.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 解析换算价格
 * 规则：货币符号自动忽略，空字符串、null、非数字一律返回0.0，不抛出异常
 */
fun String?.parsePrice(): Double {
    if (isNullOrEmpty()) return 0.0
    // Currency signs, both kinds of comma and whitespace are stripped before parsing. For example,
    // "$1,299.00" becomes "1299.00", giving 1299.0, and "abc" gives 0.0.
    return replace(Regex("[\u00a5\uFFE5$,，\\s]"), "").toDoubleOrNull() ?: 0.0
}

/**
 * 获取字符串md5值
 */
fun String.md5(): String {
    try {
        val instance: MessageDigest = MessageDigest.getInstance("MD5")//获取md5摘要对象
        val digest: ByteArray = instance.digest(this.toByteArray())//计算字符串摘要，返回字节数组
        val sb = StringBuffer()
        for (b in digest) {
            // Masking makes a negative byte give its unsigned value, and zero padding gives two
            // digits per byte, for 32 lowercase hex characters in all.
            var i: Int = b.toInt() and 0xff//获取低八位有效值
            var hexString = Integer.toHexString(i)//将整数转化为16进制
            if (hexString.length < 2) {
                hexString = "0$hexString"//如果是一位的话，补0
            }
            sb.append(hexString)
        }
        return sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    // Reached only when no MD5 provider exists, giving an empty string.
    return ""
}

/**
 * zulu时间字符串按UTC解析为Date
 */
fun String.zuluToDate(): Date {
    val zuluTZ = TimeZone.getTimeZone("UTC")
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    sdf.timeZone = zuluTZ
    // The T becomes a space and the Z is removed so the text fits the pattern. Input that does not
    // match throws ParseException.
    return sdf.parse(replace("T", " ").replace("Z",""))
}

fun Date.hhmm(): String {
    // Formats in the device's default time zone, not UTC.
    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
    return sdf.format(this)
}
