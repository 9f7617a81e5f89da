/*
 * Order holder with twelve string fields that travels between components as a Parcelable.
 * writeToParcel and the protected Parcel constructor must handle the fields in exactly the same
 * order, because a Parcel carries values without names. CREATOR is the entry Android uses to
 * rebuild an instance from a Bundle. Amounts, ids and levels are all strings, so no number checks
 * happen here.
 */
package com.bravotec.yygamesdk.bean.cp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An order the game asks to pay. Parcelable so it can travel to the pay page in a Bundle.
 */
public class PaymentInfo implements Parcelable {

    /**
     * The amount is kept as the game's text, exactly as given.
     */
    private String orderAmount;
    private String subject;
    private String roleName;
    private String cpBillNo;
    private String uid;
    private String serverId;
    private String extraInfo;
    private String remark;
    private String roleLevel;
    private String roleId;
    private String partyName;
    private String serverName;

    /**
     * Empty constructor for the game to fill through the setters.
     */
    public PaymentInfo() {
    }

    /**
     * Reads twelve strings in the order writeToParcel wrote them, and a null field comes back as
     * null. Adding a field means adding it at the same place in both methods, or every later field
     * shifts. For example, a new field written before subject but read after it would put
     * subject's value into the new field and roleName's value into subject.
     */
    protected PaymentInfo(Parcel in) {
        orderAmount = in.readString();
        subject = in.readString();
        roleName = in.readString();
        cpBillNo = in.readString();
        uid = in.readString();
        serverId = in.readString();
        extraInfo = in.readString();
        remark = in.readString();
        roleLevel = in.readString();
        roleId = in.readString();
        partyName = in.readString();
        serverName = in.readString();
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCpBillNo() {
        return cpBillNo;
    }

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in field order; the Parcel constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderAmount);
        dest.writeString(subject);
        dest.writeString(roleName);
        dest.writeString(cpBillNo);
        dest.writeString(uid);
        dest.writeString(serverId);
        dest.writeString(extraInfo);
        dest.writeString(remark);
        dest.writeString(roleLevel);
        dest.writeString(roleId);
        dest.writeString(partyName);
        dest.writeString(serverName);
    }

    /**
     * Parcelable needs a static field named exactly CREATOR. newArray only allocates an empty
     * array of the given size.
     */
    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
}
