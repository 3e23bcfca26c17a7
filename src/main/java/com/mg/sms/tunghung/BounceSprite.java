/*
 * Draws an image that drops in short bounces from a centred spot at the top of the screen. Each
 * update moves its offset by its velocity, and a step counter starts the next phase. There are
 * four phases, each one lower than the last, and the sprite stops moving once the phases run out.
 */
package com.mg.sms.tunghung;

import javax.microedition.lcdui.Image;

import unnamed.Config;

public class BounceSprite extends unnamed.ImageSprite {
    
    /**
     * Starting values for the first phase, before any call to advancePhase.
     */
    private int velocityY = 5;
    private int positionY = 10;
    private int velocityX;
    private int positionX;
    /**
     * Counts down once per update, and the phase changes only when it drops below zero, so the
     * first phase lasts five updates (4, 3, 2, 1, 0, then -1).
     */
    private int stepCounter = 4;
    private int phasesLeft = 4;
    
    public BounceSprite(Image sourceImage) {
        super(sourceImage, 1, 1);
        setPosition((Config.screenWidth - width) / 2, Config.topOffset);
    }
    
    public void update() {
        // Once this is zero, update does nothing more, not even super.update, so the sprite stays
        // where it last was.
        if (phasesLeft <= 0) {
            return;
        }
        
        positionX += velocityX;
        positionY += velocityY;
        setOffset(positionX, positionY);
        
        stepCounter--;
        if (stepCounter < 0) {
            advancePhase();
        }
        super.update();
    }
    
    public boolean isFinished() {
        if (phasesLeft <= 0) return true;
        else return false;
    }

    // each later phase starts a shorter bounce
    private void advancePhase() {
        // The fourth time this runs, phasesLeft reaches 0 and no branch matches, so the values
        // stay as they are and isFinished becomes true.
        phasesLeft--;
        if (phasesLeft == 3) {
            positionY = -8;
            velocityY = 3;
            stepCounter = 3;
        } else if (phasesLeft == 2) {
            positionY = -6;
            velocityY = 3;
            stepCounter = 2;
        } else if (phasesLeft == 1) {
            positionY = -4;
            velocityY = 3;
            stepCounter = 1;
        }
    }
}
