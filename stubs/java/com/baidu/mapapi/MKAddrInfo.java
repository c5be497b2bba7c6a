// Stand-in for the Baidu map SDK's MKAddrInfo: the answer of an address lookup (unused by the
// app beyond the listener signature).
package com.baidu.mapapi;

public class MKAddrInfo {
}
