/*
 * Part of the stand-in for the app's PHP JSON backend (see Backend.java): the login, register,
 * OTP, profile, password, address and text scripts.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.Random;

/**
 * Account scripts: sign-up, OTP, login, social login, profile, password, addresses, states and
 * cities, city votes and the three text pages. Users are held by phone; OTPs and new passwords
 * are not sent by SMS but kept in Store.sms under the phone (and in the user) for tests to read.
 */
class AccountScripts {

    private static final Random RANDOM = new Random();

    static void register(Backend backend) {
        Store store = backend.store;

        backend.add("signup.php", query -> {
            String phone = param(query, "userPhone");
            if (phone.isEmpty()) {
                return Backend.answer(false, "Please enter your mobile number");
            }
            Store.User user = store.userByPhone(phone);
            if (user != null && user.verified) {
                return Backend.answer(false, "This mobile number is already registered");
            }
            if (user == null) {
                user = new Store.User();
                user.id = store.newId();
                user.phone = phone;
                store.users.put(user.id, user);
            }
            user.fname = param(query, "userFname");
            user.lname = param(query, "userLname");
            user.email = param(query, "userEmail");
            sendOtp(store, user);
            return Backend.answer(true, "OTP sent to your mobile number")
                    .put("userPhone", user.phone).put("userId", user.id);
        });

        backend.add("verifyotp.php", query -> {
            Store.User user = store.users.get(param(query, "userId"));
            String phone = param(query, "userPhone");
            if (user == null || (!phone.isEmpty() && !phone.equals(user.phone))) {
                return Backend.answer(false, "Unknown user");
            }
            if (user.otp.isEmpty() || !user.otp.equals(param(query, "otp"))) {
                return Backend.answer(false, "Wrong OTP");
            }
            user.otp = "";
            user.verified = true;
            return Backend.answer(true, "Mobile number verified")
                    .put("userId", user.id).put("userPhone", user.phone);
        });

        backend.add("resend-otp.php", query -> {
            Store.User user = store.users.get(param(query, "userId"));
            String phone = param(query, "userPhone");
            if (user == null || (!phone.isEmpty() && !phone.equals(user.phone))) {
                return Backend.answer(false, "Unknown user");
            }
            if (user.verified || user.phone.isEmpty()) {
                return Backend.answer(false, "No OTP is waiting for this number");
            }
            sendOtp(store, user);
            return Backend.answer(true, "OTP sent again").put("userOTP", user.otp);
        });

        backend.add("login.php", query -> {
            Store.User user = store.userByPhone(param(query, "userPhone"));
            if (user == null || param(query, "userPhone").isEmpty()) {
                return Backend.answer(false, "This mobile number is not registered");
            }
            if (user.password.isEmpty() || !user.password.equals(param(query, "userPassword"))) {
                return Backend.answer(false, "Wrong password");
            }
            return Backend.answer(true, "Login successful")
                    .put("otpStatus", user.verified ? "1" : "0")
                    .put("userId", user.id).put("userFname", user.fname).put("userLname", user.lname)
                    .put("userEmail", user.email).put("userPhone", user.phone);
        });

        backend.add("forgot-password.php", query -> {
            Store.User user = store.userByPhone(param(query, "userPhone"));
            if (user == null || param(query, "userPhone").isEmpty()) {
                return Backend.answer(false, "This mobile number is not registered");
            }
            StringBuilder password = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                password.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(RANDOM.nextInt(31)));
            }
            user.password = password.toString();
            store.sms.put(user.phone, user.password);
            return Backend.answer(true, "A new password has been sent to your mobile number");
        });

        backend.add("socialLogin.php", query -> {
            Store.User user = socialUser(store, query);
            if (user == null) {
                String facebookId = param(query, "facebook_id"), googleId = param(query, "google_id");
                if (facebookId.isEmpty() && googleId.isEmpty()) {
                    return Backend.answer(false, "Social login failed");
                }
                user = new Store.User();
                user.id = store.newId();
                user.facebookId = facebookId;
                user.googleId = googleId;
                user.fname = param(query, "userFname");
                user.lname = param(query, "userLname");
                user.email = param(query, "userEmail");
                store.users.put(user.id, user);
            }
            boolean verified = user.verified && !user.phone.isEmpty();
            return Backend.answer(true, verified ? "Login successful" : "Please verify your mobile number")
                    .put("otpStatus", verified ? "1" : "0").put("userId", user.id);
        });

        backend.add("socialPhoneWithoutUserid.php", query -> {
            Store.User user = socialUser(store, query);
            String phone = param(query, "userPhone");
            if (user == null) {
                return Backend.answer(false, "Unknown user");
            }
            if (phone.isEmpty()) {
                return Backend.answer(false, "Please enter your mobile number");
            }
            Store.User holder = store.userByPhone(phone);
            if (holder != null && holder != user) {
                if (holder.verified) {
                    return Backend.answer(false, "This mobile number is already registered");
                }
                holder.phone = "";
            }
            if (!phone.equals(user.phone)) {
                user.phone = phone;
                user.verified = false;
            }
            sendOtp(store, user);
            return Backend.answer(true, "OTP sent to your mobile number")
                    .put("userotp", user.otp).put("userPhone", user.phone).put("userId", user.id);
        });

        backend.add("profile.php", query -> {
            Store.User user = store.users.get(param(query, "userId"));
            if (user == null) {
                return Backend.answer(false, "Unknown user");
            }
            return Backend.answer(true, "Profile").put("data", new JSONObject()
                    .put("userFname", user.fname).put("userLname", user.lname)
                    .put("userEmail", user.email).put("userPhone", user.phone));
        });

        backend.add("update-profile.php", query -> {
            Store.User user = store.users.get(param(query, "userId"));
            if (user == null) {
                return Backend.answer(false, "Unknown user");
            }
            if (param(query, "userFname").isEmpty() || param(query, "userEmail").isEmpty()) {
                return Backend.answer(false, "Please enter your name and email");
            }
            String phone = param(query, "userPhone");
            Store.User holder = store.userByPhone(phone);
            if (!phone.isEmpty() && holder != null && holder != user) {
                return Backend.answer(false, "This mobile number is already registered");
            }
            user.fname = param(query, "userFname");
            user.lname = param(query, "userLname");
            user.email = param(query, "userEmail");
            if (!phone.isEmpty()) {
                user.phone = phone;
            }
            return Backend.answer(true, "Profile Update sucessfully!");
        });

        backend.add("changePassword.php", query -> {
            Store.User user = store.users.get(param(query, "userId"));
            if (user == null) {
                return Backend.answer(false, "Unknown user");
            }
            if (user.password.isEmpty() || !user.password.equals(param(query, "userCurPassword"))) {
                return Backend.answer(false, "Current password is wrong");
            }
            if (param(query, "userPassword").isEmpty()) {
                return Backend.answer(false, "Please enter a new password");
            }
            user.password = param(query, "userPassword");
            return Backend.answer(true, "Password changed successfully");
        });

        backend.add("my-address.php", query -> {
            JSONArray data = new JSONArray();
            if (!store.users.containsKey(param(query, "userId"))) {
                return Backend.answer(false, "Unknown user").put("data", data);
            }
            for (Store.Address address : store.addresses.values()) {
                if (address.userId.equals(param(query, "userId"))) {
                    JSONObject state = backend.find("states", "stateId", address.stateId);
                    JSONObject city = backend.find("cities", "cityId", address.cityId);
                    data.put(new JSONObject().put("addressId", address.id)
                            .put("user_area", address.area).put("user_pin_code", address.pinCode)
                            .put("user_streetAddress", address.street)
                            .put("userState", state == null ? "" : state.optString("state_name"))
                            .put("userCity", city == null ? "" : city.optString("city_name"))
                            .put("service_available", city == null ? "no" : city.optString("service_available")));
                }
            }
            return Backend.answer(true, data.length() == 0 ? "No address found" : "Addresses")
                    .put("data", data);
        });

        backend.add("add-address.php", query -> {
            String refused = checkAddress(backend, query);
            if (refused != null) {
                return Backend.answer(false, refused);
            }
            Store.Address address = new Store.Address();
            address.id = store.newId();
            address.userId = param(query, "userId");
            fillAddress(address, query);
            store.addresses.put(address.id, address);
            return Backend.answer(true, "Address added successfully").put("addressId", address.id);
        });

        backend.add("update-address.php", query -> {
            Store.Address address = store.addresses.get(param(query, "addressId"));
            if (address == null || !address.userId.equals(param(query, "userId"))) {
                return Backend.answer(false, "Unknown address");
            }
            String refused = checkAddress(backend, query);
            if (refused != null) {
                return Backend.answer(false, refused);
            }
            fillAddress(address, query);
            return Backend.answer(true, "Address updated successfully");
        });

        backend.add("delete-address.php", query -> {
            Store.Address address = store.addresses.get(param(query, "addressId"));
            if (address == null || !address.userId.equals(param(query, "userId"))) {
                return Backend.answer(false, "Unknown address");
            }
            store.addresses.remove(address.id);
            return Backend.answer(true, "Address deleted successfully");
        });

        backend.add("get_state.php", query -> {
            JSONArray data = new JSONArray(), states = backend.catalogue.getJSONArray("states");
            for (int i = 0; i < states.length(); i++) {
                JSONObject state = states.getJSONObject(i);
                data.put(new JSONObject().put("stateId", state.getString("stateId"))
                        .put("state_name", state.getString("state_name")));
            }
            return Backend.answer(true, "States").put("data", data);
        });

        backend.add("get_city.php", query -> {
            JSONArray data = new JSONArray(), cities = backend.where("cities", "stateId", param(query, "stateId"));
            for (int i = 0; i < cities.length(); i++) {
                JSONObject city = cities.getJSONObject(i);
                data.put(new JSONObject().put("cityId", city.getString("cityId"))
                        .put("city_name", city.getString("city_name"))
                        .put("stateId", city.getString("stateId"))
                        .put("service_available", city.getString("service_available")));
            }
            return Backend.answer(data.length() > 0, data.length() > 0 ? "Cities" : "Unknown state")
                    .put("data", data);
        });

        backend.add("vote_city.php", query -> {
            if (!store.users.containsKey(param(query, "userId"))) {
                return Backend.answer(false, "Unknown user");
            }
            if (backend.find("cities", "cityId", param(query, "cityId")) == null) {
                return Backend.answer(false, "Unknown city");
            }
            Store.Vote vote = null;
            for (Store.Vote each : store.votes) {
                if (each.userId.equals(param(query, "userId")) && each.cityId.equals(param(query, "cityId"))) {
                    vote = each;
                }
            }
            if (vote == null) {
                vote = new Store.Vote();
                vote.userId = param(query, "userId");
                vote.cityId = param(query, "cityId");
                store.votes.add(vote);
            }
            vote.status = param(query, "vote_status");
            return Backend.answer(true, "Thank you for your vote");
        });

        for (String name : new String[]{"about-us.php", "terms-conditions.php", "privacy-policy.php"}) {
            backend.add(name, query -> Backend.answer(true, "Page")
                    .put("data", new JSONObject().put("text", backend.catalogue.getJSONObject("texts").getString(name))));
        }
    }

    /** A query value, "" when absent. */
    static String param(Map<String, String> query, String key) {
        String value = query.get(key);
        return value == null ? "" : value.trim();
    }

    /** Makes a new 4-digit OTP for the user and "sends" it to the user's phone. */
    private static void sendOtp(Store store, Store.User user) {
        user.otp = String.valueOf(1000 + RANDOM.nextInt(9000));
        store.sms.put(user.phone, user.otp);
    }

    /** The user with the facebook_id or google_id sent, or null. */
    private static Store.User socialUser(Store store, Map<String, String> query) {
        String facebookId = param(query, "facebook_id"), googleId = param(query, "google_id");
        for (Store.User user : store.users.values()) {
            if ((!facebookId.isEmpty() && facebookId.equals(user.facebookId))
                    || (!googleId.isEmpty() && googleId.equals(user.googleId))) {
                return user;
            }
        }
        return null;
    }

    /** Why an add or update of an address is refused, or null when it is fine. */
    private static String checkAddress(Backend backend, Map<String, String> query) throws Exception {
        if (!backend.store.users.containsKey(param(query, "userId"))) {
            return "Unknown user";
        }
        if (param(query, "user_streetAddress").isEmpty() || param(query, "user_area").isEmpty()
                || param(query, "user_pin_code").isEmpty()) {
            return "Please fill in the address";
        }
        JSONObject city = backend.find("cities", "cityId", param(query, "userCity"));
        if (city == null || !city.getString("stateId").equals(param(query, "userState"))) {
            return "Unknown state or city";
        }
        if (!city.getString("service_available").equals("yes")) {
            return "Sorry, we do not serve " + city.getString("city_name") + " yet";
        }
        return null;
    }

    private static void fillAddress(Store.Address address, Map<String, String> query) {
        address.street = param(query, "user_streetAddress");
        address.area = param(query, "user_area");
        address.pinCode = param(query, "user_pin_code");
        address.stateId = param(query, "userState");
        address.cityId = param(query, "userCity");
    }
}
