/*
 * A Retrofit repository whose service fetches the server config for an app key from the skuEnv
 * endpoint. The outer fetchSkuEnv takes no key, so its implementation supplies the appKey path
 * value.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.impl.model.NEResult

import retrofit2.http.GET
import retrofit2.http.Path

/** 初始化仓库 */
internal interface InitRepository : RetrofitRepository<InitRepository.RetrofitInitService> {
  /**
   * Names RetrofitInitService as the service type for this repository.
   */
  override val serviceType: Class<RetrofitInitService>
    get() = RetrofitInitService::class.java

  /**
   * 获取服务地址
   *
   * - 通过[RetrofitInitService.fetchSkuEnv]获取服务地址
   */
  suspend fun fetchSkuEnv(): NEResult<NEServerConfig>

  /** 获取服务地址接口 */
  interface RetrofitInitService {
    /** 获取服务地址 */
    @GET("scene/apps/{appKey}/v1/skuEnv")
    suspend fun fetchSkuEnv(@Path("appKey") appKey: String): NEResult<NEServerConfig>
  }
}
