/*
 * Callback that receives the verified user's age, id and resume flag as one UserInfo.
 */
package com.zalbetro.sdk.juefengsdk.interf;

import com.zalbetro.sdk.juefengsdk.services.bean.UserInfo;

public interface VerifiedListener {
    void verifiedSuccess(UserInfo userInfo);
}
