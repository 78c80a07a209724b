/*
 * Failure with a result code, turned back into an NEResult of that code by CoroutineRunner.
 */
package com.netease.yunxin.kit.roomkit.impl.model

class NEResultException(val code: Int, message: String?) : Exception(message)
