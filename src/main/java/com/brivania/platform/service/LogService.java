/*
 * Starts a trace builder with this module's project name and version already set; callers add the
 * event fields and then call report.
 */
package com.brivania.platform.service;

import com.brivania.core.trace.FYCLogService;

public class LogService {

    public static FYCLogService.Builder init() {
        return new FYCLogService.Builder()
                .projectVersion("3.3.50")
                .project("FYPlatform");
    }
}
