/*
 * Open root of every bus event; listeners test subclasses with is.
 */
package com.bytedance.djxdemo.bus

open class BusEvent
