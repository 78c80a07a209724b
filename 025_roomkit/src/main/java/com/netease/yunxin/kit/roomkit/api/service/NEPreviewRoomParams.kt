/*
 * Parameters of a preview room (local camera and network probe before joining).
 */
package com.netease.yunxin.kit.roomkit.api.service

class NEPreviewRoomParams
