// Stand-in name: the Compose runtime's MutableState as the Java files of app.telrevel.ui reach it (every MutableState is one).
package runtime

interface MutableStateHolder<T> {
    var value: T
}
