package com.mg.smsgame.main;

/**
 * What a dialog does when it is answered.
 */
public abstract class DialogAction {
    public abstract void perform();
}
