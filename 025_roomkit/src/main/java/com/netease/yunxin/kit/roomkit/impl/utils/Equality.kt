/*
 * Pluggable equality strategies, with shared identity-based and equals-based instances.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

/**
 * Represents an equality checking operation for values of type T.
 */
interface Equality<in T> {

  /**
   * Returns true if `lhs` is equal to `rhs`.
   */
  fun equals(lhs: T, rhs: T): Boolean

  companion object {

    /**
     * Equality object that checks equality by object identity ===.
     */
    val IDENTITY: Equality<Any?> = object : Equality<Any?> {
      override fun equals(lhs: Any?, rhs: Any?): Boolean = lhs === rhs
    }

    /**
     * Equality object that checks equality using canonical equality (`a == b`)
     */
    val CANONICAL = object : Equality<Any?> {
      // A null lhs is equal only to a null rhs; otherwise lhs.equals(rhs) decides.
      override fun equals(lhs: Any?, rhs: Any?): Boolean = lhs?.equals(rhs) ?: (rhs == null)
    }
  }
}
