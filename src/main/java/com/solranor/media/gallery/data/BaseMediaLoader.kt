/*
 * Queries MediaStore for one media kind, with subclasses supplying the content URI, the
 * projection, the columns that must be non-null and the accepted MIME types. query() joins those
 * rules into one selection string and asks the content resolver for matching rows.
 */
package com.solranor.media.gallery.data

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore

abstract class BaseMediaLoader : MediaLoader {

    override fun query(context: Context): Cursor? {
        // where 조건으로 지정할 경우몇 개의 대표 컬럼을 선정해주자.
        val builder: StringBuilder = StringBuilder()
        // The always-true seed lets every later condition start with " and".
        builder.append("1 = 1")

        // Each listed column adds a NOT NULL filter, so rows missing them are left out.
        nonNullColumns.forEach {
            builder.append(" and `$it` NOT NULL")
        }

        // mimeType 조건 부여
        builder.append(" and (")
        // Each MIME type adds an equality ending in " or"; the last " or" is cut off and the group
        // closed, so ["image/png"] yields " and (`mime_type` = 'image/png')".
        mimeTypes.forEach {
            builder.append("`${MediaStore.Files.FileColumns.MIME_TYPE}` = '$it' or")
        }

        // 마지막 or 삭제
        builder.delete(builder.lastIndexOf(" or"), builder.length)

        // 가장 마지막의 괄호 닫기
        builder.append(")")

        // IS_PENDING exists only from Android Q, and 0 leaves out items still being written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder
                .append(" and `${MediaStore.MediaColumns.IS_PENDING}` = 0")
        }

        // Values are written into the selection, so no arguments are passed; rows come
        // newest-modified first, with ties broken by date added.
        return context.contentResolver.query(
            contentUri,
            queryColumns,
            builder.toString(),
            null,
            "${MediaStore.MediaColumns.DATE_MODIFIED} DESC, ${MediaStore.MediaColumns.DATE_ADDED} DESC"
        )
    }
}
