package com.netease.yunxin.kit.corekit.startup

/** One step of a kit's start; a service names the steps it needs first. */
interface Initializer<T>
