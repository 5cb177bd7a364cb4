/*
 * Carries one user's e-mail, first name, last name and phone as plain strings, each with its own
 * getter and setter. Nothing is checked or trimmed when set, and every field is null until set.
 */
package app.com.cctv.model;

public class ProfileModel {

    private String userEmail;
    private String userFname;
    private String userLname;
    private String userPhone;

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserFname() {
        return userFname;
    }

    public void setUserFname(String userFname) {
        this.userFname = userFname;
    }

    public String getUserLname() {
        return userLname;
    }

    public void setUserLname(String userLname) {
        this.userLname = userLname;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
