/*
 * Exposes FFmpegKit and FFprobeKit operations to callers through callback-style functions whose
 * payloads are UTSJSONObject values: running FFmpeg or FFprobe commands, probing media files,
 * concatenating audio, muxing audio into video and stopping sessions. Each asynchronous entry
 * fires start on the caller's thread and then hands the job to the kit. When the session ends, its
 * return code selects success, cancel or fail, and complete always follows. Log and statistics
 * callbacks stream per line or per progress update while the session runs. The ByJs functions turn
 * JSON-object options into the typed option classes, and the Sync variants block the calling
 * thread until the kit finishes.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf

/**
 * Blocks until FFmpeg finishes and then returns the session id, the integer return code (null if
 * the session has none) and the session's collected output text, all in one object, with no
 * callbacks involved.
 */
val executeCommandSync = fun(cmd: String): Any? {
  val session = FFmpegKit.execute(cmd)
  return object : UTSJSONObject() {
    var sessionId = session.getSessionId()
    var code = session.getReturnCode()?.getValue()
    var output = session.getOutput()
  }
};

val stopCommand = fun(options: StopCommandOptions) {
  // Cancels the session with that id, or every session when the id is absent or -1; success and
  // complete fire right after the cancel request, before the session stops; that session's own
  // callback reports the cancel later.
  StopCommandAction(options)
};

val getMediaFileInfo = fun(options: FileOptions) {
  // Probing runs in the background and the lambda runs once the session ends; success depends only
  // on whether media information could be parsed, not on the return code.
  FFprobeKit.getMediaInformationAsync(options.path, { session ->
    val information = session.getMediaInformation()
    if (information != null) {
      val res = object : UTSJSONObject() {
        // The whole property tree is returned as JSON text rather than as nested fields, so
        // callers must parse it; the value is null when the information carries no properties.
        var info = information.getAllProperties()?.toString()
      }
      options.success?.invoke(res)
      options.complete?.invoke(res)
    } else {
      val res = object : UTSJSONObject() {
        var code = session.getReturnCode()?.getValue()
        var msg = session.getFailStackTrace()
      }
      options.fail?.invoke(res)
      options.complete?.invoke(res)
    }
  })
};

val getMediaFileInfoSync = fun(path: String): Any? {
  // Any probe failure collapses to a null return, so the return code and stack trace are lost; use
  // getMediaFileInfo when the cause matters.
  val information = FFprobeKit.getMediaInformation(path).getMediaInformation()
  return information?.getAllProperties()?.toString()
};

fun executeCommand(options: CommandOptions){
  // start receives an empty object before the session is created, so it fires even if the command
  // later fails at once.
  options.start?.invoke(UTSJSONObject())
  // The single command string is split into arguments by FFmpegKit, so a path containing spaces
  // must be quoted inside cmd.
  FFmpegKit.executeAsync(options.cmd, {session ->
    val returnCode = session.getReturnCode();
    
    // A session without a return code goes to fail with a null code; success and cancel carry an
    // empty object, while fail carries the code and the stack trace.
    if(ReturnCode.isSuccess(returnCode)){
      options.success?.invoke(UTSJSONObject())
      options.complete?.invoke(UTSJSONObject())
    }else if(ReturnCode.isCancel(returnCode)){
      options.cancel?.invoke(UTSJSONObject())
      options.complete?.invoke(UTSJSONObject())
    }else{
      val res = object : UTSJSONObject() {
        var code = returnCode?.getValue()
        var msg = session.getFailStackTrace()
      }
      options.fail?.invoke(res)
      options.complete?.invoke(res)
    }
  }, {log ->
    val obj = object : UTSJSONObject() {
      var sessionId = log.getSessionId()
      // The level is sent as the integer value of the log level, not its name.
      var level = log.getLevel().getValue()
      var message = log.getMessage()
    }
    options.log?.invoke(obj)
  }, {statistics ->
    val obj = object : UTSJSONObject() {
      var sessionId = statistics.getSessionId()
      var time = statistics.getTime()
      var size = statistics.getSize()
      var bitrate = statistics.getBitrate()
      var speed = statistics.getSpeed()
    }
    options.statistics?.invoke(obj)
  })
}

fun audioMerge(options: AudioMergeOptions){
  // Builds one concat-protocol input from both paths, for example onePath a.mp3 and twoPath b.mp3
  // give concat:a.mp3|b.mp3. The inputs are read back to back as one stream and copied without
  // re-encoding, so the result plays correctly only when both files share codec and stream
  // parameters.
  val cmd = utsArrayOf("-i",
                    "concat:${options.onePath}|${options.twoPath}",
                    "-acodec",
                    "copy",
                    options.targetPath,

                    );
  options.start?.invoke(UTSJSONObject())
  // Arguments go in as an array, so paths are passed as they are, with no quoting or splitting.
  FFmpegKit.executeWithArgumentsAsync(cmd.toTypedArray(), {session ->
    val returnCode = session.getReturnCode();
    if(ReturnCode.isSuccess(returnCode)){
      options.success?.invoke(UTSJSONObject())
      options.complete?.invoke(UTSJSONObject())
    }else if(ReturnCode.isCancel(returnCode)){
      options.cancel?.invoke(UTSJSONObject())
      options.complete?.invoke(UTSJSONObject())
    }else{
      val res = object : UTSJSONObject() {
        var code = returnCode?.getValue()
        var msg = session.getFailStackTrace()
      }
      options.fail?.invoke(res)
      options.complete?.invoke(res)
    }
  }, {log ->
    val obj = object : UTSJSONObject() {
      var sessionId = log.getSessionId()
      var level = log.getLevel().getValue()
      var message = log.getMessage()
    }
    options.log?.invoke(obj)
  }, {statistics ->
    val obj = object : UTSJSONObject() {
      var sessionId = statistics.getSessionId()
      var time = statistics.getTime()
      var size = statistics.getSize()
      var bitrate = statistics.getBitrate()
      var speed = statistics.getSpeed()
    }
    options.statistics?.invoke(obj)
  }
  )
}

fun videoMerge(options: VideoMergeOptions){
  // The video stream is copied unchanged and the audio is encoded to AAC; -strict experimental
  // lets FFmpeg use an encoder marked experimental. The output format follows the extension of
  // targetPath.
  val cmd = utsArrayOf("-i",options.videoPath,
                    "-i",
                    options.audioPath,
                    "-c:v",
                    "copy",
                    "-c:a",
                    "aac",
                    "-strict",
                    "experimental",
                    options.targetPath
                    );
  options.start?.invoke(UTSJSONObject())
  FFmpegKit.executeWithArgumentsAsync(cmd.toTypedArray(), {session ->
    val returnCode = session.getReturnCode();
    if(ReturnCode.isSuccess(returnCode)){
      options.success?.invoke(UTSJSONObject())
      options.complete?.invoke(UTSJSONObject())
    }else if(ReturnCode.isCancel(returnCode)){
      options.cancel?.invoke(UTSJSONObject())
      options.complete?.invoke(UTSJSONObject())
    }else{
      val res = object : UTSJSONObject() {
        var code = returnCode?.getValue()
        var msg = session.getFailStackTrace()
      }
      options.fail?.invoke(res)
      options.complete?.invoke(res)
    }
  }, {log ->
    val obj = object : UTSJSONObject() {
      var sessionId = log.getSessionId()
      var level = log.getLevel().getValue()
      var message = log.getMessage()
    }
    options.log?.invoke(obj)
  }, {statistics ->
    val obj = object : UTSJSONObject() {
      var sessionId = statistics.getSessionId()
      var time = statistics.getTime()
      var size = statistics.getSize()
      var bitrate = statistics.getBitrate()
      var speed = statistics.getSpeed()
    }
    options.statistics?.invoke(obj)
  }
  )
}

/**
 * FFprobe sessions are started with only completion and log callbacks, so options.statistics is
 * never called for this entry.
 */
fun executeFFprobeCommand(options: CommandOptions){
  options.start?.invoke(UTSJSONObject())
  FFprobeKit.executeAsync(options.cmd, {session ->
    val returnCode = session.getReturnCode();
    if(ReturnCode.isSuccess(returnCode)){
      options.success?.invoke(UTSJSONObject())
      options.complete?.invoke(UTSJSONObject())
    }else if(ReturnCode.isCancel(returnCode)){
      options.cancel?.invoke(UTSJSONObject())
      options.complete?.invoke(UTSJSONObject())
    }else{
      val res = object : UTSJSONObject() {
        var code = returnCode?.getValue()
        var msg = session.getFailStackTrace()
      }
      options.fail?.invoke(res)
      options.complete?.invoke(res)
    }
  }, {log ->
    val obj = object : UTSJSONObject() {
      var sessionId = log.getSessionId()
      var level = log.getLevel().getValue()
      var message = log.getMessage()
    }
    options.log?.invoke(obj)
  })
}


fun executeCommandByJs(options: CommandOptionsJSONObject){
  // Each callback is wrapped in a lambda that forwards only when the JSON option holds one, so the
  // typed options always get non-null callbacks, and a missing JS callback becomes a no-op.
  executeCommand(CommandOptions(options.cmd, 
    start = fun (res: Any){ options.start?.invoke(res) },
    success = fun (res: Any){ options.success?.invoke(res) },
    cancel = fun (res: Any){ options.cancel?.invoke(res) },
    fail = fun (res: Any){ options.fail?.invoke(res) },
    log = fun (res: Any){ options.log?.invoke(res) },
    statistics = fun (res: Any){ options.statistics?.invoke(res) },
    complete = fun (res: Any){ options.complete?.invoke(res) }
 ))
}

/**
 * A straight pass-through, with the same blocking behaviour and result object as
 * executeCommandSync.
 */
fun executeCommandSyncByJs(cmd: String):Any? {
  return executeCommandSync(cmd)
}
fun stopCommandByJs(options: StopCommandOptionsJSONObject){
  // Only success and complete are forwarded, because stopCommand reports nothing else.
  stopCommand(StopCommandOptions(options.sessionId, 
    success = fun (res: Any){ options.success?.invoke(res) },
    complete = fun (res: Any){ options.complete?.invoke(res) }
 ))
}

fun audioMergeByJs(options: AudioMergeOptionsJSONObject){
  // Paths are passed positionally in the order onePath, twoPath, targetPath, which sets the order
  // of the concatenation.
  audioMerge(AudioMergeOptions(options.onePath,options.twoPath,options.targetPath, 
    start = fun (res: Any){ options.start?.invoke(res) },
    success = fun (res: Any){ options.success?.invoke(res) },
    cancel = fun (res: Any){ options.cancel?.invoke(res) },
    fail = fun (res: Any){ options.fail?.invoke(res) },
    log = fun (res: Any){ options.log?.invoke(res) },
    statistics = fun (res: Any){ options.statistics?.invoke(res) },
    complete = fun (res: Any){ options.complete?.invoke(res) }
 ))
}
fun videoMergeByJs(options: VideoMergeOptionsJSONObject){
  // videoPath supplies the first input and audioPath the second, matching the argument order built
  // in videoMerge.
  videoMerge(VideoMergeOptions(options.videoPath,options.audioPath,options.targetPath, 
    start = fun (res: Any){ options.start?.invoke(res) },
    success = fun (res: Any){ options.success?.invoke(res) },
    cancel = fun (res: Any){ options.cancel?.invoke(res) },
    fail = fun (res: Any){ options.fail?.invoke(res) },
    log = fun (res: Any){ options.log?.invoke(res) },
    statistics = fun (res: Any){ options.statistics?.invoke(res) },
    complete = fun (res: Any){ options.complete?.invoke(res) }
 ))
}
fun getMediaFileInfoByJs(options: FileOptionsJSONObject){
  // The JSON-side success callback receives the property tree as a JSON string under info.
  getMediaFileInfo(FileOptions(options.path, 
    success = fun (res: Any){ options.success?.invoke(res) },
    fail = fun (res: Any){ options.fail?.invoke(res) },
    complete = fun (res: Any){ options.complete?.invoke(res) }
 ))
}
/**
 * Returns the JSON string or null with no extra handling.
 */
fun getMediaFileInfoSyncByJs(path: String):Any? {
  return getMediaFileInfoSync(path)
}
fun executeFFprobeCommandByJs(options: CommandOptionsJSONObject){
  // statistics is forwarded for symmetry with executeCommandByJs, but executeFFprobeCommand never
  // calls it, so this callback stays silent.
  executeFFprobeCommand(CommandOptions(options.cmd, 
    start = fun (res: Any){ options.start?.invoke(res) },
    success = fun (res: Any){ options.success?.invoke(res) },
    cancel = fun (res: Any){ options.cancel?.invoke(res) },
    fail = fun (res: Any){ options.fail?.invoke(res) },
    log = fun (res: Any){ options.log?.invoke(res) },
    statistics = fun (res: Any){ options.statistics?.invoke(res) },
    complete = fun (res: Any){ options.complete?.invoke(res) }
  ))
}
