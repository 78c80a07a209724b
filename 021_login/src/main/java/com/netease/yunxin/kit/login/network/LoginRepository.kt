/*
 * Wraps each login and account endpoint of LoginApi as a suspend function that puts its arguments
 * into a string map of request fields and makes the call on Dispatchers.IO. The Response comes
 * back to the caller unchanged, with no local checks on the input. The only state is the lazily
 * built API, shared by every call.
 */
package com.netease.yunxin.kit.login.network

import com.google.gson.JsonObject
import com.netease.yunxin.kit.login.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LoginRepository {

    /**
     * Built on first access through NetworkService.create, then reused for all later calls.
     */
    private val loginApi by lazy { NetworkService.create(LoginApi::class.java) }

    suspend fun sendLoginSmsCode(mobile: String): Response<JsonObject> {
        // withContext moves the blocking network call onto the IO pool and resumes the caller on
        // its own dispatcher with the result.
        return withContext(Dispatchers.IO) {
            val params = mapOf("mobile" to mobile)
            loginApi.sendLoginSmsCode(params)
        }
    }

    suspend fun sendLoginEmailCode(email: String): Response<JsonObject> {
        return withContext(Dispatchers.IO) {
            val params = mapOf("email" to email)
            loginApi.sendLoginEmailCode(params)
        }
    }

    suspend fun loginRegisterByCode(mobile: String, smsCode: String): Response<UserInfo> {
        return withContext(Dispatchers.IO) {
            val params = mapOf("mobile" to mobile, "smsCode" to smsCode)
            loginApi.loginRegisterByCode(params)
        }
    }

    suspend fun loginByEmail(email: String, password: String): Response<UserInfo> {
        return withContext(Dispatchers.IO) {
            val params = mapOf("email" to email, "password" to password)
            loginApi.loginByEmail(params)
        }
    }

    suspend fun registerByEmail(
        email: String,
        password: String,
        checkPassword: String,
        emailCode: String
    ): Response<UserInfo> {
        return withContext(Dispatchers.IO) {
            // All four fields are sent as given; nothing here checks that password equals
            // checkPassword.
            val params = mapOf("email" to email, "password" to password, "checkPassword" to checkPassword, "emailCode" to emailCode)
            loginApi.registerByEmail(params)
        }
    }

    suspend fun resetPasswordByEmail(
        email: String,
        password: String,
        checkPassword: String,
        emailCode: String
    ): Response<Boolean> {
        return withContext(Dispatchers.IO) {
            val params = mapOf("email" to email, "password" to password, "checkPassword" to checkPassword, "emailCode" to emailCode)
            loginApi.resetPasswordByEmail(params)
        }
    }

    suspend fun loginByToken(
        accountId: String,
        token: String
    ): Response<UserInfo> {
        return withContext(Dispatchers.IO) {
            val params = mapOf("accountId" to accountId)
            // The token goes to NetworkService rather than into params, and is set before the
            // request runs.
            NetworkService.setToken(token)
            loginApi.loginByToken(params)
        }
    }
}
