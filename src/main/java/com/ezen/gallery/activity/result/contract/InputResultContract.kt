/*
 * Opens the text input activity with a starting string and returns the edited text. createIntent
 * must run before parseResult, because parseResult falls back to the string that createIntent
 * stored.
 */
package com.ezen.gallery.activity.result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ezen.base.util.LanguageUtil
import com.ezen.gallery.Gallery

class InputResultContract : ActivityResultContract<String?, String?>() {

    /**
     * Kept so that any other result code, or a null intent, returns the original value.
     */
    private var input: String? = null

    override fun createIntent(context: Context, input: String?): Intent {
        val intent = Intent(context, Gallery.textInputActivityClass)
        this.input = input
        intent.putExtra("str", input)
        intent.putExtra("allowEmpty", true)
        intent.putExtra(
            "length",
            if (LanguageUtil.getLanguage(context) == LanguageUtil.MONGOL) {
                1000
            } else {
                100
            }
        )
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return if (resultCode == 6 && intent != null) {
            intent.getStringExtra("str")
        } else {
            input
        }
    }
}
