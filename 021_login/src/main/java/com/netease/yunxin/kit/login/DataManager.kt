/*
 * Keeps login data in memory and mirrors it in a private SharedPreferences file. The constructor
 * reads the stored user JSON and the email credentials once. After that, the getters read only the
 * in-memory fields, and each update or clear changes both memory and preferences so the two stay
 * in step.
 */
package com.netease.yunxin.kit.login

import android.content.Context
import android.content.SharedPreferences
import com.netease.yunxin.kit.login.model.UserInfo
import org.json.JSONObject

class DataManager(context: Context) {
    private val SP_MODEL = "netease_yunxin_login_info"
    private val SP_KEY_USER_INFO = "userInfo"

    private val SP_KEY_EMAIL_ACCOUNT="email_account"

    private val SP_KEY_EMAIL_PASSWORD="email_password"

    private var spInfo: SharedPreferences? = null
    private var userInfo: UserInfo? = null

    private var emailAccount:String?= null

    private var emailPassword: String?=null

    fun getUserInfo(): UserInfo? {
        return userInfo
    }

    fun getEmailAccount():String?{
        return emailAccount
    }

    fun getEmailPassword():String?{
        return emailPassword
    }
    init {
        spInfo = context.getSharedPreferences(SP_MODEL, Context.MODE_PRIVATE)
        // The user is stored as a JSON string and parsed with UserInfo.fromJson. If the key is
        // missing, userInfo stays null.
        val userString = spInfo!!.getString(SP_KEY_USER_INFO, null)
        if (userString != null) {
            userInfo = UserInfo.fromJson(JSONObject(userString))
        }

        emailAccount = spInfo!!.getString(SP_KEY_EMAIL_ACCOUNT,null)

        emailPassword = spInfo!!.getString(SP_KEY_EMAIL_PASSWORD,null)
    }

    fun updateUserInfo(userInfo: UserInfo?) {
        // 没有登录成功，不保存
        if (userInfo?.accountId == null) {
            return
        }
        this.userInfo = userInfo
        // apply() writes in the background, but the in-memory field already holds the new value.
        spInfo!!.edit().putString(SP_KEY_USER_INFO, userInfo!!.toJson().toString()).apply()
    }

    fun saveAccountAndPassword(email:String,password:String){
        emailAccount = email
        emailPassword = password
        // Each key is written in its own edit, and each edit is applied separately.
        spInfo!!.edit().putString(SP_KEY_EMAIL_ACCOUNT,email).apply()
        spInfo!!.edit().putString(SP_KEY_EMAIL_PASSWORD,password).apply()
    }

    fun clearAccountAndPassword(){
        // Because init loaded the cache from preferences, both fields being null means nothing is
        // stored, so the writes can be skipped.
        if (emailAccount != null || emailPassword != null) {
            emailAccount = null
            emailPassword = null
            spInfo!!.edit().remove(SP_KEY_EMAIL_ACCOUNT).apply()
            spInfo!!.edit().remove(SP_KEY_EMAIL_PASSWORD).apply()
        }
    }

    fun clearUserInfo() {
        userInfo = null
        // Unlike the other writes in this class, commit() removes the key synchronously before
        // returning.
        spInfo!!.edit().remove(SP_KEY_USER_INFO).commit()
    }
}
