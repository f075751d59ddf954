/*
 * Callback that receives one ServiceResponse per HttpService request, including failures, as a
 * status and a message.
 */
package com.brivania.platform.listener;

import com.brivania.platform.model.ServiceResponse;

public interface HttpServiceListener {
    void result(ServiceResponse response);
}
