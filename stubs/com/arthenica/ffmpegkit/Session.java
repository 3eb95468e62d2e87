// Stand-in for FFmpegKit, which no registry here serves: runs Debian's ffmpeg and ffprobe programs.
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One run of ffmpeg or ffprobe; each session gets its own id. */
public abstract class Session {
    private static final AtomicLong ids = new AtomicLong();
    private static final Map<Long, Session> running = new ConcurrentHashMap<>();
    private static final Pattern LEVEL = Pattern.compile("\\[(quiet|panic|fatal|error|warning|info|verbose|debug|trace)\\] ");

    private final long sessionId = ids.incrementAndGet();
    private final StringBuilder output = new StringBuilder();
    private ReturnCode returnCode;
    private String failStackTrace;
    private Process process;
    private volatile boolean cancelled;

    Session() {
        running.put(sessionId, this);
    }

    public long getSessionId() {
        return sessionId;
    }

    /** The exit code, 255 when the session was cancelled; null when the program could not run. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return output.toString();
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    /** Splits a command string at spaces; a part in single or double quotes stays whole. */
    static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder arg = new StringBuilder();
        char quote = 0;
        boolean inArg = false;
        for (char c : command.toCharArray()) {
            if (quote == 0 && c == ' ') {
                if (inArg) args.add(arg.toString());
                arg.setLength(0);
                inArg = false;
            } else if (quote == 0 && (c == '"' || c == '\'') || c == quote) {
                quote = quote == 0 ? c : 0;
                inArg = true;
            } else {
                arg.append(c);
                inArg = true;
            }
        }
        if (inArg) args.add(arg.toString());
        return args.toArray(new String[0]);
    }

    /** Runs the program and waits; every line it writes goes to log, ffmpeg's progress lines to statistics too. */
    void run(String program, String[] args, Consumer<Log> log, Consumer<Statistics> statistics) {
        List<String> arguments = Arrays.asList(args);
        List<String> command = new ArrayList<>(List.of(program));
        // Each line names its level unless the command sets a log level of its own.
        if (!arguments.contains("-v") && !arguments.contains("-loglevel")) {
            command.addAll(List.of("-loglevel", "level+info"));
        }
        command.addAll(arguments);
        try {
            synchronized (this) {
                if (!cancelled) {
                    process = new ProcessBuilder(command).redirectErrorStream(true)
                            .redirectInput(new File("/dev/null")).start();
                }
            }
            int code = ReturnCode.CANCEL;
            if (process != null) {
                Scanner lines = new Scanner(process.getInputStream(), StandardCharsets.UTF_8).useDelimiter("[\r\n]+");
                while (lines.hasNext()) {
                    String line = lines.next();
                    Level level = Level.AV_LOG_INFO;
                    Matcher matcher = LEVEL.matcher(line);
                    if (matcher.find()) {
                        level = Level.valueOf("AV_LOG_" + matcher.group(1).toUpperCase());
                        line = line.substring(0, matcher.start()) + line.substring(matcher.end());
                    }
                    output.append(line).append('\n');
                    if (log != null) log.accept(new Log(sessionId, level, line));
                    if (statistics != null && line.contains("time=") && line.contains("speed=")) {
                        statistics.accept(new Statistics(sessionId, line));
                    }
                }
                code = process.waitFor();
            }
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : code);
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            failStackTrace = trace.toString();
        } finally {
            running.remove(sessionId);
        }
    }

    /** Runs work on a background thread, then hands the session to complete. */
    static <S extends Session> S inBackground(S session, Runnable work, Consumer<S> complete) {
        new Thread(() -> {
            work.run();
            complete.accept(session);
        }).start();
        return session;
    }

    synchronized void cancel() {
        cancelled = true;
        if (process != null) process.destroy();
    }

    static void cancel(Long sessionId) {
        for (Session session : running.values()) {
            if (sessionId == null || session.sessionId == sessionId) session.cancel();
        }
    }
}
