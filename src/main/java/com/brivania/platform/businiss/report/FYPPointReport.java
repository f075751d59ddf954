/*
 * Sends one tracking event per call through a LogService builder, mapping the model's event id,
 * event name and properties onto the trace.
 */
package com.brivania.platform.businiss.report;

import com.brivania.platform.model.FYPPointReportModel;
import com.brivania.platform.service.LogService;

public class FYPPointReport {
    private static FYPPointReport instance;

    public static FYPPointReport getInstance() {
        if (instance == null) {
            instance = new FYPPointReport();
        }
        return instance;
    }

    public void track(FYPPointReportModel model) {
        // The properties string goes under the extra key "properties", as in the test trace
        // {"properties":{"result":"1"}}.
        LogService.init().eventId(model.getEventId()).desc(model.getEventName())
                .addJsonExtra("properties", model.getProperties()).report();
    }
}
