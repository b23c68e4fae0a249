/*
 * Pairs an engine description name with an engineDescErpkey string as two plain properties, each
 * null until set and returned exactly as stored, with no validation.
 */
package com.velsabex.community.model.publicmodel.car;

public class NewEngineDescBean {

    private String engineDescName;

    private String engineDescErpkey;

    public String getEngineDescName() {
        return engineDescName;
    }

    public void setEngineDescName(String engineDescName) {
        this.engineDescName = engineDescName;
    }

    public String getEngineDescErpkey() {
        return engineDescErpkey;
    }

    public void setEngineDescErpkey(String engineDescErpkey) {
        this.engineDescErpkey = engineDescErpkey;
    }
}
