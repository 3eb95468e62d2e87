package uts.sdk.modules.XFMediaUTS

import android.media.MediaScannerConnection
import android.net.Uri

import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid

// Scanner connection of the refresh currently in progress
var mediaScanner: MediaScannerConnection? = null

val mediaRefresh = fun(options:RefreshOptions) {

	// Throws if no uni activity exists; the activity is the scanner's context.
	val uniActivity = UTSAndroid.getUniActivity()!!
	mediaScanner = MediaScannerConnection(uniActivity,object: MediaScannerConnection.MediaScannerConnectionClient {
		override fun onMediaScannerConnected(){
			mediaScanner?.scanFile(options.path, options.mimeType ?: "")
		}
		override fun onScanCompleted(path: String, uri: Uri) {
			// The connection is released before callbacks run, so the next refresh starts from
			// null.
			mediaScanner?.disconnect()
			mediaScanner = null
			val obj = Map<String,Any?>()
			obj.set("path",path)
			obj.set("uri",uri.toString())
			options.success?.invoke(obj)
			options.complete?.invoke(obj)
		}
	}
	)
	// Scanning starts in onMediaScannerConnected, only after this connection succeeds.
	mediaScanner?.connect()
}

fun mediaRefreshByJs(options:RefreshOptionsJSONObject) {
	mediaRefresh(RefreshOptions(
		path = options.path,
		mimeType = options.mimeType,
		success = fun(res) { options.success?.invoke(res) },
		fail = fun(res) { options.fail?.invoke(res) },
		complete = fun(res) { options.complete?.invoke(res) }
	))
}
