/*
 * Collects a name and a code from two text fields and passes them to
 * SigningIdentityViewModel.submit, then reacts to three LiveData values from the view model. While
 * loadingModel is true, the submit button is disabled and relabeled. When collected becomes true,
 * the activity returns RESULT_OK to its caller and closes. When sessionExpired becomes true, it
 * opens DuuchinLoginActivity and closes.
 */
package com.ezen.ehshig.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.ezen.ehshig.databinding.ActivitySongSigningIdentityBinding
import com.ezen.ehshig.viewmodel.SigningIdentityViewModel

class DuuchinSigningIdentityActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySongSigningIdentityBinding
    private val viewModel: SigningIdentityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySongSigningIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBack.setOnClickListener { finish() }

        binding.signingSubmitBtn.setOnClickListener {
            // Both fields are read when the button is clicked, and empty text is passed to submit
            // as it is, with no check here.
            val name = binding.signingNameText.text.toString()
            val code = binding.signingCodeText.text.toString()
            viewModel.submit(name, code)
        }

        viewModel.loadingModel.observe(this) { loading ->
            // null counts as not loading
            val busy = loading == true
            binding.signingSubmitBtn.isEnabled = !busy
            binding.signingSubmitBtn.text = if (busy) "核验中…" else "继续签约"
        }

        viewModel.collected.observe(this) { ok ->
            if (ok == true) {
                setResult(RESULT_OK)
                finish()
            }
        }

        viewModel.sessionExpired.observe(this) { exp ->
            if (exp == true) {
                startActivity(Intent(this, DuuchinLoginActivity::class.java))
                finish()
            }
        }
    }
}
