// Stand-in for FFmpegKit, which no registry here serves: runs Debian's ffprobe program.
package com.arthenica.ffmpegkit;

import java.util.function.Consumer;

public class FFprobeKit {
    /**
     * Each async call here starts a new thread; FFmpegKit runs them on a shared thread pool.
     */
    public static FFprobeSession executeAsync(String command, Consumer<FFprobeSession> complete, Consumer<Log> log) {
        FFprobeSession session = new FFprobeSession();
        return Session.inBackground(session, () -> session.run("ffprobe", Session.parseArguments(command), log, null),
                complete);
    }

    public static MediaInformationSession getMediaInformation(String path) {
        MediaInformationSession session = new MediaInformationSession();
        session.probe(path);
        return session;
    }

    public static MediaInformationSession getMediaInformationAsync(String path,
            Consumer<MediaInformationSession> complete) {
        MediaInformationSession session = new MediaInformationSession();
        return Session.inBackground(session, () -> session.probe(path), complete);
    }
}
