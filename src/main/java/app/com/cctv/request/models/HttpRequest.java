/*
 * Holds the server endpoint addresses as string constants built on one base address, and sends
 * blocking HTTP requests to them. Each request first passes its address through serverFor, which
 * can redirect it to another host named by a system property. It then opens an HttpURLConnection
 * with equal connect and read timeouts. requestGet returns a two-element status/text array, while
 * requestPost sends a body and returns the parsed JSONObject, or null. The only instance field is
 * the timeout, which no shown method changes.
 */
package app.com.cctv.request.models;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {


    /**
     * Every endpoint below is concatenated onto this base. Because each contains "/json/",
     * serverFor can find where the script path starts and redirect it.
     */
    public static final String URL = "https://www.service-portal.example/json/";
    public static final String URL_IMAGE_PATH = "https://www.service-portal.example/images";

    /**
     * The agent base is the same string as URL, so agent endpoints resolve to the same host and
     * directory as the others.
     */
    public static final String URL_AGENT = URL;

    public static final String LOGIN = URL + "login.php";
    public static final String FORGOT_PASSWORD = URL + "forgot-password.php";
    public static final String USER_UPLATE_PROFILE = URL + "update-profile.php";
    public static final String SOCIALLOGIN = URL + "socialLogin.php";
    public static final String SIGNUP = URL + "signup.php";
    public static final String USER_PROFILE = URL + "profile.php";
    public static final String BRAND = URL + "brand.php";
    public static final String CHANGEPASSWORD = URL + "changePassword.php";
    public static final String PRODUCT_CATEGORY = URL + "product_category.php";
    public static final String PRODUCT_BRAND = URL + "product-brand.php";
    public static final String PRODUCT_CHECKOUT = URL + "checkoutProduct.php";
    public static final String ADD_TO_CART = URL + "cart.php";
    public static final String ADD_TO_CART_PRODUCT = URL + "cart-product.php";
    public static final String CART_COUNT = URL + "cart_count.php";
    public static final String MY_CART = URL + "my-cart.php";
    public static final String DELETE_CART_PRODUCT = URL + "delete-cart-product.php";
    public static final String DELETE_CART = URL + "delete-cart.php";
    public static final String PRODUCT_SUB_CAT = URL + "product_sub_cat.php";
    public static final String PAYMENT_SUCESS = URL + "payment-sucess.php";
    public static final String QUOTE_RESULT = URL + "quote_result.php";
    public static final String CHECK_QUATATION = URL + "check-quatation.php";
    public static final String RESEND_OTP = URL + "resend-otp.php";
    public static final String ABOUT_US = URL + "about-us.php";
    public static final String PRIVACY_POLICY = URL + "privacy-policy.php";
    public static final String TERMS_CONDITIONS = URL + "terms-conditions.php";
    public static final String STATE = URL + "get_state.php";
    public static final String VOTE_CITY = URL + "vote_city.php";
    public static final String CITY = URL + "get_city.php";
    public static final String SLIDER_IMAGES = URL + "main_slider.php";
    /**
     * RESEND_OPT and RESEND_OTP build the identical address, so callers using either name reach
     * the same script.
     */
    public static final String RESEND_OPT = URL + "resend-otp.php";
    public static final String VERIFYOTP = URL + "verifyotp.php";
    public static final String SERVICE_CHECKOUT = URL + "checkout.php";
    public static final String CHECKOUT_DETAIL = URL + "checkout-detail.php";
    public static final String SERVICE_INSTPRICE = URL + "instprice.php";
    public static final String SERVICE_INSTLOCATION = URL + "instlocation.php";
    public static final String SERVICE_INSTTECHNOLOGY = URL + "insttechnology.php";
    public static final String ADDRESS_ADD = URL + "add-address.php";
    public static final String ADDRESSES = URL + "my-address.php";
    public static final String UPDATE_ADDRESS = URL + "update-address.php";
    public static final String DELETE_ADDRESS = URL + "delete-address.php";
    public static final String CARTADDRESS = URL + "cartAddress.php";
    public static final String AGENT_LOGIN = URL_AGENT + "agentLogin.php";
    /**
     * MYCASE_DETAIL and MYCASEDETAIL both resolve to mycaseDetail.php.
     */
    public static final String MYCASE_DETAIL = URL + "mycaseDetail.php";
    public static final String AGENT_ACEEPT_LEAD = URL_AGENT + "agentlead-accept.php";
    public static final String AGENT_DECLINE_LEAD = URL_AGENT + "agentlead-decline.php";
    public static final String COMPLETE_LEAD = URL_AGENT + "agentlead-complete.php";
    public static final String AGENT_SERVICE_PAST = URL_AGENT + "agentCurrentPast-lead.php";
    public static final String AGENT_PRODUCT_LEAD_COMPLETE = URL + "productlead-complete.php";
    public static final String AGENT_PRODUCT_CURRENTPAST_LEAD = URL + "productCurrentPast-lead.php";
    public static final String agent_update_payment_status = URL + "agent-update-payment-status.php";
    public static final String PRODUCT_LOCATION = URL + "product-location.php";


    public static final String AGENT_SERVCIE_All_LEAD = URL + "agentAll-lead.php";
    /**
     * This constant and AGENT_SERVICE_PAST both resolve to agentCurrentPast-lead.php.
     */
    public static final String AGENT_SERVICE_CURRENTPAST_LEAD = URL + "agentCurrentPast-lead.php";
    public static final String AGENT_PRODUCT_ACCEPT = URL + "productlead-accept.php";
    public static final String AGENT_PRODUCT_DECLINE = URL + "productlead-decline.php";
    public static final String AGENT_PRODUCT_All_LEAD = URL + "productAll-lead.php";
    public static final String QUANTITY = URL + "quantity.php";
    public static final String SOCIALPHONEWITHOUTUSERID = URL + "socialPhoneWithoutUserid.php";
    public static final String GET_INVENTORY = URL + "inventory-product.php";
    public static final String INSERT_INVENTORY = URL + "insert-inventory.php";
    public static final String RESEND_INVENTORY_OTP = URL + "resend-inventory-otp.php";
    public static final String GET_INVENTORY_PAYMENT = URL + "inventory-payment.php";
    public static final String SUB_CATEGORY = URL + "sub_category.php";

    public static final String MY_CASE = URL + "mycase.php";
    public static final String MYCASEDETAIL = URL + "mycaseDetail.php";

    /**
     * This address ends in "servicetype.php/" with a trailing slash, unlike the others. serverFor
     * keeps that slash, because it copies everything after "/json/".
     */
    public static final String PRODUCT_SERVICETYPE = URL + "servicetype.php/";
    public static final String SERVICE_TECHNOLOGY = URL + "servicetechnology.php";
    public static final String SERVICE_PRICE = URL + "serviceprice.php";
    public static final String SERVICE_FAULT = URL + "servicefault.php";

    /**
     * The value is in milliseconds, so 60000 is 60 seconds. It is applied to both connecting and
     * reading, so a stalled request can take up to about two minutes before it fails.
     */
    private int TIMEOUT = 60000;

    /**
     * The cctv.server setting (a Java system property such as http://127.0.0.1:PORT/) points every
     * request at another server, keeping the script path after /json/; without it the literal URL
     * is used as it is.
     */
    static String serverFor(String requestUrl) {
        String server = System.getProperty("cctv.server");
        int json = requestUrl.indexOf("/json/");
        // An unset or empty property, or an address without "/json/", leaves the address
        // untouched. This means any endpoint outside the json directory is never redirected.
        if (server == null || server.isEmpty() || json < 0) {
            return requestUrl;
        }
        // A slash is appended only when it is missing. Property values with and without a trailing
        // slash therefore produce the same address, without a doubled slash.
        return (server.endsWith("/") ? server : server + "/") + requestUrl.substring(json + 1);
    }

    //request type GET
    public String[] requestGet(String valueIWantToSend, String requestUrl) {
        // Slot 0 holds "success" or "error", and slot 1 holds either the response body or a fixed
        // user-facing message. Callers must check slot 0 before treating slot 1 as data.
        String responseString[] = new String[2];
        try {
            // The address passes through serverFor first, so the cctv.server property affects GET
            // requests too.
            URL url = new URL(serverFor(requestUrl));
            HttpURLConnection myURLConnection = (HttpURLConnection) url.openConnection();
            myURLConnection.setReadTimeout(TIMEOUT);
            myURLConnection.setConnectTimeout(TIMEOUT);
            myURLConnection.setRequestMethod("GET");
            myURLConnection.setRequestProperty("Content-Type", "application/json");
            // Only status 200 counts as success. Any other code, including other 2xx codes, goes
            // to the else branch and ends as the generic error message.
            if (myURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(myURLConnection.getInputStream(), "UTF-8"));
                StringBuffer responseBuffre = new StringBuffer();
                String inputLine;
                // readLine strips line terminators, so a multi-line body comes back joined into
                // one line with no separators.
                while ((inputLine = in.readLine()) != null)
                    responseBuffre.append(inputLine);
                responseString[0] = "success";
                responseString[1] = responseBuffre.toString();
                in.close();
                return responseString;
            } else {
                // This exception is thrown inside the try, so the IOException handler below
                // catches it and turns it into the generic message. It never reaches the caller.
                throw new IOException("Something went wrong, please try after few minutes.");
            }
        } catch (ConnectException e) {
            e.printStackTrace();
            responseString[0] = "error";
            responseString[1] = "Could not connect to host, please try after few minutes.";
        } catch (IOException e) {
            e.printStackTrace();
            responseString[0] = "error";
            responseString[1] = "Something went wrong, please try after few minutes.";
        } catch (Exception e) {
            e.printStackTrace();
            responseString[0] = "error";
            responseString[1] = "Something went wrong, please try after few minutes.";
        }
        // Only the error paths reach this return; the success path has already returned inside the
        // try.
        return responseString;
    }

    //request type POST
    public JSONObject requestPost(String path, String body) {
        // Returns the parsed reply, or null when the request fails, the code is not 200, or the
        // response is not a JSON object; callers cannot tell these apart.
        URL url = null;
        JSONObject jObj = null;
        String json = null;
        HttpURLConnection myURLConnection = null;
        String responseString[] = new String[2];
        try {
            // Like requestGet, the address is routed through serverFor before the connection is
            // opened.
            url = new URL(serverFor(path));
            myURLConnection = (HttpURLConnection) url.openConnection();
            myURLConnection.setReadTimeout(TIMEOUT);
            myURLConnection.setConnectTimeout(TIMEOUT);
            myURLConnection.setRequestMethod("POST");
            myURLConnection.setRequestProperty("Accept", "application/json");
            myURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            myURLConnection.setDoInput(true);
            // setDoOutput(true) enables getOutputStream below, so the body can be written with
            // this POST request.
            myURLConnection.setDoOutput(true);

            // body is sent as it is; a null body throws on write and ends as a null
            // result.
            OutputStream os = myURLConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os));
            // The body string is written as given, with no encoding or wrapping added here. It
            // must already be the exact payload the script expects.
            writer.write(body);
            writer.flush();
            // Closing the writer finishes the request body before getResponseCode runs. The
            // response code is read only after the whole body has been sent.
            writer.close();
            os.close();
            // As with GET, any status other than 200 is routed through the thrown IOException into
            // the catch blocks, and json stays null.
            if (myURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(myURLConnection.getInputStream()));
                StringBuilder stringBuilder = new StringBuilder();
                String bufferedStrChunk = null;
                // Lines are concatenated without terminators, which does not affect JSON parsing,
                // since line breaks between JSON tokens are only whitespace.
                while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                    stringBuilder.append(bufferedStrChunk);
                }
                json = stringBuilder.toString();
            } else {
                throw new IOException("Something went wrong, please try after few minutes.");
            }
        } catch (IOException e) {
            // The catch blocks only log the error and fill local variables. After them, execution
            // continues to the parse step with json still null.
            e.printStackTrace();
            responseString[0] = "error";
            responseString[1] = "Something went wrong, please try after few minutes.";
        } catch (Exception e) {
            e.printStackTrace();
            responseString[0] = "error";
            responseString[1] = "Something went wrong, please try after few minutes.";
        }
        // a failed request leaves json null; return null instead of parsing it
        if (json != null) {
            try {
                jObj = new JSONObject(json);
            } catch (JSONException e) {
                // A body that arrived with status 200 but does not parse as a JSON object is
                // logged here, and jObj stays null.
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            }
        }
        return jObj;
    }
}
