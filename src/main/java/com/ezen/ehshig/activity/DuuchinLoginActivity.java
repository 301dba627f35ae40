/*
 * Phone-and-code sign-in screen that also starts the onboarding application and shows clickable
 * links to the creator agreement and privacy policy. The code button asks the view model to send a
 * code. Login goes through only when the agreement box is checked. Three view-model LiveData
 * streams drive the screen: one enables or disables the code controls, one feeds the countdown
 * label, and one signals completion. Completion, like a successful onboarding result, closes this
 * screen with RESULT_OK so the caller can react.
 */
package com.ezen.ehshig.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.R;
import com.ezen.ehshig.viewmodel.DuuchinLoginViewModel;

import net.studymongolian.mongollibrary.MongolToast;

public class DuuchinLoginActivity extends BaseActivity {

    private static final String PRIVACY_POLICY_URL = "https://api.app.example/author/onboarding/agreement?doc=privacy";
    private static final String CREATOR_AGREEMENT_URL =
            "https://api.app.example/author/onboarding/agreement?doc=creator";
    private static final String AGREEMENT_VERSION = "1.0";

    private DuuchinLoginViewModel viewModel;

    private EditText phoneText;
    private EditText codeText;
    private Button codeBtn;
    private CheckBox agreeCheck;

    private ActivityResultLauncher<Intent> onboardingLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher is registered in onCreate because result launchers must be registered
        // before the activity reaches STARTED. Its callback handles both onboarding outcomes:
        // RESULT_OK closes this screen, and anything else may carry a phone number to refill.
        onboardingLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // onboarding 流程完成 —— 直接关闭登录页
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else if (result.getData() != null) {
                        // onboarding 未完成时回填返回的手机号
                        String pending = result.getData().getStringExtra("phone");
                        // phoneText is null until initViews has looked it up, and an empty "phone"
                        // extra is ignored so existing input is not cleared.
                        if (pending != null && !pending.isEmpty() && phoneText != null) {
                            phoneText.setText(pending);
                        }
                    }
                });
        setContentView(R.layout.activity_duuchin_login);
    }

    @Override
    protected void initViews() {
        super.initViews();

        phoneText = findViewById(R.id.duuchin_phone_text);
        codeText = findViewById(R.id.duuchin_code_text);
        codeBtn = findViewById(R.id.duuchin_code_btn);
        agreeCheck = findViewById(R.id.duuchin_agree_check);
        setupAgreementText();

        ImageView back = findViewById(R.id.title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is trimmed before sending, so "  138 " arrives as "138".
                viewModel.sendCode(phoneText.getText().toString().trim());
            }
        });

        findViewById(R.id.duuchin_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing or unchecked box stops here with a toast asking the user to read and
                // accept both agreements, so login is never called without consent.
                if (agreeCheck == null || !agreeCheck.isChecked()) {
                    MongolToast.makeText(
                            DuuchinLoginActivity.this,
                            "请先阅读并同意《创作者服务协议》和《隐私政策》",
                            1
                    ).show();
                    return;
                }
                // The accepted flag is always true here because the branch above returns whenever
                // the box is unchecked. AGREEMENT_VERSION is sent with it to record which
                // agreement text was accepted.
                viewModel.login(
                        phoneText.getText().toString().trim(),
                        codeText.getText().toString().trim(),
                        true,
                        AGREEMENT_VERSION
                );
            }
        });

        // 入驻申请入口
        findViewById(R.id.onboarding_entry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launch goes through onboardingLauncher, so the result callback registered in
                // onCreate decides whether this screen closes.
                onboardingLauncher.launch(new Intent(
                        DuuchinLoginActivity.this, DuuchinOnboardingActivity.class));
            }
        });
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        // The click listeners set up in initViews read this field when clicked, not when they were
        // registered.
        viewModel = new ViewModelProvider(this).get(DuuchinLoginViewModel.class);

        viewModel.getEnabledLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                if (enabled == null) {
                    return;
                }
                // The code button and the phone field are locked together, so the number cannot
                // change during a countdown. Disabling leaves the label to the time stream;
                // re-enabling restores the "get code" label.
                codeBtn.setEnabled(enabled);
                phoneText.setEnabled(enabled);
                if (enabled) {
                    codeBtn.setText("获取验证码");
                }
            }
        });
        viewModel.getTimeLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer second) {
                if (second == null) {
                    return;
                }
                // A value of 42 shows as "42s"; a null value leaves the label unchanged.
                codeBtn.setText(second + "s");
            }
        });
        viewModel.getCompleteLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean complete) {
                // The null check keeps a null Boolean from being unboxed.
                if (complete != null && complete) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void setupAgreementText() {
        TextView textView = findViewById(R.id.duuchin_agree_text);
        if (textView == null) {
            return;
        }
        SpannableString spannable = new SpannableString(
                "我已阅读并同意《创作者服务协议》和《隐私政策》"
        );
        // Each call searches the same literal text for its own segment. Here the creator agreement
        // spans characters 7 to 16 and the privacy policy spans 17 to 23.
        applyLink(spannable, "我已阅读并同意《创作者服务协议》和《隐私政策》", "《创作者服务协议》", CREATOR_AGREEMENT_URL);
        applyLink(spannable, "我已阅读并同意《创作者服务协议》和《隐私政策》", "《隐私政策》", PRIVACY_POLICY_URL);
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so tapping a link shows no coloured
        // background.
        textView.setHighlightColor(0);
    }

    private void applyLink(SpannableString spannable, String fullText, String segment, final String url) {
        // indexOf gives the first match; a segment that is not found adds no span. Example:
        // "《隐私政策》" is found at 17, so the span covers 17 up to 17 + 6 = 23.
        int start = fullText.indexOf(segment);
        if (start < 0) {
            return;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openAgreement(url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Link text is drawn in the orange colour resource with the underline turned off.
                ds.setColor(ContextCompat.getColor(DuuchinLoginActivity.this, R.color.orange));
                ds.setUnderlineText(false);
            }
        }, start, start + segment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void openAgreement(String url) {
        // The link opens in WebActivity, which receives the address under the "url" key of its
        // extras.
        Intent intent = new Intent(DuuchinLoginActivity.this, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
