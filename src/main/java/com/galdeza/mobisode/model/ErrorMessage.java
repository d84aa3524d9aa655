/*
 * Base of the API reply types: an error code and message, both strings. LoginActivity treats code
 * "0" as success, and being Serializable makes every subclass Serializable too.
 */
package com.galdeza.mobisode.model;

import java.io.Serializable;

public class ErrorMessage implements Serializable {
    private String errorCode;
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
