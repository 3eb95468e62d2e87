// Stand-in for FFmpegKit, which no registry here serves: runs Debian's ffmpeg program.
package com.arthenica.ffmpegkit;

import java.util.function.Consumer;

/**
 * Runs ffmpeg as a separate program found on the path, where FFmpegKit runs its bundled library
 * inside the app.
 */
public class FFmpegKit {
    public static FFmpegSession execute(String command) {
        FFmpegSession session = new FFmpegSession();
        session.run("ffmpeg", Session.parseArguments(command), null, null);
        return session;
    }

    public static FFmpegSession executeAsync(String command, Consumer<FFmpegSession> complete, Consumer<Log> log,
            Consumer<Statistics> statistics) {
        return executeWithArgumentsAsync(Session.parseArguments(command), complete, log, statistics);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, Consumer<FFmpegSession> complete,
            Consumer<Log> log, Consumer<Statistics> statistics) {
        FFmpegSession session = new FFmpegSession();
        return Session.inBackground(session, () -> session.run("ffmpeg", arguments, log, statistics), complete);
    }

    /** Cancels every running session. */
    public static void cancel() {
        Session.cancel(null);
    }

    public static void cancel(long sessionId) {
        Session.cancel(sessionId);
    }
}
