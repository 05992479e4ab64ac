/*
 * Plain mutable holder of a game role. ApiClient.submitRoleInfo copies each of its fields into a
 * form parameter of the same name, next to gameid and username from SdkConfig. Every field is a
 * String, numbers included, and nothing is checked or converted. A level of 12 must be set as
 * "12", and a field left null goes out as an empty value.
 */
package com.almevio.wputao.domain;

/**
 * The game role as WsdkManger.setRoleInfo sends it to the putao server and the platform.
 */
public class RoleInfo {
    /**
     * Sent as a single string; any list format inside it is up to the caller.
     */
    private String friendlist;
    private String gameRoleBalance;
    private String gameRoleGender;
    private String gameRolePower;
    private String partyId;
    private String partyName;
    private String partyRoleName;
    private String roleName;
    private String partyRoleId;
    /**
     * Sent as the given text; no time format is applied or checked here.
     */
    private String roleCreateTime;
    private String profession;
    private String professionId;
    /**
     * roleLevel, like vipLevel and gameRolePower, is text and is not parsed, so "12" and "lv12"
     * are both sent unchanged.
     */
    private String roleLevel;
    private String roleId;
    private String serverId;
    private String serverName;
    private String vipLevel;

    public String getFriendlist() {
        return friendlist;
    }

    public void setFriendlist(String friendlist) {
        this.friendlist = friendlist;
    }

    public String getGameRoleBalance() {
        return gameRoleBalance;
    }

    public void setGameRoleBalance(String gameRoleBalance) {
        this.gameRoleBalance = gameRoleBalance;
    }

    public String getGameRoleGender() {
        return gameRoleGender;
    }

    public void setGameRoleGender(String gameRoleGender) {
        this.gameRoleGender = gameRoleGender;
    }

    public String getGameRolePower() {
        return gameRolePower;
    }

    public void setGameRolePower(String gameRolePower) {
        this.gameRolePower = gameRolePower;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
