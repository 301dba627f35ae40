package unnamed

import android.net.Uri
import java.security.MessageDigest

fun String.toFileUri(): Uri = if(!this.startsWith("file://")) Uri.Builder().scheme("file").authority("").path(this).build() else Uri.parse(this)

fun String.toSha256(): String {
    val bytes = this.toByteArray()
    val bs = MessageDigest.getInstance("SHA-256").digest(bytes)
    // Each byte becomes two lowercase hex digits, so the result is always 64 characters.
    return bs.fold("") { str, it -> str + "%02x".format(it) }
}

// Puts a space after every CJK ideograph, then turns all spaces into line breaks
fun String.breakWithWord(): String {
    return this.replace("\\p{InCJKUnifiedIdeographs}".toRegex(), "$0 ")
        .replace(" ", "\n")
        .trim()
}
