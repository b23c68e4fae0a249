/*
 * Pairs a year pattern name with a yearPatternErpkey string as two plain properties, each null
 * until set and returned exactly as stored, with no validation.
 */
package com.velsabex.community.model.publicmodel.car;

public class NewYearPatternBean {

    private String yearPatternName;

    private String yearPatternErpkey;

    public String getYearPatternName() {
        return yearPatternName;
    }

    public void setYearPatternName(String yearPatternName) {
        this.yearPatternName = yearPatternName;
    }

    public String getYearPatternErpkey() {
        return yearPatternErpkey;
    }

    public void setYearPatternErpkey(String yearPatternErpkey) {
        this.yearPatternErpkey = yearPatternErpkey;
    }
}
