package com.ixriza.ctk.http;

/**
 * 服务端应答了，但 code 不为 0
 */
public class ServerBusinessException extends Exception {

    private final int errorCode;

    public ServerBusinessException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ServerBusinessException{code=" + errorCode + ", message=" + getMessage() + "}";
    }
}
