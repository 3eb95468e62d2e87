// Stand-in for uni-app's runtime (the host), which no registry serves: only the members the
// plug-ins call. Objects print their fields as JSON, as the bridge hands them to JavaScript.
package io.dcloud.uts

import android.app.Activity
import org.json.JSONObject

open class UTSObject {
    override fun toString(): String {
        val fields = LinkedHashMap<String, Any?>()
        var type: Class<*> = javaClass
        while (type != Any::class.java) {
            type.declaredFields.filter { !it.name.contains('$') && !java.lang.reflect.Modifier.isStatic(it.modifiers) }
                .forEach { it.isAccessible = true; fields.putIfAbsent(it.name, it.get(this)) }
            type = type.superclass
        }
        return JSONObject(fields).toString()
    }
}

open class UTSJSONObject : UTSObject()

/** A JavaScript function handed to the plug-in. */
fun interface UTSCallback {
    operator fun invoke(res: Any?)
}

annotation class JsonNotNull

open class Map<K, V> : LinkedHashMap<K, V>() {
    override fun toString(): String = JSONObject(this).toString()
}

fun <T> utsArrayOf(vararg items: T): ArrayList<T> = arrayListOf(*items)

object UTSAndroid {
    /** The activity the host runs the plug-ins in; the host sets it. */
    var activity: Activity? = null

    fun getUniActivity(): Activity? = activity
}
