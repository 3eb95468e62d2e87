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
	// Each refresh scans and disconnects on its own connection, even when another has started since.
	lateinit var connection: MediaScannerConnection
	connection = MediaScannerConnection(uniActivity,object: MediaScannerConnection.MediaScannerConnectionClient {
		override fun onMediaScannerConnected(){
			connection.scanFile(options.path, options.mimeType ?: "")
		}
		override fun onScanCompleted(path: String, uri: Uri?) {
			// The connection is released before callbacks run, and when no refresh has started
			// since, the next one starts from null.
			connection.disconnect()
			if (mediaScanner === connection) mediaScanner = null
			val obj = Map<String,Any?>()
			obj.set("path",path)
			obj.set("uri",uri?.toString())
			// The scanner gives no uri for a file it could not index.
			if (uri != null) options.success?.invoke(obj) else options.fail?.invoke(obj)
			options.complete?.invoke(obj)
		}
	}
	)
	mediaScanner = connection
	// Scanning starts in onMediaScannerConnected, only after this connection succeeds.
	connection.connect()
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
