// Stand-in for FFmpegKit: a run of ffprobe that reads its JSON report of a file.
package com.arthenica.ffmpegkit;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInformationSession extends Session {
    private MediaInformation mediaInformation;

    void probe(String path) {
        run("ffprobe", new String[] {"-v", "quiet", "-print_format", "json", "-show_format", "-show_streams", path},
                null, null);
        try {
            if (ReturnCode.isSuccess(getReturnCode())) mediaInformation = new MediaInformation(new JSONObject(getOutput()));
        } catch (JSONException e) {
            mediaInformation = null;
        }
    }

    /** Null when ffprobe fails. */
    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
