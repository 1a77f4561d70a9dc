/*
 * Holds stateless helpers that share no fields and never call one another. Static methods print a
 * fixed greeting, instance methods each return a new Date for the current moment, two methods
 * always throw an unchecked exception, two compare successive clock readings and print the
 * outcome, and four loops count to ten with empty bodies. Any method can be called in any order on
 * any instance.
 */
package com.dormetix.yingshidq.junk.filler;

import java.util.Date;

public class JunkDateHelper {
    /**
     * The args array is never read, so a null or empty array makes no difference; every call
     * prints the same line.
     */
    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }

    public static void printSplash(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date from the current system time, so two calls can return different
     * values, and no instance is kept or reused.
     */
    Date createTimestamp() {
        return new Date();
    }

    Date nowDate() {
        return new Date();
    }

    Date buildDate() {
        return new Date();
    }

    Date newTimestamp() {
        return new Date();
    }

    /**
     * The checked Exception is created and caught in the same block, then rethrown as the cause of
     * a RuntimeException, so the method needs no throws clause and always ends by throwing.
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date freshDate() {
        return new Date();
    }

    Date currentDateValue() {
        return new Date();
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    Date pickDate() {
        return new Date();
    }

    void failWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date stampDate() {
        return new Date();
    }

    void reportClockStatus() {
        long startTime = System.currentTimeMillis();
        // The clock is read again for this test and again for the next one, so each branch
        // compares the stored value with a different later reading.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportClockStatusAlt() {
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
     * Runs ten iterations, idx going from 0 to 9, with an empty body, so nothing is returned or
     * changed.
     */
    void spinTenTimes() {
        for (int idx = 0; idx < 10; idx++) {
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

    void repeatTen() {
        for (int idx = 0; idx < 10; idx++) {
            // intentionally empty
        }
    }
}
