/*
 * Hosts the whiteboard page in a WebView with JavaScript enabled and media playback allowed
 * without a user gesture. A file-picker request from the page goes from FixWebChromeClient through
 * the onShowFileChooser function reference to whichever WhiteboardJsBridge setWhiteboardJsBridge
 * last stored. JavaScript alerts become a native dialog, and any SSL error is logged and the load
 * is cancelled.
 */
package com.netease.yunxin.kit.roomkit.api.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.whiteboard.bridge.WhiteboardJsBridge
import kotlin.jvm.JvmOverloads

/**
 * 白板 View
 */
@SuppressLint("SetJavaScriptEnabled")
class NEWhiteboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  WebView(context, attrs) {

  private var whiteboardJsBridge: WhiteboardJsBridge? = null

  init {
    settings.mediaPlaybackRequiresUserGesture = false
    settings.javaScriptEnabled = true
    webChromeClient = FixWebChromeClient(context, ::onShowFileChooser)
    webViewClient = FixWebViewClient()
  }

  private fun onShowFileChooser(
    filePathCallback: ValueCallback<Array<Uri>>,
    fileChooserParams: WebChromeClient.FileChooserParams
  ): Boolean {
    // With no bridge set this returns false, telling the WebView that this view will not invoke
    // filePathCallback for the request.
    return whiteboardJsBridge?.setFileValueCallback(fileChooserParams.acceptTypes, filePathCallback)
      ?: false
  }

  fun setWhiteboardJsBridge(whiteboardJsBridge: WhiteboardJsBridge) {
    this.whiteboardJsBridge = whiteboardJsBridge
  }

  class FixWebChromeClient(
    private val context: Context,
    private val showFileChooser: (
      filePathCallback: ValueCallback<Array<Uri>>,
      fileChooserParams: WebChromeClient.FileChooserParams
    ) -> Boolean
  ) : WebChromeClient() {

    private var whiteboardJsBridge: WhiteboardJsBridge? = null

    override fun onJsAlert(
      view: WebView,
      url: String,
      message: String,
      result: JsResult
    ): Boolean {
      AlertDialog.Builder(view.context).apply {
        setTitle("Alert")
        setMessage(message)
        // The page's script stays blocked until result.confirm() runs, which is why the dialog
        // cannot be cancelled: dismissing it another way would leave the alert unanswered.
        setPositiveButton(android.R.string.ok) { _, _ ->
          result.confirm()
        }
        setCancelable(false)
      }.create().show()
      return true
    }

    override fun onShowFileChooser(
      webView: WebView,
      filePathCallback: ValueCallback<Array<Uri>>,
      fileChooserParams: FileChooserParams
    ): Boolean {
      return showFileChooser(filePathCallback, fileChooserParams)
    }
  }

  class FixWebViewClient : WebViewClient() {
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler?, error: SslError?) {
      RoomLog.e(TAG, error.toString())
      // Cancelling rather than proceeding stops loading a page whose certificate failed
      // validation; handler may be null, so the call is guarded.
      handler?.cancel()
    }
  }

  companion object {
    const val TAG = "NEWhiteboardView"
  }

}
