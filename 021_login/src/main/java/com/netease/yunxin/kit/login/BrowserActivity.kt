package com.netease.yunxin.kit.login

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * The page the privacy-policy and user-agreement links open (action BROWSER_PAGE_ACTION): the
 * title from "param_key_title" and a WebView that loads "param_key_url".
 */
class BrowserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("param_key_title")
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("param_key_url") ?: return)
    }
}
