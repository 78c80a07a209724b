/*
 * Builds an NEServerConfig by applying a setup lambda, and registers Gson adapters that serialize
 * an enum type through an int picked per constant.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.GsonBuilder

/**
 * 构建服务器配置
 */
fun buildServerConfig(config: NEServerConfig.() -> Unit) = NEServerConfig().apply(config)

/**
 * 将导入的枚举类型注册到 GsonBuilder 中，并使用自定义的 TypeAdapter 进行序列化。
 */
internal inline fun <reified T : Enum<T>> GsonBuilder.registerIntValueEnumTypeAdapter(
  crossinline valueSelector: (T) -> Int
): GsonBuilder {
  // Every constant of T becomes a key exactly once.
  val map = enumValues<T>().associateWith { valueSelector(it) }
  // Reified T supplies the concrete enum class at runtime.
  registerTypeAdapter(T::class.java, IntValueEnumTypeAdapter(map))
  return this
}
