/*
 * Email-and-password login screen. On view creation it fills the fields from the account and
 * password stored in LoginService. On every onStart it then applies the email held in
 * LoginShareData. onPause writes the current email back there, so the typed text survives leaving
 * and returning. The login button checks both fields before calling loginByEmail, and the result
 * decides whether credentials are kept or cleared.
 */
package com.netease.yunxin.kit.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import com.netease.yunxin.kit.login.utils.HelperUtils
import com.netease.yunxin.kit.login.utils.LoginShareData
import com.netease.yunxin.kit.login.utils.WidgetUtils

class EmailLoginFragment : BaseFragment() {

    private var emailEt: EditText? = null
    private var pwdEt: EditText? = null
    private var rememberPwCb: CheckBox? = null
    private var showPassword = false
    /**
     * Latest email text. It is written by the text watcher, loadData and loadEmailData, and
     * onPause copies it into LoginShareData.
     */
    private var emailText: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_email_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        loadEmailData()
    }

    override fun onPause() {
        super.onPause()
        // Saved here so that loadData in the next onStart can put the same email back.
        LoginShareData.get().emailEditContent = this.emailText
    }

    override fun onStart() {
        super.onStart()
        loadData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    private fun initView(view: View) {
        emailEt = view.findViewById(R.id.email_login_email_et)
        val pwVisibleLayout = view.findViewById<LinearLayout>(R.id.email_login_see_pw_group)
        val pwVisibleIv = view.findViewById<ImageView>(R.id.email_login_visible_iv)
        pwdEt = view.findViewById(R.id.email_login_edit_sms_code_et)
        rememberPwCb = view.findViewById(R.id.email_login_remember_checkbox)
        val clearIv = view.findViewById<ImageView>(R.id.email_login_clear_number_iv)
        // Clearing the email also fires the watcher below, which hides this clear icon again.
        clearIv.setOnClickListener {
            emailEt?.setText(null)
            pwdEt?.setText(null)
        }
        emailEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Plain let runs even when editable is null, so emailText becomes null and the
                // else branch hides the icon. The !! is reached only after TextUtils.isEmpty has
                // ruled out null.
                editable?.toString().let {
                    emailText = it
                    if (!TextUtils.isEmpty(it) && it!!.isNotEmpty()) {
                        if (clearIv.visibility == View.GONE) {
                            clearIv.visibility = View.VISIBLE
                        }
                    } else {
                        if (clearIv.visibility == View.VISIBLE) {
                            clearIv.visibility = View.GONE
                        }
                    }
                }

            }

        })
        view.findViewById<Button>(R.id.email_login_btn).setOnClickListener {
            val email = emailEt?.text.toString()
            val password = pwdEt?.text.toString()
            // Both checks must pass; otherwise only a toast appears and no request is made.
            if (HelperUtils.verifyEmail(email) && HelperUtils.verifyPassword(password)) {
                LoginService.get().loginByEmail(email, password, object : LoginCallback<UserInfo?> {
                    override fun onSuccess(data: UserInfo?) {
                        // A successful login keeps the credentials when the checkbox is ticked and
                        // removes any stored ones when it is not.
                        if (rememberPwCb?.isChecked == true) {
                            saveAccountAndPassword(email, password)
                        } else {
                            clearAccountAndPassword()
                        }
                        onLoginSuccess(data)
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        onLoginFail(errorCode, errorMsg)
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                        // A failed login also removes stored credentials, so the next visit starts
                        // with empty fields.
                        clearAccountAndPassword()
                    }
                })
            } else {
                Toast.makeText(context, R.string.email_pw_error_tips, Toast.LENGTH_SHORT)
                    .show()
            }

        }
        view.findViewById<TextView>(R.id.email_login_forget_pw).setOnClickListener {
            // Opens the screen registered for this action string.
            startActivity(Intent("https://netease.yunxin.login.email.forget"))
        }
        view.findViewById<FrameLayout>(R.id.email_login_register_layout).setOnClickListener {
            startActivity(Intent("https://netease.yunxin.login.email.register"))
            finish()
        }
        // Flips the state first so pwShowSwitch receives the new visibility for the field and
        // icon.
        pwVisibleLayout.setOnClickListener {
            showPassword = !showPassword
            WidgetUtils.pwShowSwitch(showPassword, pwdEt, pwVisibleIv)
        }
    }

    /**
     * Runs on every onStart, so on first display it comes after loadEmailData and can override it.
     * For example, if the stored account is a@x but the shared email is b@x, the password is
     * cleared and the email becomes b@x. An empty shared email changes nothing.
     */
    private fun loadData() {
        val email = LoginShareData.get().emailEditContent
        if (!TextUtils.isEmpty(email)) {
            if (!TextUtils.equals(email, emailText)) {
                pwdEt?.setText(null)
            }
            emailText = email
            // setText fires the watcher, which sets emailText again and updates the clear icon.
            emailEt?.setText(email)
        }
    }

    private fun saveAccountAndPassword(account: String, pwd: String) {
        LoginService.get().saveAccountAndPWD(account, pwd)
    }

    /**
     * Calls clearAccountAndPassword only when an email is actually stored.
     */
    private fun clearAccountAndPassword() {
        val account = LoginService.get().getLoginEmail()
        if (!TextUtils.isEmpty(account)) {
            LoginService.get().clearAccountAndPassword()
        }
    }

    private fun loadEmailData() {
        var account = LoginService.get().getLoginEmail()
        if (!TextUtils.isEmpty(account)) {
            emailText = account
            emailEt?.setText(account)
            account = LoginService.get().getLoginPassword()
            if (!TextUtils.isEmpty(account)) {
                pwdEt?.setText(account)
            }
            // The box is ticked whenever an account is stored, even if its password is empty.
            rememberPwCb?.isChecked = true
        }
    }
}
