/*
 * Runs the email sign-up screen: the user enters an email, requests a verification code, sets and
 * confirms a password, accepts the privacy terms and submits everything to LoginService. A text
 * watcher copies the typed email into emailAccount. onPause saves it to LoginShareData and onStart
 * writes it back into the field, so it survives leaving and returning. Requesting a code starts a
 * once-per-second countdown on a main-thread Handler; the countdown label replaces the request
 * button until it reaches zero. Back navigation, the back icon and the login link all open the
 * login page and finish the host activity.
 */
package com.netease.yunxin.kit.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.netease.yunxin.kit.login.model.LoginCallback
import com.netease.yunxin.kit.login.model.UserInfo
import com.netease.yunxin.kit.login.network.ResponseCallback
import com.netease.yunxin.kit.login.utils.Constants
import com.netease.yunxin.kit.login.utils.HelperUtils
import com.netease.yunxin.kit.login.utils.LoginShareData
import com.netease.yunxin.kit.login.utils.WidgetUtils

class EmailRegisterFragment : BaseFragment() {

    /**
     * Nullable because it is bound only in initView; loadData reaches it through a safe call.
     */
    private var emailEt: EditText? = null
    /**
     * Current visibility state of each password field. Each toggle flips its flag and passes it to
     * WidgetUtils.pwShowSwitch with the matching field and icon.
     */
    private var showPassword = false
    private var showEnsurePassword = false
    lateinit var handler: Handler
    /**
     * Seconds left in the code countdown. It is set to 60 when a code is sent and drops by one on
     * each tick.
     */
    var timer = 0
    /**
     * Last text of the email field, kept in step by the watcher in initView. Validation, code
     * sending and registration all read this value, not the field.
     */
    private var emailAccount: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_email_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        // Runs after onViewCreated has bound emailEt, and again each time the fragment returns to
        // the foreground, restoring the email saved in onPause.
        loadData()
    }

    override fun onPause() {
        super.onPause()
        // Saved here so that loadData can put the email back when the fragment starts again.
        LoginShareData.get().emailEditContent = emailAccount
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onBackPress() {
        // Instead of a plain back step, opens the login page and closes this activity.
        startActivity(Intent("https://netease.yunxin.login.page"))
        activity?.finish()
    }

    private fun initView(view: View) {
        emailEt = view.findViewById(R.id.email_register_email_et)
        val verifyCodeEt = view.findViewById<EditText>(R.id.email_register_edit_sms_code)
        val getVerifyCodeTv = view.findViewById<TextView>(R.id.email_register_get_email_code)
        val verifyCodeTimerTv = view.findViewById<TextView>(R.id.email_register_timer_tv)
        val errorMsgTv = view.findViewById<TextView>(R.id.email_login_verify_code_tips_tv)

        val pwEt = view.findViewById<EditText>(R.id.email_register_email_code_et)
        val pwEnsureEt = view.findViewById<EditText>(R.id.email_register_email_pw_ensure_et)
        val privateCheckBox = view.findViewById<CheckBox>(R.id.register_checkBox_private)

        val pwVisibleLayout = view.findViewById<LinearLayout>(R.id.email_register_see_pw_group)
        val pwVisibleIcon = view.findViewById<ImageView>(R.id.email_register_see_pw_iv)

        val ensurePwVisibleLayout =
            view.findViewById<LinearLayout>(R.id.email_register_see_ensure_pw_group)
        val ensurePwVisibleIcon = view.findViewById<ImageView>(R.id.email_register_see_ensure_pw_iv)

        val registerBtn = view.findViewById<Button>(R.id.email_register_btn)

        val timerTips = resources.getString(R.string.verify_code_timer_text)
        // Bound to the main looper so countdown ticks may update views directly.
        handler = Handler(Looper.getMainLooper())

        view.findViewById<ImageView>(R.id.login_back_iv).setOnClickListener {
            finish()
        }
        pwVisibleLayout.setOnClickListener {
            showPassword = !showPassword
            WidgetUtils.pwShowSwitch(showPassword, pwEt, pwVisibleIcon)
        }

        ensurePwVisibleLayout.setOnClickListener {
            showEnsurePassword = !showEnsurePassword
            WidgetUtils.pwShowSwitch(showEnsurePassword, pwEnsureEt, ensurePwVisibleIcon)
        }

        // One watcher is shared by the password, confirm and code fields. Any edit to them hides
        // the error line that the register checks show.
        val passwordTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                errorMsgTv.visibility = View.GONE
            }
        }

        emailEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Setting the field's text in loadData also fires this, so a restored email
                // reaches emailAccount too.
                emailAccount = emailEt?.text.toString()
            }
        })

        pwEt.addTextChangedListener(passwordTextWatcher)
        pwEnsureEt.addTextChangedListener(passwordTextWatcher)
        verifyCodeEt.addTextChangedListener(passwordTextWatcher)

        getVerifyCodeTv.setOnClickListener {
            // The email format is checked before any network call; a bad address only shows a
            // toast.
            if (HelperUtils.verifyEmail(emailAccount)) {
                LoginService.get()
                    .sendLoginEmailCode(object : ResponseCallback<Boolean> {
                        override fun success(data: Boolean) {
                            // A false result is treated as the email already being registered, so
                            // no countdown starts.
                            if (data) {
                                Toast.makeText(
                                    activity,
                                    R.string.register_email_verify_code_has_send,
                                    Toast.LENGTH_SHORT
                                ).show()

                                timer = Constants.VERIFY_CODE_TIME
                                verifyCodeTimerTv.visibility = View.VISIBLE
                                getVerifyCodeTv.visibility = View.GONE
                                handler.post(object : Runnable {
                                    override fun run() {
                                        // Trace: from 60 the label shows 60, 59, ... 1, one second
                                        // apart. After showing 1, timer becomes 0, and the run a
                                        // second later hides the label and restores the button,
                                        // about 60 seconds in all.
                                        if (timer > 0) {
                                            // timerTips is a format string that takes the seconds
                                            // left.
                                            verifyCodeTimerTv.text = String.format(timerTips, timer)
                                            timer--
                                            handler.postDelayed(this, 1000)
                                        } else {
                                            verifyCodeTimerTv.visibility = View.GONE
                                            getVerifyCodeTv.visibility = View.VISIBLE
                                        }
                                    }
                                })
                            } else {
                                Toast.makeText(
                                    activity,
                                    R.string.register_email_has_register,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        override fun error(errorCode: Int, errorMsg: String) {
                            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }, emailAccount!!)
            } else {
                Toast.makeText(
                    activity,
                    R.string.register_email_account_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


        registerBtn.setOnClickListener {
            val verifyCode = verifyCodeEt.text.toString()
            val password = pwEt.text.toString()
            val ensurePassword = pwEnsureEt.text.toString()

            // Checks run in order (code, then password match, then consent), and the first failure
            // shows its message and stops.
            if (!HelperUtils.verifyCode(verifyCode)) {
                errorMsgTv.visibility = View.VISIBLE
                errorMsgTv.setText(R.string.verify_code_error)
                return@setOnClickListener
            }

            if (!HelperUtils.verifySetPassword(password, ensurePassword)) {
                errorMsgTv.visibility = View.VISIBLE
                errorMsgTv.setText(R.string.email_pw_not_same_error_tips)
                return@setOnClickListener
            }

            // Consent is checked only after the fields pass, and its failure is reported by toast
            // rather than the error line.
            if (!privateCheckBox.isChecked) {
                Toast.makeText(
                    activity,
                    R.string.login_without_check_private,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // If the email field was never edited, emailAccount is null and the tap sends nothing
            // and shows nothing.
            emailAccount?.let {
                LoginService.get().registerByEmail(
                    it,
                    password,
                    ensurePassword,
                    verifyCode, object : LoginCallback<UserInfo> {
                        override fun onSuccess(data: UserInfo?) {
                            onLoginSuccess(data)
                        }

                        // A failure is passed to onLoginFail and shown as a toast, and the request
                        // button is put back in place of the countdown label.
                        override fun onError(errorCode: Int, errorMsg: String) {
                            onLoginFail(errorCode, errorMsg)
                            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
                            handler.removeMessages(0)
                            verifyCodeTimerTv.visibility = View.GONE
                            getVerifyCodeTv.visibility = View.VISIBLE
                        }
                    }
                )
            }
        }

        // LinkMovementMethod is needed for taps on the text to reach its ClickableSpans.
        val tv = view.findViewById<TextView>(R.id.register_private_tv)
        tv.text = generalSpannableStringBuilder()
        tv.movementMethod = LinkMovementMethod.getInstance()

        view.findViewById<FrameLayout>(R.id.email_login_layout)
            .setOnClickListener {
                startActivity(Intent("https://netease.yunxin.login.page"))
                activity?.finish()
            }

        // A second click listener on the back icon replaces the finish() one set earlier. Tapping
        // the icon therefore opens the login page and finishes the activity, like onBackPress.
        view.findViewById<ImageView>(R.id.login_back_iv)
            .setOnClickListener {
                startActivity(Intent("https://netease.yunxin.login.page"))
                activity?.finish()
            }
    }


    /**
     * Builds the consent sentence from the pre text, the privacy title, the mid text and the
     * protocol title. Each title is fully covered by a ClickableSpan that opens the in-app browser
     * intent, passing that title and its terms address as extras. Spans are set on each
     * SpannableString before it is appended, and the builder keeps them at their new offsets.
     */
    private fun generalSpannableStringBuilder(): SpannableStringBuilder {
        val spanColor = resources.getColor(R.color.color_blue)

        val spannedPrivacy = SpannableString(getString(R.string.privacy_title))
        val spannedString = SpannableStringBuilder(getString(R.string.entrance_privacy_pre))

        var start = 0
        var end = spannedPrivacy.length
        var span: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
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

            // super applies the default link styling. The color set afterwards replaces only the
            // link color with color_blue.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = spanColor
            }
        }
        // The span runs from 0 to the title's length, so the whole title is clickable.
        spannedPrivacy.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val spannedProtocol = SpannableString(getString(R.string.user_protocol_title))
        start = 0
        end = spannedProtocol.length
        span = object : ClickableSpan() {
            override fun onClick(view: View) {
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

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = spanColor
            }
        }

        spannedProtocol.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannedString.append(spannedPrivacy)
        spannedString.append(getString(R.string.entrance_privacy_mid))
        spannedString.append(spannedProtocol)
        return spannedString
    }


    private fun loadData() {
        val email = LoginShareData.get().emailEditContent
        // A null or empty saved email leaves the field as it is.
        if (!TextUtils.isEmpty(email)) {
            emailEt?.setText(email)
        }
    }

}
