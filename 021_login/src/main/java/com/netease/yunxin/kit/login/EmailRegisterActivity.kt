/*
 * Activity that hosts EmailRegisterFragment in its container and sends back presses to that
 * fragment.
 */
package com.netease.yunxin.kit.login

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class EmailRegisterActivity : AppCompatActivity() {
    private var registerFragment: BaseFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_email_register)
        registerFragment = EmailRegisterFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.email_register_fragment, registerFragment!!).commit()
    }

    /**
     * registerFragment is set in onCreate, so back presses go to its onBackPress. super is used
     * only if it is null.
     */
    override fun onBackPressed() {
        if (registerFragment != null) {
            registerFragment!!.onBackPress()
        } else {
            super.onBackPressed()
        }
    }
}
