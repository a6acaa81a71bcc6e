/*
 * Stand-in for the LeanCloud SDK (com.avos.avoscloud), which no registry serves:
 * an error of a LeanCloud call.
 */
package com.avos.avoscloud;

public class AVException extends Exception {
    public static final int CONNECTION_FAILED = 100;

    /**
     * The code is kept but cannot be read back: unlike LeanCloud's AVException, this stub has no
     * getCode.
     */
    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }
}
