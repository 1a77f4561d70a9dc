package com.bytedance.djxdemo.bus

import java.util.concurrent.CopyOnWriteArrayList

/**
 * In-process event bus; events are delivered on the caller's thread.
 */
class Bus private constructor() {
    private val listeners = CopyOnWriteArrayList<IBusListener>()

    /** Wraps a function listener; equal wrappers let removeListener find it again. */
    private data class FnListener(val fn: (BusEvent) -> Unit) : IBusListener {
        override fun onBusEvent(event: BusEvent) = fn(event)
    }

    fun addListener(listener: IBusListener) {
        listeners.add(listener)
    }

    fun addListener(listener: (BusEvent) -> Unit) = addListener(FnListener(listener))

    fun removeListener(listener: IBusListener) {
        listeners.remove(listener)
    }

    fun removeListener(listener: (BusEvent) -> Unit) = removeListener(FnListener(listener))

    fun sendEvent(event: BusEvent) {
        listeners.forEach { it.onBusEvent(event) }
    }

    companion object {
        private val instance = Bus()
        fun getInstance() = instance
    }
}
