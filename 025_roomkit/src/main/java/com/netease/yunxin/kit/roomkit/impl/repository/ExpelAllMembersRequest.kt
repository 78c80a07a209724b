/*
 * Body of expelling everybody from the waiting room: whether they may join again.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal data class ExpelAllMembersRequest(val disallowRejoin: Boolean)
