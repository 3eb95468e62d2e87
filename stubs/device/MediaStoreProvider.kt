// Stand-in for the device's media provider (authority "media"), which Robolectric lacks: it answers
// the scan_file call of MediaScannerConnection as the device's media store does, with a
// content://media/external/file/<n> Uri, the same n for the same path and a new n for a new one,
// and null for a file that does not exist. The host registers it.
package device

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import java.io.File

class MediaStoreProvider : ContentProvider() {
    private val rows = HashMap<String, Int>()

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "scan_file" || arg == null || !File(arg).exists()) return null
        val row = synchronized(rows) { rows.getOrPut(arg) { rows.size + 1 } }
        return Bundle().apply { putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/$row")) }
    }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
