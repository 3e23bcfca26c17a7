/*
 * A loading screen that pauses the game engine and resets the ticker when it is built. Each paint
 * clears the screen to black and draws a centred "please wait" text followed by a growing row of
 * dots.
 */
package com.mg.sms.tunghung;

import com.mg.smsgame.main.MGMIDlet;

import javax.microedition.lcdui.Graphics;

import unnamed.BitmapFont;
import unnamed.Config;
import unnamed.Fonts;
import unnamed.Screen;
import unnamed.Ticker;

public class LoadingScreen extends Screen {
    
    private StringBuffer loadingDots = new StringBuffer();
    
    public LoadingScreen() {
        GameEngine.getInstance().pause();
        Ticker.getInstance().reset();
    }
    
    protected void paintLoading(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
        
        String loadingGameText = "vui lòng chờ ";
        BitmapFont font = Fonts.textFont;
        // The text is centred as if it were 20 pixels wider, which leaves room for the dots. The
        // shift by one halves the value.
        int textX = (Config.screenWidth - font.stringWidth(loadingGameText) - 20) >> 1;
        int textY = (Config.screenHeight - font.getHeight()) >> 1;
        font.drawString(g, loadingGameText, textX, textY, 0);
        
        // the dots restart every 100 frames and grow by one every 20 frames
        if (frameCount == 100) {
            loadingDots = null;
            loadingDots = new StringBuffer();
        } else if (frameCount % 20 == 0) {
            loadingDots.append('.');
        }
        
        font.drawString(g, loadingDots.toString(), textX + font.stringWidth(loadingGameText), textY, 0);
    }
    
    public void keyPressed(int keyCode) {
        // Key code 142 leaves the game straight from the loading screen. Every other key is
        // ignored.
        if (keyCode == 142) MGMIDlet.getInstance().exitGame();
    }
}
