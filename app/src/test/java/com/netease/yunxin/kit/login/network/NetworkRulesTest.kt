/*
 * Checks two rules of the kit's network layer. The first is the set of headers HeaderInterceptor
 * puts on a request, taken from NetworkService's settings and the default locale. The second is
 * how Request.request turns the outcome of a suspend call into its success or error callback.
 * sent() runs one request through an OkHttp client whose second interceptor records the request
 * and answers 200 itself, so nothing goes over the network.
 */
package com.netease.yunxin.kit.login.network

import java.util.Locale
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {

    /** The request as it leaves the kit's client, after the header interceptor. */
    private fun sent(): okhttp3.Request {
        var seen: okhttp3.Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor { chain ->
                seen = chain.request()
                okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body("".toResponseBody()).build()
            }.build()
        client.newCall(okhttp3.Request.Builder().url("http://127.0.0.1/").build()).execute()
        return seen!!
    }

    @Test
    fun theInterceptorAddsTheKitsHeaders() {
        val locale = Locale.getDefault()
        try {
            // The key and "1" given here come back as the appKey and parentScope headers; scope
            // and accessToken are expected to be absent at first.
            NetworkService.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1/", "key", "1", "")
            NetworkService.setToken(null)
            // Under French the lang header is expected to be "en", and under Locale.CHINA it is
            // "zh", so a locale other than Chinese falls back to English.
            Locale.setDefault(Locale.FRENCH)
            var request = sent()
            assertEquals(listOf("key", "1", null, null, "en"),
                listOf("appKey", "parentScope", "scope", "accessToken", "lang").map { request.header(it) })
            assertEquals("application/json", request.header("Content-Type"))

            NetworkService.setToken("token")
            Locale.setDefault(Locale.CHINA)
            request = sent()
            assertEquals(listOf("token", "zh"), listOf("accessToken", "lang").map { request.header(it) })
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assertion fails.
            Locale.setDefault(locale)
        }
    }

    private fun outcome(block: suspend () -> Response<String>?): String = runBlocking {
        var result = ""
        // Whichever callback fires is folded into one string, so each case compares a single
        // value.
        Request.request(block, { result = "success $it" }, { code, msg -> result = "error $code $msg" })
        result
    }

    private fun response(code: Int, msg: String, data: String?) =
        Response<String>().also { it.code = code; it.msg = msg; it.data = data }

    @Test
    fun onlyCode200IsSuccessAndEveryFailureBecomesAnError() {
        // The cases traced: code 200 gives success with the data; another code gives that code and
        // message; a null response gives 1001 "request error!"; an HttpException gives its HTTP
        // status with "network error!"; an IOException gives -1.
        assertEquals("success data", outcome { response(200, "", "data") })
        assertEquals("error 1002 wrong code", outcome { response(1002, "wrong code", null) })
        assertEquals("error 1001 request error!", outcome { null })
        val notFound = retrofit2.Response.error<String>(404, "".toResponseBody())
        assertEquals("error 404 network error!", outcome { throw HttpException(notFound) })
        assertEquals("error -1 network error!", outcome { throw java.io.IOException("refused") })
    }

    @Test
    fun aCancelledRequestReportsNoError() {
        var result = ""
        runBlocking {
            val job = launch {
                // The block suspends until it is cancelled, and cancelling must call neither
                // callback, so result stays empty.
                Request.request<String>({ awaitCancellation() }, { result = "success $it" }, { code, msg -> result = "error $code $msg" })
            }
            // yield lets the launched job start and suspend before it is cancelled.
            yield()
            job.cancel()
            job.join()
        }
        assertEquals("", result)
    }
}
