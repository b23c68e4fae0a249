/*
 * Holds one step of a processing trace: a time, a result text, an evaluation and a selection flag.
 * The public accessor names differ from the fields: acceptTime reads and writes processtime, and
 * acceptStation reads and writes processresult. toString prints only those two values.
 */
package com.velsabex.community.model.mine;

public class TraceBean {
    private String processtime;
    private String processresult;
    private String evaluation;
    /**
     * Defaults to false; isChoose and setChoose are its only accessors.
     */
    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public TraceBean() {
    }

    /**
     * Stores acceptTime in processtime and acceptStation in processresult. evaluation stays null
     * and isChoose stays false.
     */
    public TraceBean(String acceptTime, String acceptStation) {
        this.processtime = acceptTime;
        this.processresult = acceptStation;
    }

    /**
     * Returns processtime, despite the different accessor name.
     */
    public String getAcceptTime() {
        return processtime;
    }

    public void setAcceptTime(String acceptTime) {
        this.processtime = acceptTime;
    }

    /**
     * Returns processresult, despite the different accessor name.
     */
    public String getAcceptStation() {
        return processresult;
    }

    public void setAcceptStation(String acceptStation) {
        this.processresult = acceptStation;
    }

    @Override
    public String toString() {
        // Leaves out evaluation and isChoose, so two beans differing only in those fields print
        // the same text.
        return "TraceBean{" +
                "acceptTime='" + processtime + '\'' +
                ", processresult='" + processresult + '\'' +
                '}';
    }
}
