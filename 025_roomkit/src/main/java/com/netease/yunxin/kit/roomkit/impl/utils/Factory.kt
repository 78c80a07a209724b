/*
 * Maps each class to a fetcher and caches the first instance it yields, so getOrCreate returns one
 * object per class until it is unregistered.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

class Factory<T : Any> {
  private val registry = HashMap<Class<out T>, Fetcher<out T>>()
  private val cache = HashMap<Class<out T>, T>()

  fun <S : T> register(clazz: Class<S>, creator: () -> S) {
    register(clazz, object : Fetcher<S> {
      override fun fetch(): S = creator()
    })
  }

  fun <S : T> register(clazz: Class<S>, fetcher: Fetcher<S>) {
    registry[clazz] = fetcher
  }

  @Suppress("UNCHECKED_CAST")
  fun <S : T> unregister(clazz: Class<S>): S? {
    // With both entries gone, a later getOrCreate throws until the class is registered again.
    registry.remove(clazz)
    return cache.remove(clazz) as S?
  }

  @Suppress("UNCHECKED_CAST")
  fun <S : T> getOrCreate(clazz: Class<out T>): S {
    // Fetch runs only on a cache miss; a class that is neither cached nor registered throws
    // IllegalArgumentException.
    if (!cache.containsKey(clazz)) {
      if (!registry.containsKey(clazz)) {
        throw IllegalArgumentException("No match factory for type: $clazz")
      }
      cache[clazz] = registry[clazz]!!.fetch()
    }
    return cache[clazz] as S
  }

  fun forEachInstance(action: (T) -> Unit) {
    cache.values.forEach(action)
  }
}
