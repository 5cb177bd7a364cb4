/*
 * Holds a single agentType string, which reads null until setAgentType is called.
 */
package app.com.cctv.model;

public class AgentModel {

    private String agentType;

    public String getAgentType() {
        return agentType;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }
}
