// Stand-in for the SMS payment service, not the real one: it sends nothing and answers "not paid" unless a test sets paid.
package com.mg.smsgame.main;

/**
 * Keeps the last purchase request so that a test can check what would have been sent.
 */
public class SmsBilling {
    /** The answer to every request; only a test sets it. */
    public static boolean paid = false;

    public static String lastNumber;
    public static String lastText;

    static boolean send(String number, String text) {
        lastNumber = number;
        lastText = text;
        System.out.println("SMS billing stand-in: " + number + " <- " + text + (paid ? " (paid)" : " (not paid)"));
        return paid;
    }
}
