/*
 * Opens a Mongolian or Chinese keyboard screen, chosen by the app language, seeded with the
 * current text, and turns its reply back into a string. The input saved in createIntent is what
 * parseResult falls back to, so both calls must go through the same contract instance.
 */
package com.ezen.ehshig.sheet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.activity.ChineseKeyBoardActivity
import com.ezen.ehshig.activity.MongolKeyBoardActivity

class InputResultContract: ActivityResultContract<String?, String?>() {

    private var input: String? = null

    override fun createIntent(context: Context, input: String?): Intent {
        val cls = when (LanguageUtil.getLanguage(HomeApplication.getInstance())) {
            LanguageUtil.MONGOL ->MongolKeyBoardActivity::class.java
            else -> ChineseKeyBoardActivity::class.java
        }
        val intent = Intent(context, cls)
        this.input = input
        intent.putExtra("str", input)
        intent.putExtra("allowEmpty", true) // 可以为空
        // The length limit passed is 1000 for Mongolian and 100 otherwise.
        intent.putExtra("length", if (LanguageUtil.getLanguage(context) == LanguageUtil.MONGOL) 1000 else 100)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // Only result code 6 with data yields new text; cancelling or any other code returns the
        // text that was sent in.
        return if (resultCode == 6 && intent != null){
            intent.getStringExtra("str")
        } else {
            input
        }
    }
}
