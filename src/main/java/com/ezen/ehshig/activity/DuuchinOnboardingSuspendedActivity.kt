/*
 * Shows the suspension notice with an appeal-email entry that has a prefilled subject, and a
 * button that closes the page.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ezen.ehshig.databinding.ActivityDuuchinOnboardingSuspendedBinding

// 账号封禁页: 申诉邮件入口 + 返回登录
class DuuchinOnboardingSuspendedActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDuuchinOnboardingSuspendedBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuuchinOnboardingSuspendedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.supportEmail.setOnClickListener {
            // 邮件主题预先填好
            val uri = Uri.parse("mailto:support@mail.example?subject=账号封禁申诉")
            // startActivity throws ActivityNotFoundException when no app handles mailto, so the
            // catch falls back to a toast.
            try {
                val i = Intent(Intent.ACTION_SENDTO, uri)
                startActivity(i)
            } catch (_: Exception) {
                // The scheme-specific part is everything after "mailto:", and cutting it at '?'
                // drops the subject and leaves only the address.
                Toast.makeText(this, uri.schemeSpecificPart.substringBefore('?'), Toast.LENGTH_LONG).show()
            }
        }
        binding.backLoginBtn.setOnClickListener { finish() }
    }
}
