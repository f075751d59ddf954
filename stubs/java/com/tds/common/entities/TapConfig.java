// Stand-in for the TapTap sign-in SDK: the SDK's configuration, which the stand-in does not need to read.
package com.tds.common.entities;

import android.content.Context;

public class TapConfig {

    public static class Builder {

        public Builder withAppContext(Context context) {
            return this;
        }

        public Builder withClientId(String clientId) {
            return this;
        }

        public Builder withClientToken(String clientToken) {
            return this;
        }

        public Builder withServerUrl(String serverUrl) {
            return this;
        }

        public Builder withRegionType(int regionType) {
            return this;
        }

        public TapConfig build() {
            return new TapConfig();
        }
    }
}
