/*
 * Marker of the services the kit hands out by class through NERoomKit.getService.
 */
package com.netease.yunxin.kit.roomkit.api.service

interface NEBaseService
