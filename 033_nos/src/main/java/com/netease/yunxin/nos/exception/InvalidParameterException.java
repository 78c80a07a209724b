/*
 * Checked exception that NosUtil.checkParameters throws for missing upload arguments.
 */
package com.netease.yunxin.nos.exception;

public class InvalidParameterException extends Exception {
    public InvalidParameterException(String message) {
        super(message);
    }
}
