/*
 * Holds a lead's status, remark and follow-up date together with a payment status, payment method
 * and transaction ID. All six are Strings that start as "" and are stored and returned without
 * checks.
 */
package app.com.cctv.model;

public class ProductLeadDataModel {

    private String lead_status="";
    private String remark="";
    /**
     * The date is kept as text and nothing here parses or validates its format, so comparing or
     * sorting dates needs parsing by the caller.
     */
    private String follow_up_date="";

    private String paymentStatus="";
    private String payment_method="";
    private String txn_Id="";

    public String getLead_status() {
        return lead_status;
    }

    public void setLead_status(String lead_status) {
        this.lead_status = lead_status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFollow_up_date() {
        return follow_up_date;
    }

    public void setFollow_up_date(String follow_up_date) {
        this.follow_up_date = follow_up_date;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getTxn_Id() {
        return txn_Id;
    }

    public void setTxn_Id(String txn_Id) {
        this.txn_Id = txn_Id;
    }
}
