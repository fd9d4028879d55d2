/*
 * Checked exception that PayloadReader catches and logs, returning null instead.
 */
package com.neo.biz.base.signReader;

public class SignatureNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public SignatureNotFoundException(String message) {
        super(message);
    }
}
