/*
 * Getter-only record. The three text fields stay null and red_status stays 0 unless filled, since
 * there are no setters.
 */
package com.bravotec.yygamesdk.bean.result;

/**
 * One red packet withdrawal record.
 */
public class ResultPacketRecordBody {

    private String total_amount;
    private String receive_date;
    private String receive_time;
    private int red_status;

    public String getTotal_amount() {
        return total_amount;
    }

    public String getReceive_date() {
        return receive_date;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public int getRed_status() {
        return red_status;
    }
}
