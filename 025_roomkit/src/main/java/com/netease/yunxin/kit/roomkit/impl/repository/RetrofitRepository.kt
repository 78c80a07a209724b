/*
 * Gives each Retrofit-backed repository its service proxy and trace ids; remote has no backing
 * field, so every read asks RepositoryCenter for the service again.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import java.util.UUID

internal interface RetrofitRepository<T : Any> : BaseRepository {

  val authorizationProvider: AuthorizationProvider
  val serviceType: Class<T>

  val remote: T
    get() =
      RepositoryCenter.ofRepo(RetrofitServiceRepository::class.java).getRetrofitService(serviceType)

  fun generateTraceId(): String {
    return UUID.randomUUID().toString().replace("-", "")
  }
}
