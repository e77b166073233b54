package com.ixriza.sdk.user.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.UserListInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The remembered sign-ins (email or mobile accounts), latest first, kept by {@link PassportManager}.
 */
public class UserLoginCacheManager {
    private static final int MAX_SIZE = 5;

    public List<UserListInfo> getCachedUserList() {
        return readList();
    }

    public void updateUserListCache(List<UserListInfo> userList) {
        writeList(userList);
    }

    public static UserListInfo parseUserInfo(AccountInfo accountInfo) {
        if (accountInfo == null) {
            return null;
        }
        UserListInfo userListInfo = new UserListInfo(
                TextUtils.isEmpty(accountInfo.getName()) ? accountInfo.getMobile() : accountInfo.getName(), accountInfo.getUserId());
        userListInfo.setMobile(accountInfo.getMobile());
        userListInfo.setEncryptMobile(accountInfo.getEncryptMobile());
        userListInfo.setAreaCode(accountInfo.getAreaCode());
        return userListInfo;
    }

    /**
     * Remember an email or mobile account (a guest or third-party-only account has no name to remember).
     */
    public static void updateUserOrAdd(AccountInfo accountInfo) {
        UserListInfo userListInfo = parseUserInfo(accountInfo);
        if (userListInfo == null || TextUtils.isEmpty(userListInfo.getName())) {
            return;
        }
        List<UserListInfo> list = readList();
        Iterator<UserListInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            UserListInfo item = iterator.next();
            if (TextUtils.equals(item.getName(), userListInfo.getName())) {
                iterator.remove();
            }
        }
        list.add(0, userListInfo);
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        writeList(list);
    }

    public static void removeUser(String nameOrUserId) {
        List<UserListInfo> list = readList();
        Iterator<UserListInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            UserListInfo item = iterator.next();
            if (TextUtils.equals(item.getName(), nameOrUserId) || TextUtils.equals(item.getUserId(), nameOrUserId)) {
                iterator.remove();
            }
        }
        writeList(list);
    }

    static List<UserListInfo> readList() {
        String value = PassportManager.getInstance().getCacheListInfo();
        if (!TextUtils.isEmpty(value)) {
            try {
                List<UserListInfo> list = new Gson().fromJson(value, new TypeToken<List<UserListInfo>>() {
                }.getType());
                if (list != null) {
                    return list;
                }
            } catch (Exception e) {
                IxriZaLogger.logError(e);
            }
        }
        return new ArrayList<>();
    }

    static void writeList(List<UserListInfo> list) {
        PassportManager.getInstance().saveUserList(new Gson().toJson(list == null ? new ArrayList<UserListInfo>() : list));
    }
}
