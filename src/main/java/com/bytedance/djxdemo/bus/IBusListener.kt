/*
 * Receives each sent event; fun interface, so a lambda can implement it.
 */
package com.bytedance.djxdemo.bus

fun interface IBusListener {
    fun onBusEvent(event: BusEvent)
}
