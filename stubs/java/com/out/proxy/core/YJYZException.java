// Stand-in for the one-click (carrier) login SDK (com.out.proxy.core); written from the app's callers. No sign-in service is rebuilt.
package com.out.proxy.core;

public class YJYZException extends Exception {
    public final int code;

    public YJYZException(int code, String message) {
        super(message);
        this.code = code;
    }
}
