/*
 * Typed getters and setters over PreferUtils, each pair bound to one fixed preference key, for
 * login ids and tokens, app id, order time, channel, role level, mobile config and a global flag.
 * Most getters pass an empty-string default. The role-level and global-flag getters instead pass 1
 * and false.
 */
package com.melnetix.util;

public class DataUtils {
    /**
     * The key "thirdUserId" links this setter to getThirdUserId. Renaming the string in only one
     * of them loses the stored value.
     */
    public static void putThirdUserId(String thirdUserId){
        PreferUtils.put("thirdUserId",thirdUserId);
    }

    public static String getThirdUserId(){
        return PreferUtils.getString("thirdUserId","");
    }

    public static void putThirdToken(String thirdToken){
        PreferUtils.put("thirdToken",thirdToken);
    }

    public static String getThirdToken(){
        return PreferUtils.getString("thirdToken","");
    }

    public static void putJfUserId(String jfUserId){
        PreferUtils.put("jfUserId",jfUserId);
    }

    public static String getJfUserId(){
        return PreferUtils.getString("jfUserId","");
    }


    public static void putJfToken(String jfToken){
        PreferUtils.put("jfToken",jfToken);
    }

    public static String getJfToken(){
        return PreferUtils.getString("jfToken","");
    }


    public static void putThirdAppid(String thirdAppid){
        PreferUtils.put("thirdAppid",thirdAppid);
    }

    public static String getThirdAppid(){
        return PreferUtils.getString("thirdAppid","");
    }

    public static void putOrderCreateTime(String orderCreateTime){
        PreferUtils.put("orderCreateTime",orderCreateTime);
    }

    public static String getOrderCreateTime(){
        return PreferUtils.getString("orderCreateTime","");
    }

    public static void setChannelName(String channelName) {
        PreferUtils.put("channelName",channelName);
    }

    public static String getChannelName() {
        return PreferUtils.getString("channelName","");
    }

    /**
     * intValue unboxes first, so a null roleLevel throws NullPointerException before anything is
     * written. The key "RoleLevel" is the one getRoleLevel reads.
     */
    public static void setSetRoleLevel(Integer roleLevel) {
        PreferUtils.put("RoleLevel",roleLevel.intValue());
    }

    /**
     * Falls back to level 1 rather than 0 when nothing was stored.
     */
    public static int getRoleLevel() {
        return PreferUtils.getInt("RoleLevel",1);
    }

    public static String getMobileConfig() {
        return PreferUtils.getString("mobileConfig","");
    }

    public static void setMobileConfig(String mobile){
        PreferUtils.put("mobileConfig",mobile);
    }

    /**
     * The stored key is "globalConfig", which differs from the method name, so search by the key
     * when tracing who sets it.
     */
    public static boolean getGolbalFlag() {
        return PreferUtils.getBoolean("globalConfig",false);
    }

    public static void setGolbalFlag(boolean flag){
        PreferUtils.put("globalConfig",flag);
    }

}
