package com.melnetix.util;

import android.text.TextUtils;

public class JFLoginSessionUtils {

    /**
     * The stored session is a JF account's own login: a JF user without a channel user.
     */
    public static boolean isJFLogin() {
        return !TextUtils.isEmpty(DataUtils.getJfUserId()) && TextUtils.isEmpty(DataUtils.getThirdUserId());
    }
}
