// Stand-in for the BeeCloud payment SDK (not served by any registry): base type of results.
package cn.beecloud.async;

public interface BCResult {
}
