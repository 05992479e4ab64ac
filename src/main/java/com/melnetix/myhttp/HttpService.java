/*
 * Declares the JF server calls as annotated methods, so that the one dynamic proxy from
 * ProxyUtils.getHttpProxy can turn any of them into a request. The annotation gives the path, the
 * names the values are sent under, the class the answer is parsed into, and the methods on the
 * first parameter that receive the answer or the error. Parameter order must match the arguments
 * array, because names and values are paired by position: SignUtil.getSign pairs arguments[i] with
 * params[i + 1], which skips the context.
 */
package com.melnetix.myhttp;

import com.melnetix.bean.JFInitBean;
import com.melnetix.bean.JFResultBean;

import java.util.Map;

/**
 * The JF API calls. The first parameter of each is the object whose refresh and error methods
 * receive the answer; the others are sent as the annotation's arguments, in order.
 */
public interface HttpService {

    @HttpRequest(arguments = {"appId", "thirdType"}, resultClass = JFInitBean.class, urlMethod = "sdk/init",
            refreshMethod = "refreshJFInit", reFreshErrorMethod = "refreshJFErrorInit")
    Object jfInit(Object context, String appId, String thirdType);

    /**
     * post has no path and no argument names: the URL, the parameter map and both callback names
     * come in as arguments, and the answer stays a raw String.
     */
    @HttpRequest(arguments = {}, resultClass = String.class, refreshMethod = "")
    Object post(Object context, String url, Map<String, String> params, String refreshMethod, String errorMethod);

    @HttpRequest(arguments = {"jfGameId", "thirdType"}, resultClass = JFResultBean.class, urlMethod = "sdk/channelParams",
            refreshMethod = "refreshChannelParams", reFreshErrorMethod = "refreshChannelParamsError")
    Object channelParams(Object context, String jfGameId, String thirdType);

    @HttpRequest(arguments = {"jfGameId", "thirdType", "thirdAppId", "thirdUserId", "thirdToken", "age", "idCard"},
            resultClass = JFResultBean.class, urlMethod = "sdk/saveToken",
            refreshMethod = "refreshSaveToken", reFreshErrorMethod = "refreshSaveTokenError")
    Object saveToken(Object context, String jfGameId, String thirdType, String thirdAppId, String thirdUserId,
                     String thirdToken, String age, String idCard);

    /**
     * saveRole and exitGame name only refreshResult and no error method.
     */
    @HttpRequest(arguments = {"roleId", "roleName", "serverId", "serverName", "level", "attach", "jfGameId", "thirdType",
            "type", "userId", "token"}, resultClass = JFResultBean.class, urlMethod = "sdk/saveRole", refreshMethod = "refreshResult")
    Object saveRole(Object context, String roleId, String roleName, String serverId, String serverName, String level,
                    String attach, String jfGameId, String thirdType, String type, String userId, String token);

    @HttpRequest(arguments = {"jfGameId", "userId", "token"}, resultClass = JFResultBean.class, urlMethod = "sdk/exitGame",
            refreshMethod = "refreshResult")
    Object exitGame(Object context, String jfGameId, String userId, String token);

    /**
     * checkFcm and createOrder share refreshPayError, so one error handler on the caller serves
     * both steps of a payment.
     */
    @HttpRequest(arguments = {"jfGameId", "userId", "token", "money"}, resultClass = JFResultBean.class, urlMethod = "sdk/fcm/check",
            refreshMethod = "refreshCheckFcm", reFreshErrorMethod = "refreshPayError")
    Object checkFcm(Object context, String jfGameId, String userId, String token, String money);

    /**
     * The value is sent as goodsName, the annotation's name, whatever the caller's own field is
     * called.
     */
    @HttpRequest(arguments = {"jfGameId", "userId", "token", "cpOrderId", "money", "goodsId", "goodsName", "roleId", "serverId"},
            resultClass = JFResultBean.class, urlMethod = "sdk/order/create",
            refreshMethod = "refreshCreateOrder", reFreshErrorMethod = "refreshPayError")
    Object createOrder(Object context, String jfGameId, String userId, String token, String cpOrderId, String money,
                       String goodsId, String goodsName, String roleId, String serverId);
}
