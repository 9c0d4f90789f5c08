/*
 * Holds the result of a login call: a token string and a nested LoginUser with an account id, an
 * email and a user id. Both top-level fields are null until set, so getUser must be null-checked
 * before its members are read.
 */
package io.bhex.app.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class LoginResponse extends BaseResponse {
    private String token;
    private LoginUser user;

    public String getToken() {
        return token;
    }

    public LoginUser getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(LoginUser user) {
        this.user = user;
    }

    public static class LoginUser {
        /**
         * accountId is an int while id is a long, so copying id into accountId would need a range
         * check.
         */
        private int accountId;
        private String email;
        private long id;

        public int getAccountId() {
            return accountId;
        }

        public String getEmail() {
            return email;
        }

        public long getId() {
            return id;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
