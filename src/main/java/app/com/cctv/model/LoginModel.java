/*
 * Holds a login result: a message, two user ids, a boolean status, an OTP status, and the user's
 * email, first name, last name and phone. status is a primitive boolean, so it reads false until
 * setStatus(true) runs. Every String field reads null until set.
 */
package app.com.cctv.model;

public class LoginModel {

    private String msg;
    private String odooUserId;
    private String userId;
    private boolean status;
    /**
     * Unlike status, otpStatus is a String, so its value is kept as text rather than as a flag.
     */
    private String otpStatus;
    private String userEmail;
    private String userFname;
    private String userLname;
    private String userPhone;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOdooUserId() {
        return odooUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setOtpStatus(String otpStatus) {
        this.otpStatus = otpStatus;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserFname(String userFname) {
        this.userFname = userFname;
    }

    public void setUserLname(String userLname) {
        this.userLname = userLname;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
