/*
 * The backend stand-in's state, held in memory: users, addresses, votes, cart lines, quotations
 * and the leads that checkouts make and agents work. Ids are whole numbers as text, as the app
 * parses them with Integer.parseInt.
 */
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    private int nextId = 100;

    public String newId() {
        return String.valueOf(nextId++);
    }

    public static class User {
        public String id, fname = "", lname = "", email = "", phone = "", password = "", otp = "";
        public String facebookId = "", googleId = "";
        public boolean verified;
    }

    public static class Address {
        public String id, userId, area, pinCode, street, stateId, cityId;
    }

    public static class Vote {
        public String userId, cityId, status;
    }

    /** One service line of a cart (a repair or an installation), later part of a service lead. */
    public static class CartLine {
        public String id, userId, cartType, serviceTypeId, subCateId, technologyId, faultId;
        public String brandId, locationId, noOfItem = "1", description = "", date, slot;
        /** Unit price, and the line's total (unit price times items for an installation). */
        public int price, total;
    }

    /** A priced quotation for one sub-category, location, brand and quantity. */
    public static class Quotation {
        public String id, userId, cateId, subCateId, locationId, brandId, quantity;
        public boolean inCart;
        /** The lead a product checkout put it in ("" until checked out). */
        public String leadId = "";
        public List<QuotedProduct> products = new ArrayList<>();

        public int total() {
            int total = 0;
            for (QuotedProduct product : products) {
                total += product.total;
            }
            return total;
        }
    }

    public static class QuotedProduct {
        public String productId, name, image, quantity;
        public int unitPrice, total;
    }

    /** One product an engineer adds to a service lead. */
    public static class InventoryItem {
        public String id, productId, name, image, quantity;
        public int unitPrice, total;
    }

    /** A payment recorded against a lead. */
    public static class Payment {
        public String method = "", txnId = "", status = "unpaid";
        public int total, paid;
    }

    /**
     * A checkout: type "service" (cart lines) or "product" (quotations). Status moves through
     * what the agents do to it.
     */
    public static class Lead {
        public String id, type, userId, addressId, complaintNo;
        public String status = "new";
        public List<CartLine> lines = new ArrayList<>();
        public List<Quotation> quotations = new ArrayList<>();
        /** The agent who accepted it ("" while pending), and the agents who declined it. */
        public String agentId = "";
        public Set<String> declinedBy = new HashSet<>();
        /** The customer's payment of the checkout (Paytm), and the engineer's inventory payment. */
        public Payment payment = new Payment(), inventoryPayment = new Payment();
        public List<InventoryItem> inventory = new ArrayList<>();
        /** "0" no inventory requested, "1" requested (waits for approval), then approved. */
        public String inventoryStatus = "0", inventoryOtp = "", paymentId = "";
        public boolean inventoryApproved;
        /** The sales executive's outcome: remark and follow-up date. */
        public String remark = "", followUpDate = "";
        /** The payment the sales executive takes when closing a product lead (AgentScripts). */
        public Payment salesPayment = new Payment();
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Address> addresses = new LinkedHashMap<>();
    public final List<Vote> votes = new ArrayList<>();
    public final Map<String, CartLine> cartLines = new LinkedHashMap<>();
    public final Map<String, Quotation> quotations = new LinkedHashMap<>();
    public final Map<String, Lead> leads = new LinkedHashMap<>();
    /** What the stand-in would have sent by SMS (no SMS here): phone to last message. */
    public final Map<String, String> sms = new LinkedHashMap<>();

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The number of items in a user's cart: service lines plus quotations in the cart. */
    public int cartCount(String userId) {
        int count = 0;
        for (CartLine line : cartLines.values()) {
            if (line.userId.equals(userId)) {
                count++;
            }
        }
        for (Quotation quotation : quotations.values()) {
            if (quotation.inCart && quotation.userId.equals(userId)) {
                count++;
            }
        }
        return count;
    }
}
