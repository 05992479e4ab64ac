package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltenia.zhanguo.jf.ld.AppFixture;
import com.veltenia.zhanguo.jf.ld.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PageShadow.class)
public class LoginJobTest {

    @Before
    public void setUp() {
        AppFixture.freshProcess();
    }

    @Test
    public void loginGivesThePageTheJfUser() {
        AppFixture.loggedInGame();
        String answer = AppFixture.pageGets("App.doCallbackFunc(1,");
        assertTrue(answer, answer.matches(".*\"uid\":\"1\\d{5}\".*\"token\":\"[0-9a-f]{32}\".*"));
    }

    @Test
    public void exitGameEventEndsTheProcess() {
        AppFixture.loggedInGame();
        assertEquals(0, AppFixture.exitStatus(() -> AppFixture.page().reportEvent("EXIT_GAME",
                "{\"roleLevel\":\"3\",\"roleIdStr\":\"r1\",\"rolePower\":\"10\",\"serverId\":\"s1\",\"serverName\":\"一服\",\"roleName\":\"甲\"}")));
    }
}
