/*
 * Keeps the current user's profile both in memory and in a private SharedPreferences file named
 * user, under a single key. One shared instance loads the saved JSON once, when it is first
 * created. Later writes set the field first and then persist it. A null profile means nobody is
 * signed in.
 */
package com.galdeza.mobisode.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdeza.mobisode.model.UserProfile;
import com.google.gson.Gson;

/**
 * The signed-in user, kept on the device as the Gson JSON of its UserProfile.
 */
public class UserService {
    private static final String KEY_USER = "user_profile";
    private static UserService instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private UserProfile userProfile;

    private UserService(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        // With no saved entry getString returns null, and Gson's fromJson returns null for null
        // input, which leaves the user signed out.
        userProfile = gson.fromJson(preferences.getString(KEY_USER, null), UserProfile.class);
    }

    public static synchronized UserService getInstance(Context context) {
        if (instance == null) {
            instance = new UserService(context);
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return userProfile != null;
    }

    public UserProfile getUserProfile() {
        // When signed out this returns a fresh empty profile that is not stored, so changes to it
        // are lost unless it is passed to updateUserProfile.
        return userProfile != null ? userProfile : new UserProfile();
    }

    public void updateUserProfile(UserProfile profile) {
        userProfile = profile;
        // apply writes to disk in the background, but the field is already set, so callers see the
        // new profile at once.
        preferences.edit().putString(KEY_USER, gson.toJson(profile)).apply();
    }

    public void setAvatar(String url) {
        // If nobody is signed in, this starts from an empty profile, and storing it makes
        // isLoggedIn return true afterwards.
        UserProfile profile = getUserProfile();
        profile.setAvatar(url);
        updateUserProfile(profile);
    }

    public void logout() {
        userProfile = null;
        preferences.edit().remove(KEY_USER).apply();
    }
}
