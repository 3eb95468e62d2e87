// Stand-in for FFmpegKit: the exit code of a session.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    /**
     * Package-private here, while FFmpegKit's CANCEL is public.
     */
    static final int CANCEL = 255;
    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == 0;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == CANCEL;
    }
}
