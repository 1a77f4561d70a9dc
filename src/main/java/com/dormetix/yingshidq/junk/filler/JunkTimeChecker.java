/*
 * Holds more stateless helpers with no shared fields. Some methods return a fresh Date for the
 * current time, some print "Hello", several always throw a RuntimeException that wraps a checked
 * Exception, and several read the system clock twice or more and print which way time appeared to
 * move. Two methods run empty ten-step loops. No method depends on another having run first.
 */
package com.dormetix.yingshidq.junk.filler;

import java.util.Date;

public class JunkTimeChecker {
    /**
     * The checked Exception is caught right where it is thrown and rethrown inside a
     * RuntimeException, so callers see an unchecked failure and need not declare it; the original
     * message "Failed" stays on the cause.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date for the moment of the call; nothing is cached between calls.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * Has a main-like parameter that is ignored and prints "Hello" on every call.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void reportClockStatus() {
        // start holds a single reading; each condition below calls currentTimeMillis again instead
        // of reusing one second value.
        long start = System.currentTimeMillis();
        // This branch can run only if the wall clock is set back between the reads, because
        // currentTimeMillis follows system time and is not a monotonic counter.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date nowDate() {
        return new Date();
    }

    void reportClockStatusAlt() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date todayDate() {
        return new Date();
    }

    void reportClockStatusSecond() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void raiseWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date makeDate() {
        return new Date();
    }

    void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date buildDate() {
        return new Date();
    }

    Date freshDate() {
        return new Date();
    }

    void reportClockStatusThird() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockStatusFourth() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date timestampDate() {
        return new Date();
    }

    void spinTenTimes() {
        // Ten empty iterations with idx from 0 to 9; no result and no side effect.
        for (int idx = 0; idx < 10; idx++) {
            // intentionally empty
        }
    }

    void idleLoop() {
        for (int step = 0; step < 10; step++) {
            // intentionally empty
        }
    }
}
