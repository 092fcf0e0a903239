// Stand-in name: a text style as the Java files of app.telrevel.ui declare it.
package typography

import androidx.compose.ui.text.TextStyle

class StyleSpec(val style: TextStyle = TextStyle())
