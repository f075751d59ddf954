/*
 * Presets a log-service builder with a fixed project name and version plus the game's app and
 * channel ids as extras; callers finish and build it.
 */
package com.brivania.combine.service;

import com.brivania.core.manager.FYCoreConfigManager;
import com.brivania.core.trace.FYCLogService;

public class LogService {

    public static FYCLogService.Builder init() {

        return new FYCLogService.Builder()
                .projectVersion("3.3.50")
                .project("FYCombine")
                .addExtra("app_id",FYCoreConfigManager.getInstance().FY_GAME_APPID)
                .addExtra("channel_id", FYCoreConfigManager.getInstance().FY_GAME_CHANNELID);
    }
}
