/*
 * Supplies the kit's repositories in two ways. Shared repositories are registered with a Factory
 * keyed by class. Authorization-bound Retrofit repositories are built fresh from a constructor map
 * on each request. The server URL state lives here: changing the config or switching the domain
 * pushes the effective URL into RetrofitServiceRepository.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.im.IMEventsRepository
import com.netease.yunxin.kit.roomkit.impl.im.IMEventsRepositoryImpl
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.utils.Factory
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal object RepositoryCenter {

    private const val TAG: String = "RepositoryCenter"

    @Suppress("UNCHECKED_CAST")
    private val shared: Factory<BaseRepository> = Factory<BaseRepository>().apply {
        // The two events repositories are built on the IMRepository returned by ofRepo.
        register(IMRepository::class.java) { IMRepository.getInstance() }
        register(RoomEventsRepository::class.java) {
            RoomEventsRepositoryImpl(ofRepo(IMRepository::class.java))
        }
        register(IMEventsRepository::class.java) {
            IMEventsRepositoryImpl(ofRepo(IMRepository::class.java))
        }
        register(RetrofitServiceRepository::class.java) { RetrofitServiceRepositoryImpl() }
    }

    /**
     * Each provider-taking ofRepo call invokes the constructor again, so these instances are never
     * cached here.
     */
    private val sole: Map<Class<out RetrofitRepository<*>>, (AuthorizationProvider) -> RetrofitRepository<*>> =
        mapOf(
            AuthRepository::class.java to ::AuthRepositoryImpl,
            RoomRepository::class.java to ::RoomRepositoryImpl,
            RtcRepository::class.java to ::RtcRepositoryImpl,
            LiveRepository::class.java to ::LiveRepositoryImpl,
            MessageRepository::class.java to ::MessageRepositoryImpl,
            SeatRepository::class.java to ::SeatRepositoryImpl,
            InviteRepository::class.java to ::InviteRepositoryImpl,
            WaitingRoomRepository::class.java to ::WaitingRoomRepositoryImpl,
            InitRepository::class.java to ::InitRepositoryImpl,
            NimRepository::class.java to ::NimRepositoryImpl,
            WhiteboardRepository::class.java to ::WhiteboardRepositoryImpl,
        )

    var serverConfig: ServerConfig = ServerConfig.DEFAULT
        set(value) {
            // An equal config returns early, so there is no log and no URL push.
            if (field == value) return
            field = value
            RoomLog.i(TAG, "set default server url: ${value.serverUrl}")
            // This pushes serverUrl rather than value.serverUrl, so a domain set through
            // switchDomain still overrides the new config.
            ofRepo(RetrofitServiceRepository::class.java).updateServerUrl(serverUrl)
        }
    val serverUrl: String
        get() = _serverUrl ?: serverConfig.serverUrl
    val defaultServerUrl: String
        get() = serverConfig.serverUrl
    /**
     * This reads only the config URL and ignores any switched domain.
     */
    val isTestServer: Boolean
        get() = testServerRegex.matches(defaultServerUrl)

    private val testServerRegex = "https?://roomkit-dev.*\\.netease\\.im/".toRegex()

    private var _serverUrl: String? = null

    fun switchDomain(domain: String?) {
        val finalUrl = domain?.takeIf { it.isNotEmpty() }?.let { url ->
            when {
                url.startsWith("http://") || url.startsWith("https://") -> url
                else -> "https://$url"
            }.let { if (it.endsWith("/")) it else "$it/" }
        }
        if (_serverUrl == finalUrl) return
        RoomLog.i(TAG, "switch server url: $finalUrl")
        _serverUrl = finalUrl
        ofRepo(RetrofitServiceRepository::class.java).updateServerUrl(this.serverUrl)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseRepository> ofRepo(type: Class<T>): T = shared.getOrCreate(type) as T

    fun <T : RetrofitRepository<*>> ofRepo(
        type: Class<T>,
        authorizationProvider: AuthorizationProvider
    ): T = sole[type]!!.invoke(authorizationProvider) as T
}
