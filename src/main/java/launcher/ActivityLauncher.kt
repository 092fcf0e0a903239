/*
 * A remembered activity-result launcher (rememberLauncherForActivityResult) as the editor's body calls it.
 */
package launcher

fun rememberActivityLauncher(contract: unnamed.ResultContract, onResult: (Any?) -> Unit, composer: unnamed.st0) =
    unnamed.h75.x(contract, onResult as unnamed.ok2, composer, 0)
