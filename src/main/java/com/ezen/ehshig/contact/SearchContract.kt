/*
 * Opens the search result screen with a SearchInput's four values as Intent extras, and turns the
 * returned Intent into a Boolean read from its "clear" extra.
 */
package com.ezen.ehshig.contact

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ezen.ehshig.activity.SearchResultActivity

class SearchContract : ActivityResultContract<SearchInput, Boolean>() {

    override fun createIntent(context: Context, input: SearchInput): Intent {
        return Intent(context, SearchResultActivity::class.java).apply {
            putExtra("keyword", input.keyword)
            putExtra("inputword", input.inputword)
            putExtra("searchId", input.searchId)
            putExtra("source", input.source)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The result code is ignored; a missing Intent or a missing extra gives false.
        return intent?.getBooleanExtra("clear", false) ?: false
    }
}
