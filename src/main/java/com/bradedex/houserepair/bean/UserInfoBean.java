package com.bradedex.houserepair.bean;

/**
 * The login reply, cached whole under "userinfo". A supplierId of 0 means the account has no
 * supplier record yet. password is not sent by the server, and the app does not keep it: after a
 * password login the next start goes in with the saved token.
 */
public class UserInfoBean {

    private String token;
    private String accountId;
    private int supplierId;
    private String mdString;
    private String password;

    public String getToken() {
        return token;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public String getMdString() {
        return mdString;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
