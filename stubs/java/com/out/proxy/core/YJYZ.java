// Stand-in for the one-click (carrier) login SDK (com.out.proxy.core); written from the app's callers. No sign-in service is rebuilt.
package com.out.proxy.core;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** There is no carrier to ask: once the privacy policy is granted, pre-login answers with a masked
 *  number and login hands out fresh one-time tokens; both answer on the main looper. */
public class YJYZ {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean policyGranted;
    private static boolean preLoggedIn;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void preLogin(OperationCallback<PreLoginResult> callback, boolean useCache) {
        MAIN.post(() -> {
            if (!policyGranted) {
                callback.onFailure(new YJYZException(1, "privacy policy not granted"));
                return;
            }
            preLoggedIn = true;
            callback.onComplete(new PreLoginResult("138****0000",
                    new PreLoginResult.UiElement("本机号码认证服务条款", "about:blank")));
        });
    }

    public static void login(OperationCallback<LoginResult> callback) {
        MAIN.post(() -> {
            if (!preLoggedIn) {
                callback.onFailure(new YJYZException(2, "pre-login has not succeeded"));
                return;
            }
            callback.onComplete(new LoginResult(UUID.randomUUID().toString(), "CMCC", UUID.randomUUID().toString()));
        });
    }
}
