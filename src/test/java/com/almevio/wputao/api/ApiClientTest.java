/*
 * Checks that ApiClient's login check, given a stored login user, game id and extras JSON, returns
 * the server's refusal message.
 */
package com.almevio.wputao.api;

import static org.junit.Assert.assertEquals;

import com.almevio.wputao.config.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void refusedLoginCheckAnswersTheServersMessage() {
        SdkConfig.LoginConfig config = SdkConfig.getLoginConfig();
        config.setLoginUser("wm12345678");
        config.setGameid("1208");
        config.setExtrasparams("{\"username\":\"wm12345678\",\"token\":\"abc\",\"logintime\":\"soon\",\"age\":\"18\"}");
        // The refusal text comes back as the method's return value, with no callback to wait for.
        assertEquals("登录校验失败", ApiClient.getInstance(null).checkLogin());
    }
}
