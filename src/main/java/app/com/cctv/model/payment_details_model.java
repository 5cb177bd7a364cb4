/*
 * Holds the payment figures and status of one transaction as plain strings: total, paid amount,
 * status, method and transaction id. Each starts empty, and nothing is validated or computed here.
 */
package app.com.cctv.model;

public class payment_details_model {

    /**
     * The amounts are text with an empty default. Comparing paid_amount with total_amount requires
     * parsing both values first, because the class stores them as given.
     */
    private String total_amount="";
    private String paid_amount="";
    private String paymentStatus="";
    private String payment_method="";
    private String txn_Id="";

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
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
