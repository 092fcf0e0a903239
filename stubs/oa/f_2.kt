// Stand-in name: a composable lambda with a scope (scope, composer, changed) as the editor's scaffold content implements it.
package oa

interface f_2 { fun b(scope: Any?, composer: Any?, changed: Any?): Any }
