// Stand-in for the drama SDK's extra result data (none is given).
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
