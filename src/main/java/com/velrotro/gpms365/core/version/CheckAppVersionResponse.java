/*
 * Wraps the Gson-mapped version-check reply and derives a status, a download URL and an update
 * flag from it. The URL and update queries scan the data list for the first entry whose
 * mobileOsType is 1 and ignore the others. An absent or empty list yields null or false.
 */
package com.velrotro.gpms365.core.version;

import com.google.gson.annotations.SerializedName;
import com.velrotro.gpms365.model.AppVersionModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Example for JSON response:
 * {
     "code": "common.success",
         "data": [{
         "mobileOsType": 1,
             "version": "1.3.3119",
             "minVersion": "1.2.3119",
             "downloadUrl": "<apk download url>"
     }]
 }
 */

public class CheckAppVersionResponse implements Serializable{

    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private ArrayList<DeviceVersion> data;

    public String getStatus() {
        // The success code becomes "0000"; every other code is returned as sent.
        if (code.equals("common.success")) return "0000";
        return code;
    }

    public String getApkUrl() {
        if (data == null || data.size() <= 0) return null;
        for (DeviceVersion dv : data) {
            // Only the first type-1 entry is ever reached; later type-1 entries are ignored.
            if (dv.type == 1) return dv.apkUrl;
        }
        return null;
    }

    public boolean isNeedUpdate() {
        if (data == null || data.size() <= 0) return false;
        for (DeviceVersion dv : data) {
            if (dv.type == 1) {
                // Exact string match: any other version, higher or lower, reports an update.
                return !dv.version.equals(AppVersionModel.getAppVersion());
            }
        }
        return false;
    }

    /**
     * One element of the data array; fields missing from the JSON keep Java defaults, 0 or null.
     */
    public static class DeviceVersion implements Serializable {
        @SerializedName("mobileOsType")
        public int type;
        @SerializedName("version")
        public String version;
        @SerializedName("downloadUrl")
        public String apkUrl;
    }
}
