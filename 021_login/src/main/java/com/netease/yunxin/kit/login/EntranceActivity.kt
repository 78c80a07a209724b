/*
 * Shows the entrance screen, whose single button opens the login page through an implicit intent
 * and then finishes this activity, so backing out of login does not return here.
 */
package com.netease.yunxin.kit.login

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class EntranceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_entrance_home)
        val btnLoginRegister = findViewById<Button>(R.id.login_home_btn_register_login)
        btnLoginRegister.setOnClickListener {
            val intent = Intent("https://netease.yunxin.login")
            startActivity(intent)
            finish()
        }
    }
}
