/*
 * A checked exception that carries an IabResult, taking its message from that result. The
 * int/String constructors build the IabResult themselves, then delegate to the IabResult
 * constructors.
 */
package com.ixriza.utils;

/**
 * 与IAB有关的异常。这是一个检查异常。
 */
public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** 返回我们正在报告的失败。 */
    public IabResult getResult() { return mResult; }
}
