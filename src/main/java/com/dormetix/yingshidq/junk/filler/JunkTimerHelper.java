/*
 * Holds a third set of stateless helpers with no fields. Seven methods compare a stored clock
 * reading with later ones and print one of three fixed lines. Others print "Hello", return a new
 * Date, always throw a wrapped RuntimeException, or run a loop of ten empty steps. The methods do
 * not call each other, so no call order is needed.
 */
package com.dormetix.yingshidq.junk.filler;

import java.util.Date;

public class JunkTimerHelper {
    /**
     * Prints exactly one of three lines. The choice depends on how many milliseconds pass between
     * the reads, so two runs can print different lines.
     */
    void reportClockStatus() {
        // The first reading is stored once, and the comparisons that follow read the clock afresh
        // each time.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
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

    /**
     * The String[] parameter is accepted but never used; the output is always the same greeting.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void reportClockStatusSecond() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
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

    /**
     * Each call allocates a new Date set to the current time.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * Always throws. The checked Exception never leaves the method on its own; callers receive a
     * RuntimeException whose getCause() returns it with the message "Failed".
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-way clock comparison as the other reportClockStatus methods. Equality needs both
     * later reads to fall in the same millisecond as the stored one.
     */
    void reportClockStatusFifth() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockStatusSixth() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockStatusSeventh() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTimeMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same wrap-and-rethrow pattern as failWithException; the stack trace of the cause points
     * inside this method.
     */
    void failWithWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a newly built Date for the time of the call.
     */
    Date makeDate() {
        return new Date();
    }

    /**
     * Counts counter from 0 to 9 and does nothing with it; returns without changing any state.
     */
    void loopTenTimes() {
        for (int counter = 0; counter < 10; counter++) {
            // intentionally empty
        }
    }

    void idleLoop() {
        for (int step = 0; step < 10; step++) {
            // intentionally empty
        }
    }

    void countToTen() {
        for (int counter = 0; counter < 10; counter++) {
            // intentionally empty
        }
    }

    void pauseBriefly() {
        for (int idx = 0; idx < 10; idx++) {
            // intentionally empty
        }
    }

    void spinBriefly() {
        for (int idx = 0; idx < 10; idx++) {
            // intentionally empty
        }
    }

    /**
     * Ten iterations of an empty loop; the time spent is not measured and nothing is returned.
     */
    void waitTenCycles() {
        for (int idx = 0; idx < 10; idx++) {
            // intentionally empty
        }
    }
}
