/*
 * Static cache of the game's images, filled and cleared in groups as screens need them: play,
 * ending, map, shop and lucky-machine images. Each load method assigns fresh ImageLoader.load
 * results to public static fields that other classes read directly. Each release method sets
 * fields back to null, so the images can be reclaimed once nothing else references them. The
 * groups overlap, so load and release calls must be ordered with that in mind: diamond belongs to
 * both the play and the ending group, and the play release leaves several play images set.
 */
package com.mg.sms.tunghung;

import javax.microedition.lcdui.Image;

import unnamed.ImageLoader;

/**
 * Holds the game's shared images and loads or releases them in groups.
 */
public class GameImages {
    /**
     * Every field is null until its group's load method runs; MapScreen, StageScreen and
     * LevelSelectScreen read these fields in their constructors, so the matching load must come
     * first.
     */
    public static Image itemSupport;
    public static Image item;
    public static Image bubbles;
    public static Image girl;
    public static Image girlProtect;
    public static Image ballonGirl;
    public static Image ballonGirlLarge;
    public static Image tree;
    public static Image carpet;
    public static Image balloon;
    public static Image diamond;
    public static Image bird;
    /**
     * Map group: set only by loadMapImages and cleared by releaseMapImages.
     */
    public static Image mapBackground;
    public static Image nodeCheck;
    public static Image number;
    public static Image numGoal;
    public static Image win;
    public static Image winAlt;
    public static Image victory;
    public static Image victoryAlt;
    public static Image lose;
    public static Image loseAlt;
    public static Image fullTime;
    /**
     * Shop group: loadShopImages sets these four together with frame and shopOpen, and nothing in
     * this class sets them back to null.
     */
    public static Image shopOpen;
    public static Image shopItem1;
    public static Image shopItem2;
    public static Image shopItem3;
    public static Image shopItem4;
    public static Image focus;
    public static Image border;
    public static Image carpetLong;
    public static Image background;
    public static Image background1;
    public static Image wave;
    public static Image clock;
    public static Image frame;
    public static Image girlFall;
    public static Image boyLeft;
    public static Image boyRight;
    public static Image boyLeftWin;
    public static Image boyRightWin;
    public static Image number1;
    public static Image explosion;
    public static Image explosionBomb;
    /**
     * Lucky-machine group, handled by loadLuckyMachineImages and releaseLuckyMachineImages.
     */
    public static Image luckyMachineScreen;
    public static Image timeRotation;
    public static Image rotation2;
    public static Image rotation3;
    public static Image gift;
    public static Image girlLife;
    public static Image dizziness;
    public static Image effectGetItem;
    public static Image focal;
    public static Image recordShow;
    /**
     * Ending group, together with ballonGirl, ballonGirlLarge, victory, victoryAlt and endScreen;
     * see loadEndingImages.
     */
    public static Image fireworks1;
    public static Image fireworks2;
    public static Image dash;
    public static Image endScreen;


    /**
     * Loads the images used during play.
     */
    public static void loadGameImages () {
        // Each call loads every image again even if the field is already set, so two calls without
        // a release in between replace the images with new loads.
        explosion = ImageLoader.load("/explosion");
        explosionBomb = ImageLoader.load("/explosionbomb");
        boyLeft = ImageLoader.load("/boyleft");
        boyRight = ImageLoader.load("/boyright");
        boyLeftWin = ImageLoader.load("/boyleftwin");
        boyRightWin = ImageLoader.load("/boyrightwin");
        itemSupport = ImageLoader.load("/itemsupport");
        item = ImageLoader.load("/item");
        bubbles = ImageLoader.load("/bubbles");
        girl = ImageLoader.load("/girl");
        girlFall = ImageLoader.load("/girlfall");
        girlProtect = ImageLoader.load("/girlprotec");
        tree = ImageLoader.load("/tree");
        carpet = ImageLoader.load("/carpet");
        carpetLong = ImageLoader.load("/carpetlong");
        balloon = ImageLoader.load("/ballon");
        bird = ImageLoader.load("/bird");
        diamond = ImageLoader.load("/diamond");
        number = ImageLoader.load("/num");
        numGoal = ImageLoader.load("/numgoal");
        win = ImageLoader.load("/win");
        winAlt = ImageLoader.load("/win1");
        lose = ImageLoader.load("/lose");
        loseAlt = ImageLoader.load("/lose1");
        fullTime = ImageLoader.load("/fulltime");
        border = ImageLoader.load("/boder");
        // background backs MapScreen and background1 backs StageScreen; each is read in that
        // class's constructor.
        background =  ImageLoader.load("/bg");
        background1 = ImageLoader.load("/bg1");
        clock    = ImageLoader.load("/clock");
        wave     = ImageLoader.load("/wave");
        dizziness = ImageLoader.load("/dizziness");
        effectGetItem = ImageLoader.load("/effectgetitem");
        focal = ImageLoader.load("/focal");
        focus = ImageLoader.load("/focus");
        recordShow = ImageLoader.load("/recordshow");
        number1 = ImageLoader.load("/num1");
        dash = ImageLoader.load("/dash");
    }

    /**
     * Releases most of the images loaded by loadGameImages.
     */
    public static void releaseGameImages () {
        // Nulls 29 of the 37 fields that loadGameImages sets. boyLeft, boyRight, boyLeftWin,
        // boyRightWin, winAlt, loseAlt, background1 and focus keep their references, so a
        // StageScreen can still be built after this call.
        itemSupport = null;
        bubbles = null;
        girl = null;
        item = null;
        tree = null;
        carpet = null;
        balloon = null;
        diamond = null;
        bird = null;
        number = null;
        // LevelSelectScreen hands numGoal to its level indicator, and that screen calls this
        // release only after switching away.
        numGoal = null;
        win = null;
        lose = null;
        fullTime = null;
        carpetLong = null;
        border = null;
        background =null;
        clock = null;
        girlFall = null;
        girlProtect = null;
        wave = null;
        dizziness = null;
        explosionBomb = null;
        explosion = null;
        effectGetItem = null;
        focal = null;
        recordShow = null;
        number1 = null;
        dash = null;
    }

    /**
     * Loads the seven ending images and the diamond. releaseEndingImages clears the seven.
     */
    public static void loadEndingImages() {
        // Touches no play image other than diamond, so it can run after releaseGameImages.
        fireworks1 = ImageLoader.load("/fireworks1");
        fireworks2 = ImageLoader.load("/fireworks2");
        ballonGirl = ImageLoader.load("/ballongirl");
        ballonGirlLarge = ImageLoader.load("/ballongirllarge");
        endScreen = ImageLoader.load("/endscreen");
        victory = ImageLoader.load("/victory");
        victoryAlt = ImageLoader.load("/victory1");
        // the final screen's diamond
        diamond = ImageLoader.load("/diamond");
    }

    /**
     * Leaves diamond set even though loadEndingImages loads it; only releaseGameImages nulls
     * diamond.
     */
    public static void releaseEndingImages() {
        fireworks1 = null;
        fireworks2 = null;
        ballonGirl = null;
        endScreen = null;
        victory = null;
        ballonGirlLarge = null;
        victoryAlt = null;
    }

    /**
     * All three paths are under the mapscreen folder; LevelSelectScreen's start command calls
     * releaseMapImages.
     */
    public static void loadMapImages() {
        mapBackground = ImageLoader.load("/mapscreen/map");
        nodeCheck = ImageLoader.load("/mapscreen/nodecheck");
        girlLife = ImageLoader.load("/mapscreen/girllife");
    }

    public static void releaseMapImages() {
        mapBackground = null;
        nodeCheck = null;
        girlLife = null;
    }

    /**
     * frame is loaded with the shop group even though its path is not under the screenshop folder.
     */
    public static void loadShopImages() {
        shopItem1 = ImageLoader.load("/screenshop/1");
        shopItem2 = ImageLoader.load("/screenshop/2");
        shopItem3 = ImageLoader.load("/screenshop/3");
        shopItem4 = ImageLoader.load("/screenshop/4");
        frame = ImageLoader.load("/frame");
        shopOpen = ImageLoader.load("/screenshop/open");
    }

    public static void loadLuckyMachineImages() {
        luckyMachineScreen = ImageLoader.load("/luckymachinescreen/screenluckymachine");
        timeRotation = ImageLoader.load("/luckymachinescreen/timerotation");
        rotation2 = ImageLoader.load("/luckymachinescreen/rotation2");
        rotation3 = ImageLoader.load("/luckymachinescreen/rotation3");
        gift = ImageLoader.load("/luckymachinescreen/gift");
    }

    /**
     * Clears exactly the five fields that loadLuckyMachineImages sets.
     */
    public static void releaseLuckyMachineImages() {
        luckyMachineScreen = null;
        timeRotation = null;
        rotation2 = null;
        rotation3 = null;
        gift = null;
    }
}
