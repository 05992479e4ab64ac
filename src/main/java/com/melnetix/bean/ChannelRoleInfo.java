/*
 * Holds a game role's details for a channel: server, role, level, guild, creation time, VIP level
 * and guild power. The setters return this so calls can be chained. Every String getter returns
 * "1" when the field is null or empty. The int and long getters return the stored value, which is
 * 0 if the field was never set.
 */
package com.melnetix.bean;

public class ChannelRoleInfo {
    private String serviceId;//服务器ID
    private String serviceName;//服务器名称
    private String roleId;//角色ID
    private String roleName;//角色名称
    private String level;//等级
    /**
     * An int field starts at 0, so if setType is never called, callers read 0.
     */
    private int type; //type 进入区服类型，0：创建角色 1：角色升級 2：进入游戏/选择角色 必须传递int类型

    private String attach; //防御
    private String attack; //攻击
    private String experience; //经验

    private String partyId;//帮会/联盟ID
    private String partyName;//帮会/联盟名称

    /**
     * The long and int fields below have no fallback; a field that was never set reads as 0, which
     * for gameRolePower matches the first value in its comment.
     */
    private long roleCreateTime;//创建时间戳
    private int vipLevel; //vip等级
    private int gameRolePower;//帮派权限 帮派身份 0:会员,1:管理员,2:帮主

    /**
     * Uses the same fallback as every String getter here: setServiceId("") or no call at all both
     * make this return "1", while setServiceId("12") returns "12".
     */
    public String getServiceId() {
        if (serviceId == null || serviceId.isEmpty())
            return "1";
        return serviceId;
    }

    public String getServiceName() {
        if (serviceName == null || serviceName.isEmpty())
            return "1";
        return serviceName;
    }

    public String getRoleId() {
        if (roleId == null || roleId.isEmpty())
            return "1";
        return roleId;
    }

    public String getRoleName() {
        if (roleName == null || roleName.isEmpty())
            return "1";
        return roleName;
    }

    public String getLevel() {
        if (level == null || level.isEmpty())
            return "1";
        return level;
    }

    public String getAttach() {
        if (attach == null || attach.isEmpty())
            return "1";
        return attach;
    }

    public String getAttack() {
        if (attack == null || attack.isEmpty())
            return "1";
        return attack;
    }

    public String getExperience() {
        if (experience == null || experience.isEmpty())
            return "1";
        return experience;
    }

    public String getPartyId() {
        if (partyId == null || partyId.isEmpty())
            return "1";
        return partyId;
    }

    public ChannelRoleInfo setPartyId(String partyId) {
        this.partyId = partyId;
        return this;
    }

    public String getPartyName() {
        if (partyName == null || partyName.isEmpty())
            return "1";
        return partyName;
    }

    public ChannelRoleInfo setPartyName(String partyName) {
        this.partyName = partyName;
        return this;
    }


    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public ChannelRoleInfo setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
        return this;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public ChannelRoleInfo setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public int getGameRolePower() {
        return gameRolePower;
    }

    public ChannelRoleInfo setGameRolePower(int gameRolePower) {
        this.gameRolePower = gameRolePower;
        return this;
    }

    public ChannelRoleInfo setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public ChannelRoleInfo setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public ChannelRoleInfo setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public ChannelRoleInfo setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public ChannelRoleInfo setLevel(String level) {
        this.level = level;
        return this;
    }

    public int getType() {
        return type;
    }

    public ChannelRoleInfo setType(int type) {
        this.type = type;
        return this;
    }

    public ChannelRoleInfo setAttach(String attach) {
        this.attach = attach;
        return this;
    }

    public ChannelRoleInfo setAttack(String attack) {
        this.attack = attack;
        return this;
    }

    public ChannelRoleInfo setExperience(String experience) {
        this.experience = experience;
        return this;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so a field that was never set
        // prints as null here even though its getter would return "1".
        return "ChannelRoleInfo{" +
                "serviceId='" + serviceId + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", level='" + level + '\'' +
                ", type=" + type +
                ", attach='" + attach + '\'' +
                ", attack='" + attack + '\'' +
                ", experience='" + experience + '\'' +
                ", partyId='" + partyId + '\'' +
                ", partyName='" + partyName + '\'' +
                ", roleCreateTime=" + roleCreateTime +
                ", vipLevel=" + vipLevel +
                ", gameRolePower=" + gameRolePower +
                '}';
    }
}
