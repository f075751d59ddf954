/*
 * Adds a settable extra message on top of ServiceResponse.
 */
package com.brivania.combine.model;

import com.brivania.platform.model.ServiceResponse;

public class FYCombineResponse extends ServiceResponse {
    private String extraMessage;

    public void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }
}
