/*
 * Red packet answer held as text amounts and three lists. The lists are returned as stored, so a
 * caller that changes one also changes this body. A list absent from the answer is null, not
 * empty. Only userAmount has a setter, so it alone can be updated after the body is read.
 */
package com.bravotec.yygamesdk.bean.result;

import java.util.List;

/**
 * Body of the red packet answer: the user's amount, the current task and its
 * level and recharge steps, and the amounts that can be withdrawn.
 */
public class ResultPacketBody {

    private String userAmount;
    private String taskName;
    private String days;
    private String totalMoney;
    private List<ResultPacketTask> lvTaskDetailList;
    private List<ResultPacketTask> payTaskDetailList;
    private List<ResultPacketSection> sectionList;

    public String getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(String userAmount) {
        this.userAmount = userAmount;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getDays() {
        return days;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public List<ResultPacketTask> getLvTaskDetailList() {
        return lvTaskDetailList;
    }

    public List<ResultPacketTask> getPayTaskDetailList() {
        return payTaskDetailList;
    }

    public List<ResultPacketSection> getSectionList() {
        return sectionList;
    }
}
