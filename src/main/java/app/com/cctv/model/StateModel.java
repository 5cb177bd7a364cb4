/*
 * Holds a state's id and its name as strings; the name's accessors keep the underscore spelling,
 * getState_name and setState_name.
 */
package app.com.cctv.model;

public class StateModel {

    private String stateId;
    private String state_name;

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }
}
