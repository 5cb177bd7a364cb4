/*
 * Holds agent account fields as strings: email, id, password, a message, phone and status. Email,
 * id, password and msg can be read back through getters, while phone and status are written
 * through setters only. Every field reads null until its setter has run, and no value is checked.
 */
package app.com.cctv.model;

public class AgentModle {

    private String agentEmail;
    private String agentId;
    private String agentPassword;
    private String msg;
    private String agentPhone;
    private String status;

    public String getAgentEmail() {
        return agentEmail;
    }

    public void setAgentEmail(String agentEmail) {
        this.agentEmail = agentEmail;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentPassword() {
        return agentPassword;
    }

    public void setAgentPassword(String agentPassword) {
        this.agentPassword = agentPassword;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setAgentPhone(String agentPhone) {
        this.agentPhone = agentPhone;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
