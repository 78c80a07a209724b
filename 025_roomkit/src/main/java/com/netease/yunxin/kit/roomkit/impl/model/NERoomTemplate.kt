/*
 * The room's template: the roles a member role name is looked up in.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class NERoomTemplate(val roles: Set<RoomRole>)
