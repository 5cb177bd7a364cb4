/*
 * The current profile is a plain static field; the SDK's Profile persists it and has no email.
 */
package com.facebook;

/**
 * Stand-in for the Facebook login SDK: the signed-in user's profile. getCurrentProfile() is null
 * until a LoginButton click has reported a successful sign-in (which only happens after a test
 * called LoginButton.setTestProfile; see there).
 */
public class Profile {
    private static Profile currentProfile;

    private final String id;
    private final String name;
    private final String email;

    public Profile(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
