/*
 * Static per-stage tables for stages 1 to 18; each getter indexes its table at stage - 1, so stage
 * 0 or any stage above 18 is out of range. Example: stage 5 gives score threshold 1000, items {2,
 * 6}, no extra items and flag 0. The array getters return the tables' own arrays, so callers must
 * not change them.
 */
package com.mg.sms.tunghung;

public class LevelData2 {
	private static final int[] scoreThresholds = { 200, 300, 600, 700, 1000, 1100, 1300, 1500, 2000, 2500, 
		3000, 3500, 4000, 4500, 5000, 5500, 7000, 8000};
	private static final int[][] stageItems = { {}, {}, 
		{ 2 }, { 2 }, 
		{ 2, 6 }, { 2, 6 }, 
		{ 2, 6, 3 }, { 2, 6, 3 }, 
		{ 2, 6, 3, 7 }, { 2, 6, 3, 7 }, 
		{ 2, 6, 3, 7, 4 }, { 2, 6, 3, 7, 4 }, 
		{ 6, 3, 7, 4, 8 }, { 6, 3, 7, 4, 8 },
		{ 3, 7, 4, 8, 5 }, { 3, 7, 4, 8, 5 },
		{ 7, 4, 8, 5, 9 }, { 7, 4, 8, 5, 9}};
	private static final int[][] stageExtraItems = {
		{}, {2}, {}, {2}, 
		{}, {2}, {5, 3}, {5, 3, 2},
		{5, 3, 1}, {5, 3, 1, 2}, 
		{5, 3, 1, 6}, {5, 3, 1, 6, 2}, 
		{5, 3, 1, 6}, {5, 3, 1, 6, 2}, 
		{5, 3, 1, 6, 4}, {5, 3, 1, 6, 4, 2}, 
		{5, 3, 1, 6, 4}, {5, 3, 1, 6, 4, 2}
	};
	private static final int[] stageFlags = {0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 1, 0};
	
	public static final int getStageFlag(int stage) {
		return stageFlags[stage - 1];
	}
	
	public static final int[] getStageItems(int stage) {
		return stageItems[stage - 1];
	}
	
	public static final int getScoreThreshold(int stage) {
		return scoreThresholds[stage - 1];
	}
	
	public static final int[] getStageExtraItems(int stage) {
		return stageExtraItems[stage - 1];
	}
}
