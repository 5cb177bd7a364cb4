/*
 * Holds the fields of one payment transaction record as strings: lead type, order id, quotation
 * id, status, amount and transaction id, plus bank name, bank transaction id, currency, gateway
 * name, a checksum-valid value, mid, payment mode, response code and message, and transaction
 * date. Only the first six have getters; the rest are written through setters only. No value is
 * converted or checked.
 */
package app.com.cctv.model;

public class PayAtmModel {

    private String lead_type;
    private String orderid;
    private String productsQuatationID;
    private String status;
    /**
     * The amount is kept as text; arithmetic needs parsing first, and nothing here catches an
     * unparsable value.
     */
    private String txnamount;
    private String txnid;
    private String bankname;
    private String banktxnid;
    private String currency;
    private String gatewayname;
    /**
     * A String rather than a boolean, so callers compare its text instead of testing a flag.
     */
    private String is_checksum_valid;
    private String mid;
    private String paymentmode;
    private String respcode;
    private String respmsg;
    private String txndate;

    public String getLead_type() {
        return lead_type;
    }

    public void setLead_type(String lead_type) {
        this.lead_type = lead_type;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getProductsQuatationID() {
        return productsQuatationID;
    }

    public void setProductsQuatationID(String productsQuatationID) {
        this.productsQuatationID = productsQuatationID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTxnamount() {
        return txnamount;
    }

    public void setTxnamount(String txnamount) {
        this.txnamount = txnamount;
    }

    public String getTxnid() {
        return txnid;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setBanktxnid(String banktxnid) {
        this.banktxnid = banktxnid;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGatewayname(String gatewayname) {
        this.gatewayname = gatewayname;
    }

    public void setIs_checksum_valid(String is_checksum_valid) {
        this.is_checksum_valid = is_checksum_valid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setPaymentmode(String paymentmode) {
        this.paymentmode = paymentmode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public void setRespmsg(String respmsg) {
        this.respmsg = respmsg;
    }

    public void setTxndate(String txndate) {
        this.txndate = txndate;
    }
}
