/*
 * Holder of five strings for a game role: uid, server id, level, name and role id. SdkContext
 * starts with an empty instance and keeps the one set last, so every getter may return null until
 * the game fills it. The level is text, so no numeric order is kept.
 */
package com.bravotec.yygamesdk.bean.cp;

/**
 * Role data the game reports to the platform.
 */
public class RoleInfo {

    private String uid;
    private String gameServerId;
    private String roleLev;
    private String roleName;
    private String roleId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getRoleLev() {
        return roleLev;
    }

    public void setRoleLev(String roleLev) {
        this.roleLev = roleLev;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
