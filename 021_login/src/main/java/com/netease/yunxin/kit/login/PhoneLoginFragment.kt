/*
 * Runs a phone-number sign-in screen. The user enters a number, requests an SMS code, then submits
 * the code to log in or register. A successful code request stores the returned flag in
 * isFirstRegister and starts a one-second countdown on a main-thread Handler, which hides the
 * request link until the countdown finishes. The login button checks the code's format. When
 * isFirstRegister is set, it first shows a confirmation dialog whose text has two clickable spans,
 * and only then calls startLogin, which hands the outcome to onLoginSuccess or onLoginFail.
 */
package com.netease.yunxin.kit.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.netease.yunxin.kit.login.model.LoginCallback
import com.netease.yunxin.kit.login.model.UserInfo
import com.netease.yunxin.kit.login.network.ResponseCallback
import com.netease.yunxin.kit.login.utils.ConfirmDialog
import com.netease.yunxin.kit.login.utils.Constants
import com.netease.yunxin.kit.login.utils.HelperUtils

class PhoneLoginFragment : BaseFragment() {
    /**
     * Seconds left in the countdown. It is set to 60 on each successful code request and lowered
     * by one on each tick.
     */
    var timer: Int = 0
    /**
     * Bound to the main looper in onViewCreated, so countdown ticks update views on the UI thread.
     * It must be assigned before any click can post to it.
     */
    lateinit var handler: Handler
    lateinit var timerTips: String
    /**
     * Holds the Boolean from the last code request. When true, login goes through the confirmation
     * dialog. A failed request resets it to false.
     */
    var isFirstRegister: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler = Handler(Looper.getMainLooper())

        timerTips = getString(R.string.verify_code_timer_text)
        val timerTv = view.findViewById<TextView>(R.id.phone_login_timer_tv)

        val phoneEdit = view.findViewById<EditText>(R.id.phone_login_edit_phone_et)
        val codeEdit = view.findViewById<EditText>(R.id.phone_login_edit_sms_code_et)
        val getVerifyCodeTv = view.findViewById<TextView>(R.id.phone_login_get_sms_code)
        val clearIv = view.findViewById<ImageView>(R.id.phone_login_clear_number_iv)
        clearIv.setOnClickListener {
            phoneEdit.setText(null)
            codeEdit.setText(null)
        }
        phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Keeps the clear icon visible only while the phone field has text. The visibility
            // checks change it only when it differs.
            override fun afterTextChanged(editable: Editable?) {
                val newText = editable?.toString()
                if (newText != null && newText.isNotEmpty()) {
                    if (clearIv.visibility == View.GONE) {
                        clearIv.visibility = View.VISIBLE
                    }
                } else {
                    if (clearIv.visibility == View.VISIBLE) {
                        clearIv.visibility = View.GONE
                    }
                }
            }

        })
        // The number is checked locally before any network call. An invalid number only shows a
        // toast.
        getVerifyCodeTv.setOnClickListener {
            val phoneNum = phoneEdit.text.toString()
            //1.校验手机号是否合法
            if (HelperUtils.verifyPhoneNumber(phoneNum)) {
                //2.校验合法性通过，调用发送验证码接口
                LoginService.get().sendLoginSmsCode(object : ResponseCallback<Boolean> {
                    override fun success(data: Boolean) {
                        isFirstRegister = data
                        //3.发送验证码成功，60s后重新获取验证码
                        if (context != null) {
                            Toast.makeText(
                                context,
                                R.string.login_phone_verify_code_have_send,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // Trace: the first run shows 60 right away and leaves 59. Each run
                        // reschedules itself one second later. After the run that shows 1, timer
                        // is 0, so the next run hides the timer and restores the link, about 60
                        // seconds after the first tick.
                        timer = Constants.VERIFY_CODE_TIME
                        timerTv.visibility = View.VISIBLE
                        // Hiding the link during the countdown keeps the user from requesting
                        // another code until the countdown ends.
                        getVerifyCodeTv.visibility = View.GONE

                        handler.post(object : Runnable {
                            override fun run() {
                                if (timer > 0) {
                                    timerTv.text = String.format(timerTips, timer)
                                    timer -= 1
                                    handler.postDelayed(this, 1000)
                                } else {
                                    timerTv.visibility = View.GONE
                                    getVerifyCodeTv.visibility = View.VISIBLE
                                }
                            }
                        })
                    }

                    override fun error(errorCode: Int, errorMsg: String) {
                        if (context != null) {
                            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                        }
                        // Resetting here means a failed request never leaves an earlier true that
                        // would trigger the dialog.
                        isFirstRegister = false
                    }

                }, phoneNum)
            } else {
                Toast.makeText(context, R.string.login_phone_error, Toast.LENGTH_SHORT).show()
            }
        }
        view.findViewById<Button>(R.id.phone_login_btn_register_login)
            .setOnClickListener {
                val code = codeEdit.text.toString()
                val phoneNum = phoneEdit.text.toString()
                // Only the code's format is checked here. The phone number is read again
                // unvalidated, because it may have been edited since the code was sent.
                if (!HelperUtils.verifyCode(code)) {
                    Toast.makeText(context, R.string.login_code_error, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (isFirstRegister) {
                    ConfirmDialog.show(
                        requireContext(),
                        getString(R.string.dialog_tips_title),
                        getDialogContent(),
                        true,
                        true,
                        object : ConfirmDialog.Callback {
                            // Only an explicit true proceeds to login. False or null closes the
                            // dialog without logging in.
                            override fun result(confirmed: Boolean?) {
                                if (confirmed == true) {
                                    startLogin(phoneNum, code)
                                }
                            }
                        })
                } else {
                    startLogin(phoneNum, code)
                }

            }
    }

    /**
     * Sends the number and code to loginRegisterByCode. Success goes to onLoginSuccess. Failure
     * goes to onLoginFail and also shows the server message when the fragment is still attached.
     */
    private fun startLogin(phoneNum: String, code: String) {
        LoginService.get().loginRegisterByCode(phoneNum, code, object : LoginCallback<UserInfo> {
            override fun onSuccess(userInfo: UserInfo?) {
                onLoginSuccess(userInfo)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                onLoginFail(errorCode, errorMsg)
                if (context != null) {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                }
            }

        })
    }

    /**
     * Builds the dialog text with two clickable ranges at fixed character offsets, 32 to 38 and 39
     * to 45, into the string resource. Rewording or translating that resource moves which
     * characters react to taps. setSpan throws IndexOutOfBoundsException if the text is shorter
     * than 45 characters.
     */
    private fun getDialogContent(): SpannableStringBuilder {
        val spannedString = SpannableStringBuilder(getString(R.string.dialog_content_text))
        val startMsg = 32
        val endMsg = 38
        spannedString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Starts an activity through an implicit action string and passes the page title
                // and address as extras. What opens depends on which activity declares that
                // action.
                val intent = Intent("https://netease.yunxin.browser")
                intent.putExtra(
                    "param_key_title",
                    getString(R.string.privacy_title)
                )
                intent.putExtra(
                    "param_key_url",
                    "https://terms.example/clauses?serviceType=3"
                )
                startActivity(intent)
            }
        }, startMsg, endMsg, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val startProtocol = 39
        val endProtocol = 45
        // Same pattern as the first span, but with the user-agreement title and a different
        // address.
        spannedString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent("https://netease.yunxin.browser")
                intent.putExtra(
                    "param_key_title",
                    getString(R.string.user_protocol_title)
                )
                intent.putExtra(
                    "param_key_url",
                    "https://terms.example/clauses"
                )
                startActivity(intent)
            }
        }, startProtocol, endProtocol, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannedString
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the view without attaching it, because the fragment manager attaches the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_phone_login, container, false)
    }
}
