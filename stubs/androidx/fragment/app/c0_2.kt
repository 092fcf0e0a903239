// Stand-in name: the start-activity-for-result contract under its compiled name.
package androidx.fragment.app

class c0_2(kind: Int) : unnamed.ResultContract(3)
