// Stand-in name (obfuscated) for kotlinx-coroutines' FlowCollector.
package unnamed;

public interface sc0 extends kotlinx.coroutines.flow.FlowCollector<Object> {
}
