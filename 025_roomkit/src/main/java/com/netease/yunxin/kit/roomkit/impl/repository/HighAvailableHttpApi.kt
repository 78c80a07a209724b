/*
 * Sends one request through a fallback chain of domains. `execute` first asks
 * `XKitHighAvailableService` for a domain list, and runs the task once on the bare path when
 * `HighAvailableRepository` is not initialized or the list is empty. Otherwise the whole chain
 * runs under one total timeout: a concurrent race, then serial attempts, then the default host.
 * Every stage writes to one shared `CompletableDeferred`, and the first completion wins. A winning
 * domain whose result `isSuccess` is passed to `RepositoryCenter.switchDomain`.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.xkitbase.XKitHighAvailableService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * `runTask` receives a full URL from `buildUrl`, or the bare path in the fallback cases. Only a
 * thrown exception counts as a failed attempt, so a returned `NEResult` with an error code still
 * wins the race.
 */
class HighAvailableHttpApi<T>(
  private val appKey: String,
  private val path: String,
  val runTask: suspend (String) -> NEResult<T>,
) {

  companion object {
    private val ID = AtomicLong()
    private const val TAG = "HighAvailableRepository"
    private fun nextId() = ID.incrementAndGet()
  }

  /**
   * Each instance takes a unique number from the shared counter, and every log line for that
   * request is tagged with it.
   */
  internal val seqId = nextId()

  suspend fun execute(): NEResult<T> {
    if (!HighAvailableRepository.isInitialized()) {
      return runTask(path)
    }

    // `data` or its `domainList` may be null, and both collapse to an empty list below.
    val domainInfo = XKitHighAvailableService.getAvailableDomainInfo(appKey).data
    val domains = domainInfo?.domainList?.map { it.domain }.orEmpty()
    if (domains.isEmpty()) {
      RoomLog.e(TAG, "[$seqId] high available domain list is empty")
      return runTask(path)
    }

    // This deferred is shared with `launchConcurrentDomainRequest`. The first `complete` call sets
    // the pair, and later calls return false and change nothing.
    val completer = CompletableDeferred<Pair<String, NEResult<T>>>()

    // `totalTimeout` is in seconds. When it expires, the block's scope is cancelled, which also
    // cancels the launched race and its child requests.
    val result =
        withTimeoutOrNull(
            RetrofitServiceRepositoryImpl.totalTimeout.toDuration(DurationUnit.SECONDS)) {
          // concurrent request
          launch {
            launchConcurrentDomainRequest(
                domainInfo!!.racingLimit, domainInfo.switchTimeout, domains, completer)
          }

          completer.await()
        }

    // A pair is returned even when the winning result is not a success, but the domain is only
    // switched on success.
    return if (result != null) {
      if (result.second.isSuccess) {
        RepositoryCenter.switchDomain(result.first)
      }
      RoomLog.i(TAG, "[$seqId] high available request end")
      result.second
    } else {
      RoomLog.e(TAG, "[$seqId] high available request timeout")
      NEResult(100003)
    }
  }

  /**
   * Initiate multi-domain request
   *
   * The process of request(timeout, concurrentTimeout are set):
   * 1. use [racingLimit] domains to concurrently request. if request to anyone success, complete
   *    the request.
   * 2. wait at most [switchTimeout] ms for one of the concurrent requests to succeed.
   * 3. sequentially loop other domains, if request success, cancel concurrent request, complete
   *    request.
   * 4. use default domain to request, if request success, cancel concurrent request, complete
   *    request.
   * 5. block wait concurrent request success, complete request with request result.
   */
  internal suspend fun launchConcurrentDomainRequest(
    racingLimit: Int,
    switchTimeout: Long,
    domainList: List<String>,
    finalCompleter: CompletableDeferred<Pair<String, NEResult<T>>>,
  ) {
    RoomLog.i(
        TAG, "[$seqId] schedule concurrent requests: $domainList, $racingLimit, $switchTimeout")

    coroutineScope {
      var idx = 0
      // Counts the racers actually launched, e.g. `racingLimit` 3 with 2 domains gives 2. Each
      // thrown racer decrements it, so zero means every racer threw.
      val racingCount = AtomicInteger(racingLimit.coerceAtMost(domainList.size))
      val racingCompleter = CompletableDeferred<Pair<String, NEResult<T>>>()
      val racingJobs = ArrayList<Job>()

      // 1. use [racingLimit] domains to concurrent request
      while (idx < racingLimit && idx < domainList.size) {
        val domain = domainList[idx++]
        val job = launch {
          runCatching { runTask(buildUrl(domain)) }
              .onSuccess {
                if (finalCompleter.complete(domain to it)) {
                  RoomLog.i(TAG, "[$seqId] high available request success: $domain")
                }
              }
              .onFailure {
                RoomLog.e(TAG, "[$seqId] concurrent requests error: $domain, $it")
                // notify concurrent failure
                if (racingCount.decrementAndGet() == 0) {
                  racingCompleter.completeExceptionally(it)
                }
              }
        }
        racingJobs.add(job)
      }

      if (racingJobs.isNotEmpty()) {
        // 2. wait at most [switchTimeout] ms for one of the concurrent requests to succeed; if it
        // does, the race is considered a success.
        val timeout = withTimeoutOrNull(switchTimeout.toDuration(DurationUnit.MILLISECONDS)) {
          // If `await` throws, the exception object itself becomes the value. It is neither a
          // `Pair` nor null, so control falls through to the serial stage.
          runCatching {
            select<Any> {
              finalCompleter.onAwait { it }
              racingCompleter.onAwait { it }
            }
          }.getOrElse { it }
        }

        if (timeout is Pair<*, *>) {
          RoomLog.i(TAG, "[$seqId] concurrent requests success")
          // A racer already completed `finalCompleter`, so this `complete` keeps the earlier
          // value. The remaining racers are cancelled.
          return@coroutineScope racingJobs.forEach { it.cancel() }.also {
            finalCompleter.complete(timeout as Pair<String, NEResult<T>>)
          }
        } else if (timeout == null) {
          RoomLog.e(TAG, "[$seqId] concurrent request timeout")
        }
      }

      // The racers keep running after `switchTimeout` and may have finished the request in the
      // meantime.
      if (finalCompleter.isCompleted || finalCompleter.isCancelled) {
        return@coroutineScope
      }

      // 3. sequentially loop other domains, if request success, cancel concurrent request, complete
      // request.
      while (idx < domainList.size) {
        // With domains a, b, c, d and `racingLimit` 2, a and b race while c and d are tried here
        // one at a time, alongside the still-running racers.
        val domain = domainList[idx++]
        val result =
            runCatching { runTask(buildUrl(domain)) }
                .onSuccess { RoomLog.i(TAG, "[$seqId] serial request success: $domain") }
                .onFailure { RoomLog.e(TAG, "[$seqId] serial request error: $domain, $it") }
                .getOrNull()
        // Any returned result ends the chain here, even an unsuccessful one.
        if (result != null) {
          return@coroutineScope racingJobs.forEach { it.cancel() }.also {
            finalCompleter.complete(domain to result)
          }
        } else {
          if (finalCompleter.isCompleted || finalCompleter.isCancelled) {
            return@coroutineScope
          }
        }
      }

      // 4. use default domain to request, if request success, cancel concurrent request, complete
      // request.
      val defaultDomain = RepositoryCenter.defaultServerUrl.toHttpUrl().host

      RoomLog.e(TAG, "[$seqId] all domain request failed, use default domain: $defaultDomain")

      // The host is taken from `defaultServerUrl`, but `buildUrl` still keeps the scheme and port
      // of `serverUrl`.
      runCatching { runTask(buildUrl(defaultDomain)) }
          .onSuccess {
            racingJobs.forEach { job -> job.cancel() }
            finalCompleter.complete(defaultDomain to it)
          }
          .onFailure {
            // 5. block wait concurrent request success, complete request with request result.
            racingJobs.forEach { job -> job.join() }
            if (racingJobs.all { it.isCompleted }) {
              finalCompleter.complete(defaultDomain to NEResult(100003))
            }
          }
    }
  }

  /**
   * Replaces only the host of `serverUrl` and appends `path` as segments, keeping the scheme and
   * port. For example, domain d and path a/b produce a URL with host d ending in /a/b.
   */
  private fun buildUrl(domain: String): String {
    return RepositoryCenter.serverUrl
        .toHttpUrl()
        .newBuilder()
        .host(domain)
        .addPathSegments(path)
        .toString()
  }
}
