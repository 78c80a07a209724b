package com.netease.yunxin.kit.common.ui.viewholder;

/** One item of a list shown through a {@link BaseViewHolder}. */
public class BaseBean {}
