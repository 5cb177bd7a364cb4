/*
 * Holds an engineer's e-mail, name and phone as strings, each with a getter and a setter. No value
 * is validated or formatted, so whatever string is set, null or empty included, is returned as is.
 */
package app.com.cctv.model;

public class agent_deatils_model {

    private String engineer_email;
    private String engineer_name;
    private String engineer_phone;

    public String getEngineer_email() {
        return engineer_email;
    }

    public void setEngineer_email(String engineer_email) {
        this.engineer_email = engineer_email;
    }

    public String getEngineer_name() {
        return engineer_name;
    }

    public void setEngineer_name(String engineer_name) {
        this.engineer_name = engineer_name;
    }

    public String getEngineer_phone() {
        return engineer_phone;
    }

    public void setEngineer_phone(String engineer_phone) {
        this.engineer_phone = engineer_phone;
    }
}
