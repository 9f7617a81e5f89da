/*
 * Only receiveState has a setter, so it alone can change after the answer is read, for example
 * from 2 to 3. The other fields stay as filled: the ints default to 0 and the strings to null.
 */
package com.bravotec.yygamesdk.bean.result;

/**
 * One red packet task step. receiveState 2 means the reward can be taken, 3 that it
 * has been taken.
 */
public class ResultPacketTask {

    private String task_detail_id;
    private String reward_amount;
    private String task_over_value;
    private int days;
    private int receiveState;

    public String getTask_detail_id() {
        return task_detail_id;
    }

    public String getReward_amount() {
        return reward_amount;
    }

    public String getTask_over_value() {
        return task_over_value;
    }

    public int getDays() {
        return days;
    }

    public int getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }
}
