/*
 * User record returned by login, register and getUserInfo, with ErrorMessage's code and message
 * inherited. UserService stores the whole object as JSON, error fields included.
 */
package com.galdeza.mobisode.model;

public class UserProfile extends ErrorMessage {
    /**
     * Stays 0 in a profile built with new, which is what UserService.getUserProfile returns when
     * signed out.
     */
    private int uid;
    private String avatar;
    private String gender;
    private String nickname;
    private String mobile;
    private String email;
    private String ctrealname;
    private String ctmobile;
    private String ctaddress;

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * avatar and gender are the only fields with setters, and UserService.setAvatar uses this one.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getCtrealname() {
        return ctrealname;
    }

    public String getCtmobile() {
        return ctmobile;
    }

    public String getCtaddress() {
        return ctaddress;
    }
}
