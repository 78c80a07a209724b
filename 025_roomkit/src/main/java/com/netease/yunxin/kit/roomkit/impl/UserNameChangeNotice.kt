/*
 * Hands a member's new name and the operator to a listener.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

/**
 * The name is passed in separately rather than read from evt, so the listener gets exactly the
 * string the constructor was given.
 */
internal class UserNameChangeNotice(
    private val evt: MemberPropertyChangeEvent,
    private val name: String,
    private val operateBy: NERoomMember?
) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // The member comes from evt.source and the operator as given, which may be null.
        listener.onMemberNameChanged(evt.source, name, operateBy)
    }
}
