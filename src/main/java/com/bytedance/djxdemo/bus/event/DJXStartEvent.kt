/*
 * Sent by DJXHolder from the SDK start callback with its result.
 */
package com.bytedance.djxdemo.bus.event

import com.bytedance.djxdemo.bus.BusEvent

class DJXStartEvent(val isSuccess: Boolean) : BusEvent()
