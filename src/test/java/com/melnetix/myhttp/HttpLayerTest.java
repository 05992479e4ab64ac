/*
 * Tests HttpResponseHandler and the HTTP proxy against a Target whose private methods are looked
 * up by the names each handler is given. Decoded answers reach either the refresh method or the
 * error method, depending on the answer's code or on an exception the refresh method throws.
 * Network exceptions become fixed error codes and messages. Target records each call and whether
 * it ran on the main looper, so asynchronous posts can be checked for main-thread delivery.
 */
package com.melnetix.myhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.melnetix.bean.JFResultBean;
import com.veltenia.zhanguo.jf.ld.AppFixture;
import com.veltenia.zhanguo.jf.ld.Host;
import com.zalbetro.sdk.manager.util.SessionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xutils.ex.HttpException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    /** Receives answers by the names the requests give, all private as the app's are. */
    static class Target {
        final List<String> got = new ArrayList<>();
        /**
         * Stays true only while every recorded call came on the main looper; because of the &=,
         * one call from another thread clears it for the rest of the test.
         */
        boolean allOnMain = true;

        private void record(String what) {
            allOnMain &= Looper.myLooper() == Looper.getMainLooper();
            got.add(what);
        }

        private void ok(JFResultBean bean) {
            record("ok " + bean.getCode());
        }

        /**
         * Throwing here lets the test check that a failing refresh method is turned into an error
         * call with code 1 and the exception's message.
         */
        private void boom(JFResultBean bean) {
            throw new IllegalStateException("坏了");
        }

        private void err(Integer code, String msg) {
            record("err " + code + " " + msg);
        }

        private void refreshChannelParams(JFResultBean bean) {
            record("params " + bean.getData().get("Wsdk_GameId") + " " + bean.getData().get("Wsdk_Channel"));
        }

        private void refreshChannelParamsError(Integer code, String msg) {
            err(code, msg);
        }

        private void refreshPayError(Integer code, String msg) {
            err(code, msg);
        }
    }

    private final Target target = new Target();

    @Before
    public void setUp() {
        AppFixture.freshProcess();
    }

    private HttpResponseHandler handler(String refreshMethod, String errorMethod) {
        return new HttpResponseHandler(target, JFResultBean.class, "test", refreshMethod, errorMethod);
    }

    @Test
    public void answerCodesPickTheRefreshOrTheErrorMethod() {
        // The expected list routes codes 1, 0, 900 and 907 to the refresh method, and 908 and 5 to
        // the error method with the answer's msg.
        for (String code : new String[] {"1", "0", "900", "907", "908", "5"}) {
            handler("ok", "err").onSuccess("{\"code\":" + code + ",\"msg\":\"说明" + code + "\",\"data\":{}}");
        }
        handler("boom", "err").onSuccess("{\"code\":1,\"msg\":\"ok\",\"data\":{}}");
        assertEquals(Arrays.asList("ok 1", "ok 0", "ok 900", "ok 907", "err 908 说明908", "err 5 说明5", "err 1 坏了"), target.got);
    }

    @Test
    public void networkErrorsBecome456Or444() {
        handler("ok", "err").onError(new ConnectException("refused"), false);
        handler("ok", "err").onError(new SocketTimeoutException("slow"), false);
        handler("ok", "err").onError(new SocketException("reset"), false);
        // The three socket exceptions are expected as 456 and the HTTP status failure as 444; a
        // timeout and a reset share one message.
        handler("ok", "err").onError(new HttpException(500, "Internal Server Error"), false);
        assertEquals(Arrays.asList("err 456 与服务器请求失败，请重试", "err 456 连接超时，请稍后重试",
                "err 456 连接超时，请稍后重试", "err 444 网络连接不可用"), target.got);

        // Port 1 on localhost refuses the connection, so this real post should give the same 456
        // answer as the ConnectException above, only later and on the main thread.
        ProxyUtils.getHttpProxy().post(target, "https://127.0.0.1:1/x", new HashMap<>(), "ok", "err");
        Host.waitUntil("the refused connection", () -> target.got.size() == 5);
        assertEquals("err 456 与服务器请求失败，请重试", target.got.get(4));
        assertTrue(target.allOnMain);
    }

    @Test
    public void missingMethodsAreOnlyLogged() {
        handler("nothing", "nothingEither").onSuccess("{\"code\":1,\"msg\":\"ok\",\"data\":{}}");
        handler("nothing", "nothingEither").onError(new ConnectException("refused"), false);
        // A missing method must neither throw nor fall back to the other method; its only trace is
        // one ZALBETRO_BASE log line per missing name.
        assertTrue(target.got.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("ZALBETRO_BASE").stream().anyMatch(l -> l.msg.endsWith("has no method nothing")));
        assertTrue(ShadowLog.getLogsForTag("ZALBETRO_BASE").stream().anyMatch(l -> l.msg.endsWith("has no method nothingEither")));
    }

    @Test
    public void signedRequestsCarryPlainArgumentsAndASignTheServerAccepts() {
        // Requests that follow are signed with this key; the key set later makes the server answer
        // 401 instead.
        SessionUtils.getInstance().setJFAppkey("a315c747a904ebef");
        // The server finds app 5001 and channel putao only if they arrive as given.
        ProxyUtils.getHttpProxy().channelParams(target, "5001", "putao");
        Host.waitUntil("the channel parameters", () -> target.got.size() == 1);
        // Many fields (sorted), values that are Base64 already ("5001", "A100") or not ("6.00",
        // Chinese text), and empty ones: the sign is accepted, so the answer is the token check's.
        ProxyUtils.getHttpProxy().createOrder(target, "5001", "", "", "A100", "6.00", "1", "元宝", "角色1", "s1");
        Host.waitUntil("the order answer", () -> target.got.size() == 2);
        // Signed with another app's key: refused.
        SessionUtils.getInstance().setJFAppkey("0123456789abcdef");
        ProxyUtils.getHttpProxy().channelParams(target, "5001", "putao");
        Host.waitUntil("the refusal", () -> target.got.size() == 3);
        assertEquals(Arrays.asList("params 1208 putao", "err 5 登录已失效", "err 401 签名错误"), target.got);
        assertTrue(target.allOnMain);
    }
}
