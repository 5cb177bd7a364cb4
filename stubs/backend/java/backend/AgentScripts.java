/*
 * Part of the stand-in for the app's PHP JSON backend (see Backend.java): the agent login and the
 * engineer's and sales executive's lead scripts.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.Random;

/**
 * Agent scripts: the engineer's service leads (accept, inventory, OTP, completion with payment)
 * and the sales executive's product leads (accept, close, follow up, cancel). Leads are made by
 * the customers' checkouts (CartScripts); agents come from the catalogue's "agents".
 *
 * Service lead statuses, as CurrentLeadServiceLeadDetailFragment expects them: "new" (pending)
 * → "accept" → "new product request" (inventory added, waits for the company) → "approve by cctv"
 * (the test-only approve-inventory.php) → "complete". Product lead statuses: "new" → "accept" →
 * "complete" | "follow_up" | "cancel".
 */
class AgentScripts {

    static final String ACCEPT = "accept", REQUESTED = "new product request",
            APPROVED = "approve by cctv", COMPLETE = "complete";

    private static final Random RANDOM = new Random();

    static void register(Backend backend) {
        Store store = backend.store;

        backend.add("agentLogin.php", query -> {
            JSONObject agent = null;
            JSONArray agents = backend.catalogue.getJSONArray("agents");
            for (int i = 0; i < agents.length(); i++) {
                if (agents.getJSONObject(i).getString("email").equalsIgnoreCase(param(query, "agentEmail"))) {
                    agent = agents.getJSONObject(i);
                }
            }
            if (agent == null || !agent.getString("password").equals(param(query, "agentPassword"))) {
                return Backend.answer(false, "Wrong email or password");
            }
            if (!agent.getString("type").equals(param(query, "user_type"))) {
                return Backend.answer(false, "This account is not a "
                        + (param(query, "user_type").equals("engineer") ? "service engineer" : "sales executive"));
            }
            return Backend.answer(true, "Login successful")
                    .put("agentId", agent.getString("agentId")).put("agentEmail", agent.getString("email"))
                    .put("agentPassword", agent.getString("password"))
                    .put("agentUsername", agent.getString("phone")).put("agentName", agent.getString("name"))
                    .put("agentType", agent.getString("type"));
        });

        // ---------- engineer: service leads ----------

        backend.add("agentAll-lead.php", query -> {
            JSONObject agent = agent(backend, query, "engineer", false);
            if (agent == null) {
                return Backend.answer(false, "Unknown agent").put("data", new JSONArray());
            }
            JSONArray data = new JSONArray();
            for (Store.Lead lead : store.leads.values()) {
                if (pending(lead, "service", agent)) {
                    data.put(serviceLead(backend, lead, agent.getString("agentId"), false));
                }
            }
            return Backend.answer(true, data.length() == 0 ? "No pending lead" : "Pending leads").put("data", data);
        });

        backend.add("agentlead-accept.php", query -> accept(backend, query, "service", "engineer", true));
        backend.add("agentlead-decline.php", query -> accept(backend, query, "service", "engineer", false));

        backend.add("agentCurrentPast-lead.php", query -> {
            JSONObject agent = agent(backend, query, "engineer", true);
            JSONArray current = new JSONArray(), complete = new JSONArray();
            if (agent == null) {
                return Backend.answer(false, "Unknown agent").put("data_current", current).put("data_complete", complete);
            }
            for (Store.Lead lead : store.leads.values()) {
                if (lead.type.equals("service") && lead.agentId.equals(agent.getString("agentId"))) {
                    if (lead.status.equals(COMPLETE)) {
                        complete.put(serviceLead(backend, lead, lead.agentId, true));
                    } else {
                        current.put(serviceLead(backend, lead, lead.agentId, false));
                    }
                }
            }
            return Backend.answer(true, current.length() + " current and " + complete.length() + " completed leads")
                    .put("data_current", current).put("data_complete", complete);
        });

        backend.add("inventory-product.php", query -> {
            JSONArray data = new JSONArray(), products = backend.catalogue.getJSONArray("inventoryProducts");
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                data.put(new JSONObject().put("productId", product.getString("productId"))
                        .put("productName", product.getString("productName"))
                        .put("price", product.getString("price")).put("warranty", product.getString("warranty")));
            }
            return Backend.answer(true, "Inventory products").put("data", data);
        });

        backend.add("insert-inventory.php", query -> {
            Store.Lead lead = store.leads.get(param(query, "leadId"));
            if (lead == null || !lead.type.equals("service") || lead.agentId.isEmpty()
                    || !lead.agentId.equals(param(query, "agentId")) || !lead.userId.equals(param(query, "userId"))) {
                return Backend.answer(false, "Unknown lead");
            }
            if (!lead.status.equals(ACCEPT)) {
                return Backend.answer(false, "Inventory can not be added to this lead now");
            }
            String[] ids = param(query, "productId").split(","), quantities = param(query, "quantity").split(",");
            if (param(query, "productId").isEmpty() || ids.length != quantities.length
                    || (!param(query, "no_of_product").isEmpty() && !param(query, "no_of_product").equals(String.valueOf(ids.length)))) {
                return Backend.answer(false, "Please add products");
            }
            java.util.List<Store.InventoryItem> items = new java.util.ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                JSONObject product = backend.find("inventoryProducts", "productId", ids[i].trim());
                int quantity = number(quantities[i].trim());
                if (product == null || quantity <= 0) {
                    return Backend.answer(false, "Unknown product or quantity");
                }
                Store.InventoryItem item = new Store.InventoryItem();
                item.id = store.newId();
                item.productId = product.getString("productId");
                item.name = product.getString("productName");
                item.image = product.has("image") ? backend.imageUrl(product.getString("image")) : "";
                item.quantity = String.valueOf(quantity);
                item.unitPrice = Integer.parseInt(product.getString("price"));
                item.total = item.unitPrice * quantity;
                items.add(item);
            }
            lead.inventory.addAll(items);
            lead.inventoryStatus = "1";
            lead.inventoryApproved = false;
            lead.status = REQUESTED;
            if (lead.paymentId.isEmpty()) {
                lead.paymentId = store.newId();
            }
            sendInventoryOtp(store, lead);
            return Backend.answer(true, "Inventory sent for approval");
        });

        // The company's approval of the inventory: not called by the app, offered to tests only.
        backend.add("approve-inventory.php", query -> {
            Store.Lead lead = store.leads.get(param(query, "leadId"));
            if (lead == null || !lead.type.equals("service")) {
                return Backend.answer(false, "Unknown lead");
            }
            if (!lead.status.equals(REQUESTED) || !lead.inventoryStatus.equals("1")) {
                return Backend.answer(false, "No inventory waits for approval");
            }
            if (query.containsKey("otp") && !param(query, "otp").equals(lead.inventoryOtp)) {
                return Backend.answer(false, "Wrong OTP");
            }
            lead.inventoryApproved = true;
            lead.status = APPROVED;
            return Backend.answer(true, "Inventory approved");
        });

        backend.add("resend-inventory-otp.php", query -> {
            Store.Lead lead = store.leads.get(param(query, "leadId"));
            if (lead == null || !lead.type.equals("service") || !lead.userId.equals(param(query, "userId"))
                    || lead.paymentId.isEmpty() || !lead.paymentId.equals(param(query, "paymentId"))) {
                return Backend.answer(false, "Unknown lead");
            }
            if (!lead.status.equals(REQUESTED)) {
                return Backend.answer(false, "No inventory waits for approval");
            }
            sendInventoryOtp(store, lead);
            return Backend.answer(true, "OTP sent again to the customer");
        });

        backend.add("inventory-payment.php", query -> {
            Store.Lead lead = store.leads.get(param(query, "leadId"));
            if (lead == null || !lead.type.equals("service") || lead.agentId.isEmpty()
                    || !lead.agentId.equals(param(query, "agentId")) || !lead.userId.equals(param(query, "userId"))) {
                return Backend.answer(false, "Unknown lead");
            }
            if (lead.status.equals(REQUESTED)) {
                return Backend.answer(false, "The inventory of this lead is not approved yet");
            }
            if (!lead.status.equals(ACCEPT) && !lead.status.equals(APPROVED)) {
                return Backend.answer(false, "This lead can not be completed");
            }
            if (!lead.inventory.isEmpty() && !lead.paymentId.equals(param(query, "paymentId"))) {
                return Backend.answer(false, "Unknown payment");
            }
            int due = due(lead);
            if (due > 0) {
                if (param(query, "txn_Id").isEmpty()) {
                    return Backend.answer(false, "Please enter the transaction number");
                }
                if (number(param(query, "paid_amount")) != due) {
                    return Backend.answer(false, "Paid amount must be the due amount Rs." + due);
                }
                if (!paid(lead.payment)) {
                    pay(lead.payment, query, serviceTotal(lead));
                }
                if (!lead.inventory.isEmpty() && !paid(lead.inventoryPayment)) {
                    pay(lead.inventoryPayment, query, inventoryTotal(lead));
                }
            }
            lead.status = COMPLETE;
            return Backend.answer(true, "Lead completed");
        });

        // ---------- sales executive: product leads ----------

        backend.add("productAll-lead.php", query -> {
            JSONObject agent = agent(backend, query, "sales_executive", false);
            if (agent == null) {
                return Backend.answer(false, "Unknown agent").put("data", new JSONArray());
            }
            JSONArray data = new JSONArray();
            for (Store.Lead lead : store.leads.values()) {
                if (pending(lead, "product", agent)) {
                    data.put(productLead(backend, lead, false));
                }
            }
            return Backend.answer(true, data.length() == 0 ? "No pending lead" : "Pending leads").put("data", data);
        });

        backend.add("productlead-accept.php", query -> accept(backend, query, "product", "sales_executive", true));
        backend.add("productlead-decline.php", query -> accept(backend, query, "product", "sales_executive", false));

        backend.add("productCurrentPast-lead.php", query -> {
            JSONObject agent = agent(backend, query, "sales_executive", false);
            JSONArray current = new JSONArray(), complete = new JSONArray();
            if (agent == null) {
                return Backend.answer(false, "Unknown agent").put("data_current", current).put("data_complete", complete);
            }
            for (Store.Lead lead : store.leads.values()) {
                if (lead.type.equals("product") && lead.agentId.equals(agent.getString("agentId"))) {
                    if (lead.status.equals(ACCEPT)) {
                        current.put(productLead(backend, lead, false));
                    } else {
                        complete.put(productLead(backend, lead, true));
                    }
                }
            }
            return Backend.answer(true, current.length() + " current and " + complete.length() + " past leads")
                    .put("data_current", current).put("data_complete", complete);
        });

        backend.add("productlead-complete.php", query -> {
            Store.Lead lead = store.leads.get(param(query, "agent_lead_Id"));
            if (lead == null || !lead.type.equals("product") || lead.agentId.isEmpty()
                    || !lead.agentId.equals(param(query, "agentId")) || !lead.userId.equals(param(query, "userId"))) {
                return Backend.answer(false, "Unknown lead");
            }
            if (!lead.status.equals(ACCEPT)) {
                return Backend.answer(false, "This lead is already closed");
            }
            String status = param(query, "lead_status");
            if (param(query, "remark").isEmpty()) {
                return Backend.answer(false, "Please enter remark");
            }
            if (status.equals("complete")) {
                if (param(query, "txn_Id").isEmpty()) {
                    return Backend.answer(false, "Please enter the transaction number");
                }
                if (number(param(query, "paid_amount")) != grandTotal(lead)) {
                    return Backend.answer(false, "Paid amount must be the grand total Rs." + grandTotal(lead));
                }
                pay(lead.salesPayment, query, grandTotal(lead));
            } else if (status.equals("follow_up")) {
                if (param(query, "follow_up_date").isEmpty()) {
                    return Backend.answer(false, "Please select date");
                }
                lead.followUpDate = param(query, "follow_up_date");
            } else if (!status.equals("cancel")) {
                return Backend.answer(false, "Unknown lead status");
            }
            lead.remark = param(query, "remark");
            lead.status = status;
            return Backend.answer(true, status.equals("complete") ? "Order closed"
                    : status.equals("follow_up") ? "Follow up saved" : "Lead cancelled");
        });
    }

    /** A query value, "" when absent. */
    private static String param(Map<String, String> query, String key) {
        String value = query.get(key);
        return value == null ? "" : value.trim();
    }

    /** A whole number, or -1 when the text is not one. */
    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The agent of the given type named by agentId (and agentEmail, agentPassword if sent), or null. */
    private static JSONObject agent(Backend backend, Map<String, String> query, String type, boolean password)
            throws Exception {
        JSONObject agent = backend.find("agents", "agentId", param(query, "agentId"));
        if (agent == null || !agent.getString("type").equals(type)
                || (!param(query, "agentEmail").isEmpty() && !agent.getString("email").equalsIgnoreCase(param(query, "agentEmail")))
                || (password && !agent.getString("password").equals(param(query, "agentPassword")))) {
            return null;
        }
        return agent;
    }

    private static boolean pending(Store.Lead lead, String type, JSONObject agent) throws Exception {
        return lead.type.equals(type) && lead.agentId.isEmpty() && lead.status.equals("new")
                && !lead.declinedBy.contains(agent.getString("agentId"));
    }

    /** agentlead-accept/decline and productlead-accept/decline. */
    private static JSONObject accept(Backend backend, Map<String, String> query, String leadType, String agentType,
                                     boolean accept) throws Exception {
        JSONObject agent = agent(backend, query, agentType, false);
        Store.Lead lead = backend.store.leads.get(param(query, "agent_lead_Id"));
        if (agent == null) {
            return Backend.answer(false, "Unknown agent");
        }
        if (lead == null || !pending(lead, leadType, agent)) {
            return Backend.answer(false, "This lead is no longer available");
        }
        if (accept) {
            lead.agentId = agent.getString("agentId");
            lead.status = ACCEPT;
            return Backend.answer(true, "Lead accepted");
        }
        lead.declinedBy.add(agent.getString("agentId"));
        return Backend.answer(true, "Lead declined");
    }

    private static void sendInventoryOtp(Store store, Store.Lead lead) {
        lead.inventoryOtp = String.valueOf(1000 + RANDOM.nextInt(9000));
        Store.User user = store.users.get(lead.userId);
        if (user != null && !user.phone.isEmpty()) {
            // The inventory OTP is only filed in store.sms under the customer's phone, not texted,
            // although the answer says it was sent to the customer. A customer with no phone gets
            // nothing filed, yet the lead still keeps the new code.
            store.sms.put(user.phone, lead.inventoryOtp);
        }
    }

    private static boolean paid(Store.Payment payment) {
        return payment.status.equalsIgnoreCase("paid");
    }

    private static void pay(Store.Payment payment, Map<String, String> query, int amount) {
        payment.method = param(query, "payment_method");
        payment.txnId = param(query, "txn_Id");
        payment.total = amount;
        payment.paid = amount;
        payment.status = "paid";
    }

    static int serviceTotal(Store.Lead lead) {
        int total = 0;
        for (Store.CartLine line : lead.lines) {
            total += line.total > 0 ? line.total : line.price;
        }
        return total;
    }

    static int inventoryTotal(Store.Lead lead) {
        int total = 0;
        for (Store.InventoryItem item : lead.inventory) {
            total += item.total;
        }
        return total;
    }

    static int grandTotal(Store.Lead lead) {
        int total = 0;
        for (Store.Quotation quotation : lead.quotations) {
            total += quotation.total();
        }
        return total;
    }

    /** What the engineer must still collect: the approved inventory and any unpaid service amount. */
    static int due(Store.Lead lead) {
        int due = paid(lead.payment) ? 0 : serviceTotal(lead);
        if (lead.inventoryApproved && !lead.inventory.isEmpty() && !paid(lead.inventoryPayment)) {
            due += inventoryTotal(lead);
        }
        return due;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static JSONObject payment(Store.Payment payment, int total) throws Exception {
        return new JSONObject().put("total_amount", String.valueOf(total)).put("paid_amount", String.valueOf(payment.paid))
                .put("paymentStatus", text(payment.status)).put("payment_method", text(payment.method))
                .put("txn_Id", text(payment.txnId));
    }

    /** The customer and the lead's address, as the agent parsers read them. */
    private static JSONObject userDetails(Backend backend, Store.Lead lead) throws Exception {
        Store.User user = backend.store.users.get(lead.userId);
        Store.Address address = lead.addressId == null ? null : backend.store.addresses.get(lead.addressId);
        JSONObject state = address == null ? null : backend.find("states", "stateId", address.stateId);
        JSONObject city = address == null ? null : backend.find("cities", "cityId", address.cityId);
        return new JSONObject()
                .put("userId", text(lead.userId))
                .put("userFname", user == null ? "" : (user.fname + " " + user.lname).trim())
                .put("userEmail", user == null ? "" : user.email)
                .put("userPhone", user == null ? "" : user.phone)
                .put("street", address == null ? "" : text(address.street))
                .put("street2", address == null ? "" : text(address.area))
                .put("city", city == null ? "" : city.getString("city_name"))
                .put("state_id", state == null ? "" : state.getString("state_name"))
                .put("country_name", "India")
                .put("zip", address == null ? "" : text(address.pinCode));
    }

    /** A service lead: S1 (pending, agentId = the asking agent), S2 (current) or S3 (completed). */
    private static JSONObject serviceLead(Backend backend, Store.Lead lead, String agentId, boolean completed)
            throws Exception {
        JSONArray services = new JSONArray();
        for (Store.CartLine line : lead.lines) {
            boolean installation = "installation".equals(line.cartType);
            String subCateName = name(backend, "services", "sub_cateId", line.subCateId, "subCateName");
            if (subCateName.isEmpty()) {
                subCateName = installation ? "Installation" : "Service";
            }
            int items = number(text(line.noOfItem));
            services.put(new JSONObject()
                    .put("lead_type", text(line.cartType))
                    .put("serviceTypeName", name(backend, "service_types", "serviceTypeId", line.serviceTypeId, "name"))
                    .put("subCateName", subCateName)
                    .put("serviceDate", text(line.date)).put("serviceTimeslot", text(line.slot))
                    .put("servicePrice", String.valueOf(line.price))
                    .put("servicePriceTotal", String.valueOf(line.total))
                    .put("technologyName", name(backend, installation ? "installation_technologies" : "repair_technologies",
                            "technologyId", line.technologyId, "technologyName"))
                    .put("brandName", name(backend, "service_brands", "brandId", line.brandId, "brandName"))
                    .put("faultName", installation ? "" : name(backend, "faults", "faultId", line.faultId, "faultName"))
                    .put("locationName", installation
                            ? name(backend, "installation_locations", "locationId", line.locationId, "locationName") : "")
                    .put("no_of_item", String.valueOf(items < 0 ? 1 : items))
                    .put("additionalDesc", text(line.description)));
        }
        boolean paid = paid(lead.payment);
        JSONObject user = userDetails(backend, lead);
        JSONObject json = new JSONObject()
                .put("lead_service", services)
                .put("lead_details", new JSONObject().put("agent_lead_Id", lead.id)
                        .put("complaint_no", complaintNo(lead)).put("lead_status", lead.status)
                        .put("lead_paid", paid ? "yes" : "no"))
                .put("user_details", user)
                .put("service_total_amount", payment(lead.payment, serviceTotal(lead)));
        if (completed) {
            user.remove("userId");
            JSONArray inventory = new JSONArray();
            for (Store.InventoryItem item : lead.inventory) {
                inventory.put(new JSONObject().put("productId", text(item.productId))
                        .put("productName", text(item.name)).put("product_price", String.valueOf(item.unitPrice))
                        .put("product_total_price", String.valueOf(item.total)).put("quantity", text(item.quantity))
                        .put("product_image", text(item.image)));
            }
            return json.put("inventory", inventory)
                    .put("inventory_payment_info", payment(lead.inventoryPayment, inventoryTotal(lead)));
        }
        user.put("agentId", agentId);
        if (lead.agentId.isEmpty()) {
            user.remove("userId");
            return json;
        }
        // The lead's own payment fields: total_amount is what the Complete dialog asks for.
        int due = due(lead);
        return json.put("inventory_status", lead.inventoryStatus).put("paymentId", text(lead.paymentId))
                .put("inventory_otp", text(lead.inventoryOtp))
                .put("total_amount", String.valueOf(due > 0 ? due : serviceTotal(lead)))
                .put("paid_amount", String.valueOf(lead.payment.paid))
                .put("paymentStatus", text(lead.payment.status))
                .put("payment_method", text(lead.payment.method)).put("txn_Id", text(lead.payment.txnId));
    }

    /** A product lead: P1, or P2 (with product_lead_data) for the past list. */
    private static JSONObject productLead(Backend backend, Store.Lead lead, boolean past) throws Exception {
        JSONArray products = new JSONArray();
        for (Store.Quotation quotation : lead.quotations) {
            for (Store.QuotedProduct product : quotation.products) {
                products.put(new JSONObject().put("productQuoteId", quotation.id)
                        .put("productName", text(product.name))
                        .put("productPrice", String.valueOf(product.unitPrice))
                        .put("productSinglePrice", String.valueOf(product.total))
                        .put("quantity", text(product.quantity)).put("productId", text(product.productId))
                        .put("cartType ", "quotation").put("product_image ", text(product.image)));
            }
        }
        JSONObject json = new JSONObject()
                .put("dataproduct", products)
                .put("lead_details", new JSONObject().put("agent_lead_Id", lead.id)
                        .put("leadQuoteId", complaintNo(lead)).put("lead_status", lead.status))
                .put("user_details", userDetails(backend, lead))
                .put("quotation_grand_total", new JSONObject()
                        .put("quotation_grand_total", String.valueOf(grandTotal(lead))));
        if (past) {
            json.put("product_lead_data", new JSONObject().put("lead_status", lead.status)
                    .put("remark", text(lead.remark)).put("follow_up_date", text(lead.followUpDate))
                    .put("paymentStatus", paid(lead.salesPayment) ? "paid" : "")
                    .put("payment_method", text(lead.salesPayment.method))
                    .put("txn_Id", text(lead.salesPayment.txnId)));
        }
        return json;
    }

    private static String complaintNo(Store.Lead lead) {
        return lead.complaintNo == null || lead.complaintNo.isEmpty() ? lead.id : lead.complaintNo;
    }

    /** The name field of a catalogue list's entry with the given id, or "". */
    private static String name(Backend backend, String list, String idKey, String id, String nameKey) throws Exception {
        JSONObject entry = id == null || !backend.catalogue.has(list) ? null : backend.find(list, idKey, id);
        return entry == null ? "" : entry.optString(nameKey);
    }
}
