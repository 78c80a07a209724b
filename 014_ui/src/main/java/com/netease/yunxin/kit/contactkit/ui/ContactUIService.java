package com.netease.yunxin.kit.contactkit.ui;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.netease.yunxin.kit.common.ui.CommonUIClient;
import com.netease.yunxin.kit.contactkit.ContactService;
import com.netease.yunxin.kit.contactkit.ui.addfriend.AddFriendActivity;
import com.netease.yunxin.kit.contactkit.ui.blacklist.BlackListActivity;
import com.netease.yunxin.kit.contactkit.ui.contact.ContactActivity;
import com.netease.yunxin.kit.contactkit.ui.selector.ContactSelectorActivity;
import com.netease.yunxin.kit.contactkit.ui.team.TeamListActivity;
import com.netease.yunxin.kit.contactkit.ui.userinfo.UserInfoActivity;
import com.netease.yunxin.kit.contactkit.ui.verify.VerifyListActivity;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

/**
 * 联系人UI模块的服务类，负责注册页面路由
 */
@Keep
public class ContactUIService extends ContactService {
    @NonNull
    @Override
    public String getServiceName() {
        return "ContactUIService";
    }

    @NonNull
    @Override
    public String getVersionName() {
        return BuildConfig.versionName;
    }

    @NonNull
    @Override
    public ContactService create(@NonNull Context context) {
        // Each URI string must match exactly what callers pass to the router; renaming one here
        // without changing the callers leaves that page unreachable.
        XKitRouter.registerRouter("imkit://contact/selector.page", ContactSelectorActivity.class);
        XKitRouter.registerRouter("imkit://contact/addFriend.page", AddFriendActivity.class);
        XKitRouter.registerRouter("imkit://contact/userInfo.page", UserInfoActivity.class);
        XKitRouter.registerRouter("imkit://contact/teamList.page", TeamListActivity.class);
        XKitRouter.registerRouter("imkit://contact/blackList.page", BlackListActivity.class);
        XKitRouter.registerRouter("imkit://contact/verifyList.page", VerifyListActivity.class);
        XKitRouter.registerRouter("imkit://contact/contactList.page", ContactActivity.class);
        // Runs after the routes are registered; create returns this same instance rather than a
        // new service.
        CommonUIClient.init(context);
        return this;
    }
}
