/*
 * Plain mutable holder of four role fields, all strings and all null until set. It is passed to
 * BaseSDK.SDKUploadInfo, which ignores it in the base class.
 */
package com.yyrh.constant;

/**
 * Role data the game passes to the channel SDK for reports.
 */
public class RoleInfo {

    private String serverId;
    /**
     * The level is a string, not a number, like the other fields.
     */
    private String roleLevel;
    private String roleName;
    private String roleId;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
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
