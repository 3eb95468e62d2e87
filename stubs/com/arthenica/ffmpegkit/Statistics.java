// Stand-in for FFmpegKit: one progress line of ffmpeg, e.g.
// "frame=   10 fps=0.0 q=25.0 size=       3kB time=00:00:00.70 bitrate=  33.6kbits/s speed=93.9x".
package com.arthenica.ffmpegkit;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\s*(\\S+)");
    private final long sessionId;
    private final Map<String, String> fields = new HashMap<>();

    Statistics(long sessionId, String line) {
        this.sessionId = sessionId;
        Matcher matcher = FIELD.matcher(line);
        while (matcher.find()) fields.put(matcher.group(1).replaceFirst("^Lsize$", "size"), matcher.group(2));
    }

    /** The leading number of a field, 0 when it is missing or N/A. */
    private double number(String value) {
        try {
            return Double.parseDouble(value.replaceAll("[^-0-9.].*", ""));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Milliseconds of output written. */
    public double getTime() {
        double seconds = 0;
        for (String part : fields.getOrDefault("time", "0").split(":")) seconds = seconds * 60 + number(part);
        return Math.round(seconds * 1000);
    }

    /** Bytes of output written. */
    public long getSize() {
        return (long) (number(fields.get("size")) * 1024);
    }

    /** Kilobits per second. */
    public double getBitrate() {
        return number(fields.get("bitrate"));
    }

    public double getSpeed() {
        return number(fields.get("speed"));
    }

    public float getVideoFps() {
        return (float) number(fields.get("fps"));
    }
}
