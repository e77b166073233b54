/*
 * Routes account screens by checking whether the app's resources define an id named "isNewUC". If
 * they do, the methods open fragments through RouteUtil. If not, they start the matching legacy
 * Activity and pass extras. All three public methods share one cached lookup result.
 */
package com.ixriza.sdk.entry.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.user.base.util.RouteUtil;

public class UserActivityManager {

    public static final String SELECT_ACCOUNT_TYPE_KEY = "select_account_type_key";
    public static final String IS_SKIP_FROM_LOGIN = "skip_from_login";

    /**
     * Holds the cached resource id, with 0 meaning not found. A missing id stays 0, so the lookup
     * runs again on every call.
     */
    private static int isNewUC = 0;

    private static boolean isNewUC(Context context) {
        if (isNewUC == 0) {
            isNewUC = context.getResources().getIdentifier("isNewUC", "id", context.getPackageName());
        }
        return isNewUC > 0;
    }

    public static void skipToSelectAccountTypeActivity(Activity activity, int accountType) {
        if (isNewUC(activity)) {
            // Type 1 opens login and 2 opens registration step one; any other value, such as 0,
            // falls back to the user center.
            switch (accountType) {
                case 1:
                    RouteUtil.open(activity, RouteUtil.LOGIN_FRAGMENT, null, true);
                    break;
                case 2:
                    RouteUtil.open(activity, RouteUtil.REGISTER_STEP_ONE_FRAGMENT, null, true);
                    break;
                default:
                    RouteUtil.open(activity, RouteUtil.USER_CENTER_FRAGMENT, null, true);
                    break;
            }
        } else {
            Intent intent = new Intent(activity, SelectAccountTypeActivity.class);
            intent.putExtra(SELECT_ACCOUNT_TYPE_KEY, accountType);
            activity.startActivity(intent);
        }
    }

    public static void skipToThirdPartyLoginActivity(Context context, boolean skipFrom) {
        if (isNewUC(context)) {
            // Opens on the game activity from IxriZaCore rather than the given context, and
            // skipFrom is not passed.
            RouteUtil.open(IxriZaCore.getGameActivity(), RouteUtil.LOGIN_DIALOG_FRAGMENT, null, false);
        } else {
            final Intent intent = new Intent(context, ThirdPartyLoginActivity.class);
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(IS_SKIP_FROM_LOGIN, skipFrom);
            context.startActivity(intent);
        }
    }

    public static void skipToUserCenterActivity(Activity activity) {
        if (isNewUC(activity)) {
            RouteUtil.open(activity, RouteUtil.USER_CENTER_FRAGMENT, null, true);
        } else {
            activity.startActivity(new Intent(activity, UserCenterActivity.class));
        }
    }

}
