/*
 * Holds a game role's details, such as server, role, party, level, experience, VIP level and
 * power, as a mutable bean filled through its setters. Every String getter replaces a null field
 * with a fallback, so readers never get null back. getType also cuts the type down to at most one
 * character. Numeric fields that were never set read as 0. toString prints the raw fields, so
 * unset strings show there as null, unlike in the getters.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

public class JfRoleInfo {

	private String serverName ;//		服务器名称
    private String serverId;//			服务器id
    private String roleName;//			角色名称
    private String roleId; //			角色id
    private String partyId;//			角色所属阵营ID
    private String partyName;//			角色所属阵营名称
    private String gameRoleLevel;//		角色等级
    private String attach;//			扩展字段
    private long roleCreateTime;//	 	角色创建时间
    private String experience;//角色经验字符串
	private String type;
	private int vipLevel;//角色VIP等级
	private int gameRolePower;//角色战力

	/**
	 * Null is read back as an empty string. The server, role, party, level and attach getters
	 * below follow the same rule.
	 */
	public String getExperience() {
		return experience==null ? "" : experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	/**
	 * A null type gives "3". A longer value keeps only its first character, so "12" becomes "1".
	 * Values of length zero or one are returned unchanged, so "" stays "".
	 */
	public String getType() {
		if (type == null){
			return "3";
		}else {
			if (type.length() > 1) {
				return type.substring(0, 1);
			} else {
				return type;
			}
		}
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getServerName() {
		return serverName==null ? "" : serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerId() {
		return serverId==null ? "" : serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getRoleName() {
		return roleName==null ? "" : roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleId() {
		return roleId==null ? "" : roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getPartyId() {
		return partyId==null ? "" : partyId;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public String getPartyName() {
		return partyName==null ? "" : partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getGameRoleLevel() {
		return gameRoleLevel==null ? "" : gameRoleLevel;
	}

	public void setGameRoleLevel(String gameRoleLevel) {
		this.gameRoleLevel = gameRoleLevel;
	}

	public String getAttach() {
		return attach==null ? "" : attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	/**
	 * A creation time that was never set reads as 0.
	 */
	public long getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getGameRolePower() {
		return gameRolePower;
	}

	public void setGameRolePower(int gameRolePower) {
		this.gameRolePower = gameRolePower;
	}

	/**
	 * The fields are read directly rather than through the getters. A null string prints as null,
	 * and type prints in full without being cut to one character.
	 */
	@Override
	public String toString() {
		return "JfRoleInfo{" +
				"serverName='" + serverName + '\'' +
				", serverId='" + serverId + '\'' +
				", roleName='" + roleName + '\'' +
				", roleId='" + roleId + '\'' +
				", partyId='" + partyId + '\'' +
				", partyName='" + partyName + '\'' +
				", gameRoleLevel='" + gameRoleLevel + '\'' +
				", attach='" + attach + '\'' +
				", roleCreateTime=" + roleCreateTime +
				", experience=" + experience +
				", type=" + type +
				", vipLevel=" + vipLevel +
				", gameRolePower=" + gameRolePower +
				'}';
	}
}
