// Stand-in for the one-click (carrier) login SDK (com.out.proxy.core); written from the app's callers. No sign-in service is rebuilt.
package com.out.proxy.core;

/** The carrier tokens the app sends to its backend's one-click login. */
public class LoginResult {
    public final String opToken;
    public final String operator;
    public final String token;

    public LoginResult(String opToken, String operator, String token) {
        this.opToken = opToken;
        this.operator = operator;
        this.token = token;
    }
}
