// Stand-in for Umeng update's UpdateResponse: the newest version the backend offers.
package com.umeng.update;

public class UpdateResponse {

    final String versionName;
    final String updateLog;

    UpdateResponse(String versionName, String updateLog) {
        this.versionName = versionName;
        this.updateLog = updateLog;
    }
}
