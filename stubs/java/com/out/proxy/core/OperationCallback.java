// Stand-in for the one-click (carrier) login SDK (com.out.proxy.core); written from the app's callers. No sign-in service is rebuilt.
package com.out.proxy.core;

public interface OperationCallback<T> {
    void onComplete(T result);

    void onFailure(YJYZException error);
}
