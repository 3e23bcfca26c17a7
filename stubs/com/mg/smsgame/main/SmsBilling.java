// Stand-in for the SMS payment service, not the real one: it sends nothing and answers "not paid" unless a test sets paid.
package com.mg.smsgame.main;

public class SmsBilling {
    /** The answer to every request; only a test sets it. */
    public static boolean paid = false;

    static boolean send(String number, String text) {
        System.out.println("SMS billing stand-in: " + number + " <- " + text + (paid ? " (paid)" : " (not paid)"));
        return paid;
    }
}
