// Stand-in name: androidx.fragment's FragmentManager as ActionReference case 9 reaches it (its result listeners by key n, its logging check).
package androidx.fragment.app

class FragmentManager {
    @JvmField val n: MutableMap<String, Any?> = HashMap()
    companion object { @JvmStatic fun isLoggingEnabled(level: Int) = false }
}
