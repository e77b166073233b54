package com.ixriza.sdk.user.email.emaillist;

import android.text.TextUtils;

import com.ixriza.sdk.user.base.UserLoginCacheManager;
import com.ixriza.sdk.user.base.model.UserListInfo;

import java.util.Iterator;
import java.util.List;

/**
 * The remembered email accounts of the email views (the list {@link UserLoginCacheManager} keeps).
 */
public class UserListManager {

    public static List<UserListInfo> getUserList() {
        return new UserLoginCacheManager().getCachedUserList();
    }

    /**
     * Puts the email first in the list (with the user id it last signed in to).
     */
    public static void updateByEmailOrAdd(String email, String userId) {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        UserLoginCacheManager cache = new UserLoginCacheManager();
        List<UserListInfo> list = cache.getCachedUserList();
        Iterator<UserListInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getName(), email)) {
                iterator.remove();
            }
        }
        list.add(0, new UserListInfo(email, userId));
        cache.updateUserListCache(list);
    }
}
