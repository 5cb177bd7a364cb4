/*
 * Part of the stand-in for the app's PHP JSON backend (see Backend.java): the cart, checkout,
 * payment and case scripts.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The customer's cart (service lines and quotations), the checkouts that turn them into leads,
 * the payment of a checkout, and the customer's cases (their leads, as the agents left them).
 */
class CartScripts {

    static void register(Backend backend) {
        Store store = backend.store;

        backend.add("cart_count.php", query -> {
            String userId = value(query, "userId");
            if (!store.users.containsKey(userId)) {
                return Backend.answer(false, "No such user").put("total_item", "0");
            }
            return Backend.answer(true, "Cart count").put("total_item", count(store, userId));
        });

        backend.add("cart-product.php", query -> {
            String userId = value(query, "userId");
            if (!store.users.containsKey(userId)) {
                return Backend.answer(false, "Please login to add to cart");
            }
            Store.Quotation quotation = store.quotations.get(value(query, "productQuotationId"));
            if (quotation == null || !quotation.userId.equals(userId) || !quotation.leadId.isEmpty()) {
                return Backend.answer(false, "No such quotation").put("total_item", count(store, userId));
            }
            if (quotation.inCart) {
                return Backend.answer(false, "This quotation is already in your cart").put("total_item", count(store, userId));
            }
            quotation.inCart = true;
            return Backend.answer(true, "Quotation added to cart").put("total_item", count(store, userId));
        });

        backend.add("cart.php", query -> {
            String userId = value(query, "userId");
            if (!store.users.containsKey(userId)) {
                return Backend.answer(false, "Please login to add to cart");
            }
            String cartType = value(query, "cartType");
            // The app sends the service's id under serviceName (and serviceId).
            String serviceId = value(query, "serviceName");
            if (serviceId.isEmpty()) {
                serviceId = value(query, "serviceId");
            }
            String subId = value(query, "subCateId");
            String typeId = value(query, "categoryId");
            JSONObject service = backend.find("services", "sub_cateId", subId);
            if (service == null || !service.getString("serviceTypeId").equals(typeId)) {
                return Backend.answer(false, "No such service").put("total_item", count(store, userId));
            }
            if (value(query, "serviceDate").isEmpty() || value(query, "serviceTimeslot").isEmpty()) {
                return Backend.answer(false, "Please choose a date and a time slot").put("total_item", count(store, userId));
            }
            Store.CartLine line = new Store.CartLine();
            line.userId = userId;
            line.cartType = cartType;
            line.serviceTypeId = typeId;
            line.subCateId = subId;
            line.technologyId = value(query, "technologyId");
            line.date = value(query, "serviceDate");
            line.slot = value(query, "serviceTimeslot");
            String brandId = value(query, "brandId");
            JSONObject brand = backend.find("service_brands", "brandId", brandId);
            boolean brandKnown = brand != null && brand.getString("serviceTypeId").equals(typeId);
            if (cartType.equals("service") && service.getString("subCateName").equals("Service")) {
                JSONObject fault = backend.find("faults", "serviceId", serviceId);
                JSONObject technology = backend.find("repair_technologies", "technologyId", line.technologyId);
                if (fault == null || !fault.getString("faultId").equals(value(query, "faultId"))
                        || !fault.getString("technologyId").equals(line.technologyId)
                        || technology == null || !technology.getString("sub_cateId").equals(subId)) {
                    return Backend.answer(false, "No such fault").put("total_item", count(store, userId));
                }
                if (!brandKnown) {
                    return Backend.answer(false, "Please choose a brand").put("total_item", count(store, userId));
                }
                line.faultId = fault.getString("faultId");
                line.brandId = brandId;
                line.locationId = "";
                line.noOfItem = "1";
                line.description = value(query, "additionalDesc");
                line.price = Integer.parseInt(fault.getString("price"));
                line.total = line.price;
            } else if (cartType.equals("installation") && service.getString("subCateName").equals("Installation")) {
                JSONObject technology = backend.find("installation_technologies", "serviceId", serviceId);
                if (technology == null || !technology.getString("technologyId").equals(line.technologyId)
                        || !technology.getString("sub_cateId").equals(subId)) {
                    return Backend.answer(false, "No such technology").put("total_item", count(store, userId));
                }
                JSONObject location = backend.find("installation_locations", "locationId", value(query, "locationId"));
                if (location == null || !location.getString("sub_cateId").equals(subId)) {
                    return Backend.answer(false, "Please choose a location").put("total_item", count(store, userId));
                }
                int items;
                try {
                    items = Integer.parseInt(value(query, "no_of_item").trim());
                } catch (NumberFormatException e) {
                    items = 0;
                }
                if (items <= 0) {
                    return Backend.answer(false, "Please enter the number of items").put("total_item", count(store, userId));
                }
                // The brand is optional for an installation.
                line.brandId = brandKnown ? brandId : "";
                line.faultId = "";
                line.locationId = value(query, "locationId");
                line.noOfItem = String.valueOf(items);
                line.description = "";
                line.price = Integer.parseInt(technology.getString("price"));
                line.total = line.price * items;
            } else {
                return Backend.answer(false, "No such service").put("total_item", count(store, userId));
            }
            line.id = store.newId();
            store.cartLines.put(line.id, line);
            return Backend.answer(true, "Added to cart").put("total_item", count(store, userId));
        });

        backend.add("my-cart.php", query -> {
            String userId = value(query, "userId");
            if (!store.users.containsKey(userId)) {
                return Backend.answer(false, "No such user").put("total_item", "0");
            }
            JSONArray services = new JSONArray(), products = new JSONArray();
            for (Store.CartLine line : store.cartLines.values()) {
                if (line.userId.equals(userId)) {
                    services.put(serviceRow(backend, line)
                            .put("cartId", line.id)
                            .put("price", String.valueOf(line.price))
                            .put("servicePrice", String.valueOf(line.total)));
                }
            }
            for (Store.Quotation quotation : store.quotations.values()) {
                if (quotation.inCart && quotation.userId.equals(userId)) {
                    JSONArray rows = new JSONArray();
                    for (Store.QuotedProduct product : quotation.products) {
                        rows.put(new JSONObject().put("cartId", quotation.id)
                                .put("productId", product.productId)
                                .put("productName", product.name)
                                .put("quantity", product.quantity)
                                .put("productPrice", String.valueOf(product.unitPrice))
                                .put("productSinglePrice", String.valueOf(product.total))
                                .put("cartType", "product")
                                .put("product_image", image(backend, product.image)));
                    }
                    products.put(quotationRow(backend, quotation).put("data_product", rows));
                }
            }
            String message = services.length() + products.length() == 0 ? "Your cart is empty" : "Your cart";
            return Backend.answer(true, message).put("total_item", count(store, userId))
                    .put("data_service", services).put("data_product", products);
        });

        backend.add("delete-cart.php", query -> {
            String userId = value(query, "userId");
            Store.CartLine line = store.cartLines.get(value(query, "cartId"));
            if (line == null || !line.userId.equals(userId)) {
                return Backend.answer(false, "No such cart item").put("total_item", count(store, userId));
            }
            store.cartLines.remove(line.id);
            return Backend.answer(true, "Item removed from cart").put("total_item", count(store, userId));
        });

        backend.add("delete-cart-product.php", query -> {
            String userId = value(query, "userId");
            Store.Quotation quotation = store.quotations.get(value(query, "productQuotationId"));
            if (quotation == null || !quotation.inCart || !quotation.userId.equals(userId)) {
                return Backend.answer(false, "No such cart item").put("total_item", count(store, userId));
            }
            quotation.inCart = false;
            return Backend.answer(true, "Quotation removed from cart").put("total_item", count(store, userId));
        });

        backend.add("checkout.php", query -> {
            String userId = value(query, "userId");
            Store.Address address = userAddress(store, userId, value(query, "addressId"));
            if (address == null) {
                return Backend.answer(false, "Please choose one of your addresses");
            }
            Store.Lead lead = new Store.Lead();
            for (Store.CartLine line : store.cartLines.values()) {
                if (line.userId.equals(userId)) {
                    lead.lines.add(line);
                    lead.payment.total += line.total;
                }
            }
            if (lead.lines.isEmpty()) {
                return Backend.answer(false, "No services in your cart");
            }
            for (Store.CartLine line : lead.lines) {
                store.cartLines.remove(line.id);
            }
            lead.id = store.newId();
            lead.type = "service";
            lead.userId = userId;
            lead.addressId = address.id;
            lead.complaintNo = "SR" + lead.id;
            store.leads.put(lead.id, lead);
            return Backend.answer(true, "Checkout successful").put("checkoutId", lead.id)
                    .put("total_item", count(store, userId));
        });

        backend.add("checkoutProduct.php", query -> {
            String userId = value(query, "userId");
            Store.Address address = userAddress(store, userId, value(query, "addressId"));
            if (address == null) {
                return Backend.answer(false, "Please choose one of your addresses");
            }
            Store.Lead lead = new Store.Lead();
            for (String id : value(query, "quotationId").split(",")) {
                Store.Quotation quotation = store.quotations.get(id.trim());
                if (id.trim().isEmpty()) {
                    continue;
                }
                if (quotation == null || !quotation.inCart || !quotation.userId.equals(userId)) {
                    return Backend.answer(false, "Quotation " + id.trim() + " is not in your cart");
                }
                if (!lead.quotations.contains(quotation)) {
                    lead.quotations.add(quotation);
                    lead.payment.total += quotation.total();
                }
            }
            if (lead.quotations.isEmpty()) {
                return Backend.answer(false, "No quotations in your cart");
            }
            lead.id = store.newId();
            lead.type = "product";
            lead.userId = userId;
            lead.addressId = address.id;
            lead.complaintNo = "QT" + lead.id;
            for (Store.Quotation quotation : lead.quotations) {
                quotation.inCart = false;
                quotation.leadId = lead.id;
            }
            store.leads.put(lead.id, lead);
            return Backend.answer(true, "Checkout successful").put("checkoutId", lead.id)
                    .put("total_item", count(store, userId));
        });

        backend.add("checkout-detail.php", query -> {
            String userId = value(query, "userId");
            boolean service = value(query, "lead_type").equalsIgnoreCase("service");
            Store.Lead lead = store.leads.get(value(query, "checkoutId"));
            if (lead == null || !lead.userId.equals(userId) || lead.type.equals("service") != service) {
                return Backend.answer(false, "No such checkout").put("total_item", count(store, userId));
            }
            JSONObject answer = Backend.answer(true, "Checkout detail").put("total_item", count(store, userId));
            if (service) {
                int total = 0;
                JSONArray rows = new JSONArray();
                for (Store.CartLine line : lead.lines) {
                    rows.put(leadServiceRow(backend, line));
                    total += line.total;
                }
                return answer.put("data", new JSONObject()
                        .put("lead_details", leadDetails(lead))
                        .put("lead_user_deatils", userDetails(backend, lead))
                        .put("lead_service", rows)
                        // The checkout screen shows paid_amount as the amount to pay ("Total amount:").
                        .put("service_total_amount", payment(lead.payment, total).put("paid_amount", String.valueOf(total))));
            }
            int total = 0;
            JSONArray data = new JSONArray();
            for (Store.Quotation quotation : lead.quotations) {
                JSONArray rows = new JSONArray();
                for (Store.QuotedProduct product : quotation.products) {
                    rows.put(new JSONObject().put("productId", product.productId)
                            .put("productName", product.name)
                            .put("quantity", product.quantity)
                            // The checkout screen reads the unit price under productSinglePrice
                            // and the line total under productPrice, the other way from the cart.
                            .put("productSinglePrice", String.valueOf(product.unitPrice))
                            .put("productPrice", String.valueOf(product.total))
                            .put("productImage", image(backend, product.image)));
                }
                data.put(quotationRow(backend, quotation).put("lead_product", rows));
                total += quotation.total();
            }
            return answer.put("address_details", userDetails(backend, lead))
                    .put("data", data)
                    .put("product_total_price", new JSONObject().put("total_amount_final_finals", String.valueOf(total)));
        });

        backend.add("payment-sucess.php", query -> {
            String userId = value(query, "userId");
            Store.Lead lead = store.leads.get(value(query, "checkoutId"));
            if (lead == null || !lead.userId.equals(userId)) {
                return Backend.answer(false, "No such checkout");
            }
            if (lead.payment.status.equals("paid")) {
                return Backend.answer(false, "This checkout is already paid");
            }
            if (value(query, "STATUS").toUpperCase().contains("FAIL")) {
                return Backend.answer(false, "Payment failed");
            }
            int amount;
            try {
                amount = (int) Math.round(Double.parseDouble(value(query, "TXNAMOUNT").trim()));
            } catch (NumberFormatException e) {
                return Backend.answer(false, "Invalid amount");
            }
            lead.payment.paid = amount;
            lead.payment.txnId = value(query, "TXNID");
            lead.payment.method = "Paytm";
            lead.payment.status = "paid";
            return Backend.answer(true, "Payment successful").put("TXNID", lead.payment.txnId);
        });

        backend.add("mycase.php", query -> {
            String userId = value(query, "userId");
            if (!store.users.containsKey(userId)) {
                return Backend.answer(false, "No such user");
            }
            JSONArray services = new JSONArray(), products = new JSONArray();
            for (Store.Lead lead : store.leads.values()) {
                if (!lead.userId.equals(userId)) {
                    continue;
                }
                if (lead.type.equals("service")) {
                    Set<String> dates = new LinkedHashSet<>(), slots = new LinkedHashSet<>();
                    Set<String> types = new LinkedHashSet<>(), subs = new LinkedHashSet<>();
                    for (Store.CartLine line : lead.lines) {
                        dates.add(line.date);
                        slots.add(line.slot);
                        types.add(name(backend, "service_types", "serviceTypeId", line.serviceTypeId, "name"));
                        subs.add(name(backend, "services", "sub_cateId", line.subCateId, "subCateName"));
                    }
                    services.put(new JSONObject().put("lead_id", lead.id)
                            .put("lead_service_id", lead.complaintNo)
                            .put("lead_status", lead.status)
                            .put("lead_type", lead.type)
                            .put("serviceDate", String.join(", ", dates))
                            .put("serviceTimeslot", String.join(", ", slots))
                            .put("serviceTypeName", String.join(", ", types))
                            .put("subCateName", String.join(", ", subs)));
                } else {
                    JSONObject quoted = quotedSummary(backend, lead);
                    products.put(new JSONObject().put("lead_id", lead.id)
                            .put("leadQuoteId", lead.complaintNo)
                            .put("lead_status", lead.status)
                            .put("lead_type", lead.type)
                            .put("serviceTypeName", quoted.getString("serviceTypeName"))
                            .put("subCateName", quoted.getString("subCateName")));
                }
            }
            String message = services.length() + products.length() == 0 ? "No cases yet" : "Your cases";
            return Backend.answer(true, message).put("service_data", services).put("product_data", products);
        });

        backend.add("mycaseDetail.php", query -> {
            String userId = value(query, "userId");
            boolean service = value(query, "lead_type").equalsIgnoreCase("service");
            Store.Lead lead = store.leads.get(value(query, "lead_id"));
            if (lead == null || !lead.userId.equals(userId) || lead.type.equals("service") != service) {
                return Backend.answer(false, "No such case");
            }
            JSONObject agent = lead.agentId.isEmpty() ? null : backend.find("agents", "agentId", lead.agentId);
            String agentName = agent == null ? "" : agent.optString("name");
            String agentEmail = agent == null ? "" : agent.optString("email");
            String agentPhone = agent == null ? "" : agent.optString("phone");
            if (service) {
                int total = 0;
                JSONArray rows = new JSONArray();
                for (Store.CartLine line : lead.lines) {
                    rows.put(leadServiceRow(backend, line));
                    total += line.total;
                }
                int inventoryTotal = 0;
                JSONArray extra = new JSONArray();
                for (Store.InventoryItem item : lead.inventory) {
                    extra.put(new JSONObject().put("inventoryId", text(item.id))
                            .put("productId", text(item.productId))
                            .put("productName", text(item.name))
                            .put("unit_price", String.valueOf(item.unitPrice))
                            .put("quantity", text(item.quantity))
                            .put("product_total_price", String.valueOf(item.total))
                            .put("productImage", image(backend, item.image)));
                    inventoryTotal += item.total;
                }
                return Backend.answer(true, "Case detail").put("data", new JSONObject()
                        .put("lead_details", leadDetails(lead))
                        .put("lead_user_deatils", userDetails(backend, lead))
                        .put("agent_deatils", new JSONObject().put("engineer_name", agentName)
                                .put("engineer_email", agentEmail).put("engineer_phone", agentPhone))
                        .put("lead_service", rows)
                        .put("extra_product", extra)
                        .put("payment_details", payment(lead.inventoryPayment, inventoryTotal))
                        .put("service_total_amount", payment(lead.payment, total)));
            }
            int total = 0;
            JSONArray rows = new JSONArray();
            for (Store.Quotation quotation : lead.quotations) {
                for (Store.QuotedProduct product : quotation.products) {
                    rows.put(new JSONObject().put("productName", product.name)
                            .put("quantity", product.quantity)
                            .put("product_image", image(backend, product.image))
                            .put("price", String.valueOf(product.unitPrice))
                            .put("total_price", String.valueOf(product.total)));
                }
                total += quotation.total();
            }
            return Backend.answer(true, "Case detail").put("data", new JSONObject()
                    .put("qutation_product_data", quotedSummary(backend, lead).put("leadQuoteId", lead.complaintNo))
                    .put("product_qutation", rows)
                    .put("product_amount", new JSONObject().put("total_price", String.valueOf(total))
                            .put("total_amount", String.valueOf(total)))
                    .put("user_details", userDetails(backend, lead))
                    .put("agent_details", new JSONObject().put("userFullname", agentName)
                            .put("userEmail", agentEmail).put("userPhone", agentPhone))
                    // Paid by Paytm at checkout, or else as the sales executive recorded it on closing.
                    .put("payment_details", payment(lead.payment.status.equals("paid") ? lead.payment : lead.salesPayment, total)));
        });
    }

    private static String value(Map<String, String> query, String key) {
        return CatalogueScripts.value(query, key);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /** The address with that id when it is one of the user's, else null. */
    private static Store.Address userAddress(Store store, String userId, String addressId) {
        Store.Address address = store.addresses.get(addressId);
        boolean ours = store.users.containsKey(userId) && address != null && address.userId.equals(userId);
        return ours ? address : null;
    }

    private static String count(Store store, String userId) {
        return String.valueOf(store.cartCount(userId));
    }

    /** A catalogue entry's name by its id, "" when there is none. */
    private static String name(Backend backend, String list, String idField, String id, String nameField) throws Exception {
        JSONObject entry = id == null || id.isEmpty() ? null : backend.find(list, idField, id);
        return entry == null ? "" : entry.optString(nameField);
    }

    /** An image as an absolute URL: a file of the stand-in's images, or a URL kept as it is. */
    private static String image(Backend backend, String image) {
        if (image == null || image.isEmpty()) {
            return "";
        }
        return image.startsWith("http") ? image : backend.imageUrl(image);
    }

    /** The names of a service line, as the cart and the leads show them. */
    private static JSONObject serviceRow(Backend backend, Store.CartLine line) throws Exception {
        boolean repair = "service".equals(line.cartType);
        return new JSONObject()
                .put("serviceTypeName", name(backend, "service_types", "serviceTypeId", line.serviceTypeId, "name"))
                .put("subCateName", name(backend, "services", "sub_cateId", line.subCateId, "subCateName"))
                .put("technologyName", name(backend, repair ? "repair_technologies" : "installation_technologies",
                        "technologyId", line.technologyId, "technologyName"))
                .put("faultName", name(backend, "faults", "faultId", line.faultId, "faultName"))
                .put("brandName", name(backend, "service_brands", "brandId", line.brandId, "brandName"))
                .put("locationName", name(backend, "installation_locations", "locationId", line.locationId, "locationName"))
                .put("no_of_item", text(line.noOfItem))
                .put("additionalDesc", text(line.description))
                .put("serviceDate", text(line.date))
                .put("serviceTimeslot", text(line.slot));
    }

    /** A service line of a lead: unit price in servicePrice, line total in servicePriceTotal. */
    private static JSONObject leadServiceRow(Backend backend, Store.CartLine line) throws Exception {
        return serviceRow(backend, line).put("lead_type", "service")
                .put("servicePrice", String.valueOf(line.price))
                .put("servicePriceTotal", String.valueOf(line.total));
    }

    /** A quotation's names and total, as the cart and the product checkout show them. */
    private static JSONObject quotationRow(Backend backend, Store.Quotation quotation) throws Exception {
        return new JSONObject().put("productQuotationId", quotation.id)
                .put("productCate", name(backend, "product_categories", "cateId", quotation.cateId, "name"))
                .put("productSubcat", name(backend, "product_sub_categories", "sub_cateId", quotation.subCateId, "name"))
                .put("location", name(backend, "product_locations", "locationId", quotation.locationId, "locationName"))
                .put("brand", quotation.brandId == null || quotation.brandId.isEmpty() ? "All brands"
                        : name(backend, "product_brands", "brandId", quotation.brandId, "brandName"))
                .put("data_price", String.valueOf(quotation.total()));
    }

    /** The names of a product lead's quotations, joined when it holds several. */
    private static JSONObject quotedSummary(Backend backend, Store.Lead lead) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (Store.Quotation quotation : lead.quotations) {
            rows.add(quotationRow(backend, quotation));
        }
        return new JSONObject().put("serviceTypeName", join(rows, "productCate"))
                .put("subCateName", join(rows, "productSubcat"))
                .put("brandName", join(rows, "brand"))
                .put("locationName", join(rows, "location"));
    }

    private static String join(List<JSONObject> rows, String key) {
        Set<String> values = new LinkedHashSet<>();
        for (JSONObject row : rows) {
            values.add(row.optString(key));
        }
        return String.join(", ", values);
    }

    private static JSONObject leadDetails(Store.Lead lead) throws Exception {
        return new JSONObject().put("lead_id", lead.id).put("leadServiceId", text(lead.complaintNo))
                .put("lead_status", text(lead.status));
    }

    /** The customer and the address of a lead, with state and city names. */
    private static JSONObject userDetails(Backend backend, Store.Lead lead) throws Exception {
        Store.User user = backend.store.users.get(lead.userId);
        Store.Address address = backend.store.addresses.get(lead.addressId);
        String fullName = user == null ? "" : (text(user.fname) + " " + text(user.lname)).trim();
        return new JSONObject()
                .put("userFname", fullName)
                .put("userEmail", user == null ? "" : text(user.email))
                .put("userPhone", user == null ? "" : text(user.phone))
                .put("user_streetAddress", address == null ? "" : text(address.street))
                .put("user_area", address == null ? "" : text(address.area))
                .put("user_pin_code", address == null ? "" : text(address.pinCode))
                .put("city_name", address == null ? "" : name(backend, "cities", "cityId", address.cityId, "city_name"))
                .put("state_name", address == null ? "" : name(backend, "states", "stateId", address.stateId, "state_name"))
                .put("country_name", "India");
    }

    /** A payment with the given total (computed from the lead's lines). */
    private static JSONObject payment(Store.Payment payment, int total) throws Exception {
        return new JSONObject().put("total_amount", String.valueOf(total))
                .put("paid_amount", String.valueOf(payment.paid))
                .put("paymentStatus", text(payment.status))
                .put("payment_method", text(payment.method))
                .put("txn_Id", text(payment.txnId));
    }
}
