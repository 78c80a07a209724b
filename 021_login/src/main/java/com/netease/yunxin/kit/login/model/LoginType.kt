/*
 * Which login pages the kit shows: phone, email, both as tabs, or phone or email by the device
 * language.
 */
package com.netease.yunxin.kit.login.model

enum class LoginType {
    PHONE, EMAIL, PHONE_EMAIL, LANGUAGE_SWITCH
}
