/*
 * The test profile is static, so every button shares it until a test clears it.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook login SDK: the "Log in with Facebook" button. Facebook sign-in is not
 * part of this build, so a click reports onCancel to the registered callback (on the main
 * thread). Only when a test has put a profile here with setTestProfile does a click report
 * onSuccess, with a LoginResult whose AccessToken carries that profile, and make it
 * Profile.getCurrentProfile().
 */
public class LoginButton extends Button {
    private static Profile testProfile;

    private final List<String> readPermissions = new ArrayList<>();
    private Fragment fragment;
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * TEST ONLY: the Facebook account a following click signs in with (id, name, email).
     * Pass a null id to clear it, so clicks report onCancel again. The app never calls this.
     */
    public static void setTestProfile(String id, String name, String email) {
        testProfile = id == null ? null : new Profile(id, name, email);
        if (testProfile == null) {
            Profile.setCurrentProfile(null);
        }
    }

    private void init() {
        if (getText() == null || getText().length() == 0) {
            setText("Log in with Facebook");
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logIn();
            }
        });
    }

    /**
     * Appends one permission per call, where the SDK's setter replaces the list; nothing here
     * reads it.
     */
    public void setReadPermissions(String permission) {
        readPermissions.add(permission);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The CallbackManager is ignored here, while the SDK registers the callback through it so
     * onActivityResult can deliver the result.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void logIn() {
        final FacebookCallback<LoginResult> target = callback;
        if (target == null) {
            return;
        }
        final Profile profile = testProfile;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    target.onCancel();
                } else {
                    Profile.setCurrentProfile(profile);
                    target.onSuccess(new LoginResult(new AccessToken(profile)));
                }
            }
        });
    }
}
