// Stand-in for FFmpegKit: a run of ffprobe.
package com.arthenica.ffmpegkit;

public class FFprobeSession extends Session {
}
