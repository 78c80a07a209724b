/*
 * Marker of the repositories RepositoryCenter hands out.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal interface BaseRepository
