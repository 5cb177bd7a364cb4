/*
 * Pairs a fault id with the name that FaultSppinerAdapter shows for it. Both strings read null
 * until their setters run.
 */
package app.com.cctv.model;

public class FaultModel {

    private String faultId;
    private String faultName;

    public String getFaultId() {
        return faultId;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
    }

    public String getFaultName() {
        return faultName;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }
}
