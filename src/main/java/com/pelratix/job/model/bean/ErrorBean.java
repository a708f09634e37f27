/*
 * Carries an int code and a message. code reads 0 until set, so a 0 cannot distinguish a missing
 * code from a real one.
 */
package com.pelratix.job.model.bean;

import java.io.Serializable;

/**
 * The error part of the answer envelope.
 */
public class ErrorBean implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
