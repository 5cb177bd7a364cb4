/*
 * Part of the stand-in for the app's PHP JSON backend (see Backend.java): the catalogue, quotation
 * and service-booking scripts.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shop's catalogue: home sliders, product categories and sub-categories, the quotation flow
 * (locations, brands, pricing a quantity) and the service screens' lists and prices (repair:
 * technologies, faults, fault prices; installation: technologies, locations, unit prices).
 */
class CatalogueScripts {

    static void register(Backend backend) {
        backend.add("main_slider.php", query -> {
            JSONArray sliders = new JSONArray(), brands = new JSONArray();
            JSONArray all = backend.catalogue.getJSONArray("sliders");
            for (int i = 0; i < all.length(); i++) {
                JSONObject slider = all.getJSONObject(i);
                sliders.put(new JSONObject().put("sliderId", slider.getString("sliderId"))
                        .put("slider_image", backend.imageUrl(slider.getString("image"))));
            }
            all = backend.catalogue.getJSONArray("home_brands");
            for (int i = 0; i < all.length(); i++) {
                JSONObject brand = all.getJSONObject(i);
                brands.put(new JSONObject().put("brandId", brand.getString("brandId"))
                        .put("brandImage", backend.imageUrl(brand.getString("image"))));
            }
            return Backend.answer(true, "Slider images").put("data_silder", sliders).put("data_brand", brands);
        });

        backend.add("product_category.php", query -> {
            JSONArray data = new JSONArray();
            JSONArray all = backend.catalogue.getJSONArray("product_categories");
            for (int i = 0; i < all.length(); i++) {
                JSONObject category = all.getJSONObject(i);
                data.put(new JSONObject().put("serviceTypeId", category.getString("cateId"))
                        .put("serviceTypeName", category.getString("name"))
                        .put("appImage", backend.imageUrl(category.getString("image"))));
            }
            return Backend.answer(true, "Product categories").put("data", data);
        });

        backend.add("product_sub_cat.php", query -> {
            String cateId = value(query, "cateId");
            if (backend.find("product_categories", "cateId", cateId) == null) {
                return Backend.answer(false, "No such product category").put("data", new JSONArray());
            }
            JSONArray data = new JSONArray();
            JSONArray subs = backend.where("product_sub_categories", "cateId", cateId);
            for (int i = 0; i < subs.length(); i++) {
                JSONObject sub = subs.getJSONObject(i);
                data.put(new JSONObject().put("sub_cateId", sub.getString("sub_cateId"))
                        .put("subCateName", sub.getString("name"))
                        .put("subCateImage", backend.imageUrl(sub.getString("image"))));
            }
            return Backend.answer(true, "Product sub-categories").put("data", data);
        });

        backend.add("servicetype.php", query -> {
            JSONArray data = new JSONArray();
            JSONArray types = backend.catalogue.getJSONArray("service_types");
            for (int i = 0; i < types.length(); i++) {
                JSONObject type = types.getJSONObject(i);
                JSONArray service = new JSONArray();
                JSONArray services = backend.where("services", "serviceTypeId", type.getString("serviceTypeId"));
                for (int j = 0; j < services.length(); j++) {
                    JSONObject sub = services.getJSONObject(j);
                    service.put(new JSONObject().put("sub_cateId", sub.getString("sub_cateId"))
                            .put("subCateName", sub.getString("subCateName"))
                            .put("subCateImage", backend.imageUrl(sub.getString("image"))));
                }
                data.put(new JSONObject().put("serviceTypeId", type.getString("serviceTypeId"))
                        .put("serviceTypeName", type.getString("name"))
                        .put("appImage", backend.imageUrl(type.getString("image")))
                        .put("service", service));
            }
            return Backend.answer(true, "Service types").put("data", data);
        });

        // ---- Products and quotation ----

        backend.add("product-location.php", query -> {
            String subId = value(query, "sub_cateId");
            if (backend.find("product_sub_categories", "sub_cateId", subId) == null) {
                return Backend.answer(false, "No such product sub-category").put("data", new JSONArray());
            }
            return Backend.answer(true, "Locations")
                    .put("data", pick(backend.where("product_locations", "sub_cateId", subId), "locationId", "locationName"));
        });

        backend.add("product-brand.php", query -> {
            String subId = value(query, "sub_cateId");
            if (backend.find("product_sub_categories", "sub_cateId", subId) == null) {
                return Backend.answer(false, "No such product sub-category").put("data", new JSONArray());
            }
            return Backend.answer(true, "Brands")
                    .put("data", pick(backend.where("product_brands", "sub_cateId", subId), "brandId", "brandName"));
        });

        backend.add("check-quatation.php", query -> {
            String subId = value(query, "subcateId");
            if (!backend.store.users.containsKey(value(query, "userId"))) {
                return Backend.answer(false, "Please login to get a quotation");
            }
            if (backend.find("product_sub_categories", "sub_cateId", subId) == null) {
                return Backend.answer(false, "No such product sub-category");
            }
            if (backend.where("products", "sub_cateId", subId).length() == 0) {
                return Backend.answer(false, "No products available in this sub-category");
            }
            return Backend.answer(true, "Quotation available");
        });

        backend.add("quote_result.php", query -> {
            String userId = value(query, "userId");
            String subId = value(query, "sub_cateId");
            String locationId = value(query, "location_Id");
            String brandId = value(query, "brandId");
            if (!backend.store.users.containsKey(userId)) {
                return Backend.answer(false, "Please login to get a quotation");
            }
            JSONObject sub = backend.find("product_sub_categories", "sub_cateId", subId);
            if (sub == null) {
                return Backend.answer(false, "No such product sub-category");
            }
            JSONObject location = backend.find("product_locations", "locationId", locationId);
            if (location == null || !location.getString("sub_cateId").equals(subId)) {
                return Backend.answer(false, "Please select a location");
            }
            // The app sends the text "null" (or nothing) when no brand was picked: any brand then.
            boolean anyBrand = brandId.isEmpty() || brandId.equals("null") || brandId.equals("0");
            JSONObject brand = anyBrand ? null : backend.find("product_brands", "brandId", brandId);
            if (!anyBrand && (brand == null || !brand.getString("sub_cateId").equals(subId))) {
                return Backend.answer(false, "No such brand");
            }
            int quantity;
            try {
                quantity = Integer.parseInt(value(query, "quantity").trim());
            } catch (NumberFormatException e) {
                quantity = 0;
            }
            if (quantity <= 0) {
                return Backend.answer(false, "Please enter a valid quantity");
            }

            Store.Quotation quotation = new Store.Quotation();
            quotation.id = backend.store.newId();
            quotation.userId = userId;
            quotation.cateId = sub.getString("cateId");
            quotation.subCateId = subId;
            quotation.locationId = locationId;
            quotation.brandId = anyBrand ? "" : brandId;
            quotation.quantity = String.valueOf(quantity);
            JSONArray products = backend.where("products", "sub_cateId", subId);
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (product.getString("locationId").equals(locationId)
                        && (anyBrand || product.getString("brandId").equals(brandId))) {
                    Store.QuotedProduct quoted = new Store.QuotedProduct();
                    quoted.productId = product.getString("productId");
                    quoted.name = product.getString("name");
                    quoted.image = product.getString("image");
                    quoted.quantity = quotation.quantity;
                    quoted.unitPrice = Integer.parseInt(product.getString("price"));
                    quoted.total = quoted.unitPrice * quantity;
                    quotation.products.add(quoted);
                }
            }
            if (quotation.products.isEmpty()) {
                return Backend.answer(false, "No products for this location and brand");
            }
            backend.store.quotations.put(quotation.id, quotation);

            JSONArray rows = new JSONArray();
            StringBuilder ids = new StringBuilder(), quantities = new StringBuilder(), prices = new StringBuilder();
            StringBuilder totals = new StringBuilder(), names = new StringBuilder();
            for (int i = 0; i < quotation.products.size(); i++) {
                Store.QuotedProduct quoted = quotation.products.get(i);
                JSONObject product = backend.find("products", "productId", quoted.productId);
                rows.put(new JSONObject().put("product_item_count", String.valueOf(i + 1))
                        .put("product_Id", quoted.productId)
                        .put("product_name", quoted.name)
                        .put("product_description", product.getString("description"))
                        .put("product_image", backend.imageUrl(quoted.image))
                        .put("product_quantity", quoted.quantity)
                        .put("product_price", String.valueOf(quoted.unitPrice))
                        .put("product_total_price", String.valueOf(quoted.total)));
                String comma = i == 0 ? "" : ",";
                ids.append(comma).append(quoted.productId);
                quantities.append(comma).append(quoted.quantity);
                prices.append(comma).append(quoted.unitPrice);
                totals.append(comma).append(quoted.total);
                names.append(comma).append(quoted.name);
            }
            String total = String.valueOf(quotation.total());
            JSONObject category = backend.find("product_categories", "cateId", quotation.cateId);
            return Backend.answer(true, "Quotation ready")
                    .put("sub_cate_name", sub.getString("name"))
                    .put("service_type_name", category.getString("name"))
                    .put("locationName", location.getString("locationName"))
                    .put("brand_name", anyBrand ? "All brands" : brand.getString("brandName"))
                    .put("product", rows)
                    .put("total", new JSONObject().put("total_price", total).put("grand_total_price", total))
                    .put("data_cart", new JSONObject()
                            .put("productTotalitem", String.valueOf(quotation.products.size()))
                            .put("productId", ids.toString())
                            .put("productQuantity", quantities.toString())
                            .put("productPrice", prices.toString())
                            .put("productSinglePrice", totals.toString())
                            .put("productName", names.toString())
                            .put("productLocation", locationId)
                            .put("productBrand", quotation.brandId)
                            .put("productQuotationId", quotation.id)
                            .put("sub_cateId", subId)
                            .put("cateId", quotation.cateId));
        });

        // ---- Services: repair ("Service") ----

        backend.add("servicetechnology.php", query -> {
            String subId = value(query, "sub_cateId");
            JSONObject service = backend.find("services", "sub_cateId", subId);
            if (service == null || !service.getString("subCateName").equals("Service")) {
                return Backend.answer(false, "No such service").put("data", new JSONArray());
            }
            return Backend.answer(true, "Technologies")
                    .put("data", pick(backend.where("repair_technologies", "sub_cateId", subId), "technologyId", "technologyName"));
        });

        backend.add("brand.php", query -> {
            String typeId = value(query, "serviceTypeId");
            if (backend.find("service_types", "serviceTypeId", typeId) == null) {
                return Backend.answer(false, "No such service type").put("data", new JSONArray());
            }
            return Backend.answer(true, "Brands")
                    .put("data", pick(backend.where("service_brands", "serviceTypeId", typeId), "brandId", "brandName"));
        });

        backend.add("servicefault.php", query -> {
            JSONObject technology = backend.find("repair_technologies", "technologyId", value(query, "technologyId"));
            JSONObject service = technology == null ? null
                    : backend.find("services", "sub_cateId", technology.getString("sub_cateId"));
            if (service == null || !service.getString("serviceTypeId").equals(value(query, "serviceTypeId"))) {
                return Backend.answer(false, "No such technology").put("data", new JSONArray());
            }
            return Backend.answer(true, "Faults")
                    .put("data", pick(backend.where("faults", "technologyId", technology.getString("technologyId")), "faultId", "faultName"));
        });

        backend.add("serviceprice.php", query -> {
            JSONObject fault = backend.find("faults", "faultId", value(query, "fault_Id"));
            JSONObject technology = fault == null ? null
                    : backend.find("repair_technologies", "technologyId", fault.getString("technologyId"));
            if (technology == null || !technology.getString("sub_cateId").equals(value(query, "sub_cateId"))) {
                return Backend.answer(false, "No such fault").put("data", new JSONArray());
            }
            return Backend.answer(true, "Service price").put("data", new JSONArray().put(new JSONObject()
                    .put("serviceId", fault.getString("serviceId")).put("price", fault.getString("price"))));
        });

        // ---- Services: installation ----

        backend.add("insttechnology.php", query -> {
            String subId = value(query, "sub_cateId");
            JSONObject service = backend.find("services", "sub_cateId", subId);
            if (service == null || !service.getString("subCateName").equals("Installation")) {
                return Backend.answer(false, "No such installation").put("data", new JSONArray());
            }
            return Backend.answer(true, "Technologies")
                    .put("data", pick(backend.where("installation_technologies", "sub_cateId", subId), "technologyId", "technologyName"));
        });

        backend.add("instlocation.php", query -> {
            String subId = value(query, "sub_cateId");
            JSONObject service = backend.find("services", "sub_cateId", subId);
            if (service == null || !service.getString("subCateName").equals("Installation")) {
                return Backend.answer(false, "No such installation").put("data", new JSONArray());
            }
            return Backend.answer(true, "Locations")
                    .put("data", pick(backend.where("installation_locations", "sub_cateId", subId), "locationId", "locationName"));
        });

        backend.add("instprice.php", query -> {
            JSONObject technology = backend.find("installation_technologies", "technologyId", value(query, "technologyId"));
            if (technology == null || !technology.getString("sub_cateId").equals(value(query, "sub_cateId"))) {
                return Backend.answer(false, "No such technology").put("data", new JSONArray());
            }
            return Backend.answer(true, "Installation price").put("data", new JSONArray().put(new JSONObject()
                    .put("serviceId", technology.getString("serviceId")).put("price", technology.getString("price"))));
        });
    }

    /** A query value, "" when absent. */
    static String value(java.util.Map<String, String> query, String key) {
        String value = query.get(key);
        return value == null ? "" : value;
    }

    /** The catalogue entries reduced to an id field and a name field. */
    private static JSONArray pick(JSONArray entries, String idField, String nameField) throws Exception {
        JSONArray picked = new JSONArray();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            picked.put(new JSONObject().put(idField, entry.getString(idField)).put(nameField, entry.getString(nameField)));
        }
        return picked;
    }
}
