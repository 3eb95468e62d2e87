// Stand-in for FFmpegKit: ffprobe's report of a file (format and streams).
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public class MediaInformation {
    private final JSONObject properties;

    /**
     * Takes only the JSON report here, while FFmpegKit's constructor also takes the lists of
     * streams and chapters.
     */
    MediaInformation(JSONObject properties) {
        this.properties = properties;
    }

    private String format(String key) {
        return format().optString(key, null);
    }

    private JSONObject format() {
        JSONObject format = properties.optJSONObject("format");
        return format == null ? new JSONObject() : format;
    }

    public String getFilename() {
        return format("filename");
    }

    public String getFormat() {
        return format("format_name");
    }

    public String getLongFormat() {
        return format("format_long_name");
    }

    public String getDuration() {
        return format("duration");
    }

    public String getSize() {
        return format("size");
    }

    public String getBitrate() {
        return format("bit_rate");
    }

    public JSONObject getTags() {
        return format().optJSONObject("tags");
    }

    public JSONObject getAllProperties() {
        return properties;
    }
}
