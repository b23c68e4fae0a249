/*
 * Pairs a series name with its key text, both plain strings behind unchecked getters and setters.
 */
package com.velsabex.community.model.publicmodel.car;

/**
 * 车系
 */
public class NewSeriesBean {
    private String seriesName;
    private String seriesErpkey;

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesErpkey() {
        return seriesErpkey;
    }

    public void setSeriesErpkey(String seriesErpkey) {
        this.seriesErpkey = seriesErpkey;
    }
}
