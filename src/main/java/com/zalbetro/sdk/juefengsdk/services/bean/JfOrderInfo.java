/*
 * Holds one order's text fields as the game fills them in. Each getter turns an unset or null
 * field into an empty string, so readers can pass values on without null checks. Setters store
 * exactly what they are given.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * An order as the game asks JFSDK to pay it; text getters never return null, giving "" in its
 * place.
 */
public class JfOrderInfo {
    private String cpOrderId;
    private String goodsName;
    private String goodsDes;
    private String goodsId;
    /**
     * The price is kept as text, and nothing here checks that it parses as a number.
     */
    private String price;
    private String level;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String remark;
    private String vip;

    /**
     * For example, after setCpOrderId(null) this returns "", and after setCpOrderId("a1") it
     * returns "a1". An unset field reads the same as null.
     */
    public String getCpOrderId() {
        return cpOrderId == null ? "" : cpOrderId;
    }

    /**
     * The setter stores null as given, since the swap to an empty string happens only on read, so
     * the field itself can still be null.
     */
    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getGoodsName() {
        return goodsName == null ? "" : goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDes() {
        return goodsDes == null ? "" : goodsDes;
    }

    public void setGoodsDes(String goodsDes) {
        this.goodsDes = goodsDes;
    }

    public String getGoodsId() {
        return goodsId == null ? "" : goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLevel() {
        return level == null ? "" : level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRoleId() {
        return roleId == null ? "" : roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName == null ? "" : roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId == null ? "" : serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName == null ? "" : serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
