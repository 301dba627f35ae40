/*
 * Base activity that handles the view with id toolbar after each setContentView overload, making
 * its navigation button finish the activity. It also passes both the base context and any override
 * configuration through LanguageUtil.refreshLanguage.
 */
package com.ezen.gallery.activity

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.ezen.base.util.LanguageUtil
import com.ezen.gallery.R

abstract class BaseActivity : AppCompatActivity () {

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        onAfterSetContentView()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        onAfterSetContentView()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        onAfterSetContentView()
    }

    /**
     * findViewById returns null when the layout has no toolbar, so the safe call simply skips such
     * layouts.
     */
    protected fun onAfterSetContentView() {
        findViewById<Toolbar>(R.id.toolbar)?.run {
            setNavigationOnClickListener {
                finish()
            }
        }
    }

    /**
     * A null configuration leaves the context unchanged; otherwise the activity is attached to a
     * derived context built from the refreshed configuration.
     */
    override fun attachBaseContext(context: Context) {
        val newConfig = context.resources?.configuration
        if (newConfig == null) {
            super.attachBaseContext(context)
            return
        }
        val config = LanguageUtil.refreshLanguage(context, newConfig)
        val localizedContext = context.createConfigurationContext(config)
        super.attachBaseContext(localizedContext)
    }

    /**
     * A null override is passed through as is, because refreshLanguage needs a configuration to
     * work from.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration == null) {
            super.applyOverrideConfiguration(overrideConfiguration)
            return
        }
        val config = LanguageUtil.refreshLanguage(this, overrideConfiguration)
        super.applyOverrideConfiguration(config)
    }
}
