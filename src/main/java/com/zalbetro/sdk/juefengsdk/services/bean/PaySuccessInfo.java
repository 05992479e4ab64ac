/*
 * Records a finished pay: the order id, the role and server ids, the goods name and description,
 * and the channel's own order id, all set once by the constructor.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

public class PaySuccessInfo {
    private String orderId;
    private String roleId;
    private String serverId;
    private String goodsName;
    private String goodsDes;
    private String channelOrderId;

    public PaySuccessInfo(String orderId, String roleId, String serverId, String goodsName, String goodsDes, String channelOrderId) {
        this.orderId = orderId;
        this.roleId = roleId;
        this.serverId = serverId;
        this.goodsName = goodsName;
        this.goodsDes = goodsDes;
        this.channelOrderId = channelOrderId;
    }
}
