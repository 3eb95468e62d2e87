// Stand-in for FFmpegKit: a run of ffmpeg.
package com.arthenica.ffmpegkit;

public class FFmpegSession extends Session {
}
