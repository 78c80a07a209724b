/*
 * Runs a reset-password-by-email screen: the user enters an email, requests a verification code,
 * types a new password twice and submits it. Text typed into the email field is copied into
 * emailAccount, which both the code request and the reset call read. That value is saved to
 * LoginShareData in onPause and restored from it in onCreate, after the views are bound. A
 * main-thread Handler runs a once-per-second countdown that keeps the code-request link hidden
 * until it reaches zero. A successful reset or the back arrow starts another activity by intent
 * action and finishes this one.
 */
package com.netease.yunxin.kit.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.netease.yunxin.kit.login.model.LoginCallback
import com.netease.yunxin.kit.login.network.ResponseCallback
import com.netease.yunxin.kit.login.utils.Constants
import com.netease.yunxin.kit.login.utils.HelperUtils
import com.netease.yunxin.kit.login.utils.LoginShareData
import com.netease.yunxin.kit.login.utils.WidgetUtils

class ForgetPasswordActivity : AppCompatActivity() {

    /**
     * Nullable because it is only bound in initView, and loadData writes restored text into it.
     */
    private var emailEt: EditText? = null
    /**
     * Flipped on each tap and passed to WidgetUtils.pwShowSwitch, so each password field keeps its
     * own visibility state.
     */
    private var showPassword: Boolean = false
    private var showEnsurePassword: Boolean = false

    /**
     * The latest email text, set by the watcher, on a code request and by loadData; the reset call
     * is skipped while it is null.
     */
    private var emailAccount: String? = null
    /**
     * Seconds left in the resend countdown, decremented by the posted runnable.
     */
    var timer: Int = 0
    /**
     * Created in initView before any listener that posts to it can fire.
     */
    lateinit var handler: Handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_email_forget_password)
        // Must run before loadData, which writes into emailEt.
        initView()
        loadData()
    }

    private fun initView() {
        emailEt = findViewById(R.id.email_forget_email_et)
        val verifyCodeEt = findViewById<EditText>(R.id.email_forget_edit_email_code)
        val getVerifyCodeTv = findViewById<TextView>(R.id.email_forget_get_email_code)
        val setPwEt = findViewById<EditText>(R.id.email_forget_password_set_et)
        val pwVisibleLayout = findViewById<LinearLayout>(R.id.email_forget_password_see_tv)
        val pwVisibleIv = findViewById<ImageView>(R.id.email_forget_password_visible)
        val setPwEnsureEt = findViewById<EditText>(R.id.email_forget_email_pw_ensure_et)
        val ensurePwVisibleLayout = findViewById<LinearLayout>(R.id.email_forget_see_ensure_pw_group)
        val ensurePwVisibleIv = findViewById<ImageView>(R.id.email_forget_pw_ensure_visible_iv)
        val errorMsgTv = findViewById<TextView>(R.id.email_login_verify_code_tips_tv)
        val verifyCodeTimerTv = findViewById<TextView>(R.id.phone_login_timer_tv)
        val ensureBtn = findViewById<Button>(R.id.email_forget_ensure_btn)

        // Format string that receives the remaining seconds on each countdown tick.
        val timerTips = resources.getString(R.string.verify_code_timer_text)

        handler = Handler(Looper.getMainLooper())

        emailEt?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Keeps emailAccount current, so a reset submitted without first tapping the code link
            // still has an address.
            override fun afterTextChanged(editable: Editable?) {
                emailAccount = editable?.toString()
            }

        })

        // One watcher shared by the password, confirm and code fields, so editing any of them
        // hides the last validation error.
        val passwordTextWatcher = object: TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                errorMsgTv.visibility = View.GONE
            }
        }
        setPwEt.addTextChangedListener(passwordTextWatcher)
        setPwEnsureEt.addTextChangedListener(passwordTextWatcher)
        verifyCodeEt.addTextChangedListener(passwordTextWatcher)

        getVerifyCodeTv.setOnClickListener {
            emailAccount = emailEt?.text.toString()
            // The code is requested only when HelperUtils.verifyEmail accepts the address;
            // otherwise a format-error toast is shown.
            if (HelperUtils.verifyEmail(emailAccount)) {
                LoginService.get().sendLoginEmailCode(object : ResponseCallback<Boolean> {
                    override fun success(data: Boolean) {
                        // A false result is handled as "code sent" and shows the toast and starts
                        // the countdown; true shows the not-registered toast instead.
                        if (!data) {
                            Toast.makeText(
                                baseContext,
                                R.string.register_email_verify_code_has_send,
                                Toast.LENGTH_SHORT
                            ).show()
                            timer = Constants.VERIFY_CODE_TIME
                            // Countdown shown until a new code can be requested
                            handler.post(object : Runnable {
                                override fun run() {
                                    // Example: timer starts at 60, so the first tick shows 60 and
                                    // leaves 59, then reposts itself after 1000 ms. The tick that
                                    // shows 1 leaves 0, and about a second later the else branch
                                    // swaps the views back.
                                    if (timer > 0) {
                                        verifyCodeTimerTv.text =
                                            String.format(timerTips, timer--)
                                        handler.postDelayed(this, 1000)
                                    } else {
                                        verifyCodeTimerTv.visibility = View.GONE
                                        getVerifyCodeTv.visibility = View.VISIBLE
                                    }
                                }
                            })
                            // The views are swapped right after posting, so the countdown replaces
                            // the link before the first tick runs.
                            verifyCodeTimerTv.visibility = View.VISIBLE
                            getVerifyCodeTv.visibility = View.GONE
                        } else {
                            Toast.makeText(
                                baseContext,
                                R.string.register_email_has_no_register,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // The service's own message is shown as is.
                    override fun error(errorCode: Int, errorMsg: String) {
                        Toast.makeText(baseContext, errorMsg, Toast.LENGTH_SHORT).show()
                    }
                }, emailAccount!!)
            } else {
                Toast.makeText(this, R.string.register_email_account_error, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        pwVisibleLayout.setOnClickListener {
            showPassword = !showPassword
            WidgetUtils.pwShowSwitch(showPassword, setPwEt, pwVisibleIv)
        }

        ensurePwVisibleLayout.setOnClickListener {
            showEnsurePassword = !showEnsurePassword
            WidgetUtils.pwShowSwitch(showEnsurePassword, setPwEnsureEt, ensurePwVisibleIv)
        }

        ensureBtn.setOnClickListener {
            val verifyCode = verifyCodeEt.text.toString()
            val password = setPwEt.text.toString()
            val ensurePassword = setPwEnsureEt.text.toString()

            // The code is checked before the passwords, so only the first failure is shown, and
            // the early return skips the network call.
            if (!HelperUtils.verifyCode(verifyCode)) {
                errorMsgTv.visibility = View.VISIBLE
                errorMsgTv.setText(R.string.verify_code_error)
                return@setOnClickListener
            }
            // Both entries go to verifySetPassword; a failure here shows the mismatch tip.
            if (!HelperUtils.verifySetPassword(password, ensurePassword)) {
                errorMsgTv.visibility = View.VISIBLE
                errorMsgTv.setText(R.string.email_pw_not_same_error_tips)
                return@setOnClickListener
            }

            // With no email captured yet, the tap does nothing.
            emailAccount?.let {
                LoginService.get().resetPasswordByEmail(
                    it,
                    password,
                    ensurePassword,
                    verifyCode,
                    object : LoginCallback<Boolean> {
                        override fun onSuccess(data: Boolean?) {
                            // Only an explicit true navigates away; null or false keeps the user
                            // on this screen with no message.
                            if (data != null && data) {
                                startActivity(Intent("https://netease.yunxin.login.page"))
                                finish()
                            }
                        }

                        override fun onError(errorCode: Int, errorMsg: String) {
                            Toast.makeText(baseContext, errorMsg, Toast.LENGTH_SHORT).show()
                        }

                    }
                )
            }
        }

        // The back arrow uses the same navigation as a successful reset.
        findViewById<ImageView>(R.id.login_back_iv).setOnClickListener {
            startActivity(Intent("https://netease.yunxin.login.page"))
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saved on every pause, even when null, so returning to the screen restores the last typed
        // address.
        LoginShareData.get().emailEditContent = emailAccount
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun loadData() {
        val email = LoginShareData.get().emailEditContent
        // Only a non-empty saved value is applied, so an empty one never clears what the field
        // already holds.
        if (!TextUtils.isEmpty(email)) {
            emailAccount = email
            emailEt?.setText(email)
        }
    }

}
