/*
 * Wraps a channel name as the only property of an annotation.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class AnnotationProperty(val channelName: String)
