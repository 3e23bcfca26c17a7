package com.mg.smsgame.main;

/**
 * What a purchase does once it has been paid.
 */
public abstract class ConfirmAction {
    public abstract void onConfirm();
}
