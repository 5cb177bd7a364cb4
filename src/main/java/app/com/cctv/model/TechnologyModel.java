/*
 * Holds one technology entry as an id and a name, both plain strings that are stored and returned
 * unchanged and are null until their setters run.
 */
package app.com.cctv.model;

public class TechnologyModel {

    private String technologyId;
    private String technologyName;

    public String getTechnologyId() {
        return technologyId;
    }

    public void setTechnologyId(String technologyId) {
        this.technologyId = technologyId;
    }

    public String getTechnologyName() {
        return technologyName;
    }

    public void setTechnologyName(String technologyName) {
        this.technologyName = technologyName;
    }
}
