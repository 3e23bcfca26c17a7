/*
 * Holds fixed grids of piece cells and lays them out in a 270 by 170 area whose corner sits at
 * 150, 90. placePieces must run first, because it stores the layout and the piece array in static
 * fields that launchPiece, removeCollidingPieces and placeTiles then share. launchPiece moves
 * pieces out of the launchable range one at a time. placeTiles scatters tiles over the same grid.
 * Only the launchable count is saved and restored.
 */
package com.mg.sms.tunghung;

import unnamed.ByteCodec;
import unnamed.Coin;
import unnamed.CountdownSprite;
import unnamed.Geometry;
import unnamed.ModeSprite;

public class LevelData
{
	/**
	 * A 1 marks a cell that gets a piece. The column count is read from the first row, so every
	 * row should be that long.
	 */
	public final static int[][] layoutFull = new int[][]
	{
		{
			1, 1, 1, 1, 1
		},
		{
			1, 1, 1, 1, 1
		},
		{
			1, 1, 1, 1, 1
		}
	};

	public final static int[][] layoutWide = new int[][]
	{
		{
			0, 1, 1, 1, 0
		},
		{
			1, 1, 1, 1, 1
		},
		{
			0, 1, 1, 1, 0
		}
	};

	public final static int[][] layoutTall = new int[][]
	{
		{
			0, 1, 1, 1, 0
		},
		{
			1, 1, 1, 1, 1
		},
		{
			0, 1, 1, 1, 0
		}
	};

	public final static int[][] layoutCorner = new int[][]
	{
		{
			0, 0, 1, 0, 0
		},
		{
			0, 1, 1, 1, 0
		},
		{
			1, 1, 1, 1, 1
		}
	};

	public final static int[][] layoutHollow = new int[][]
	{
		{
			0, 1, 1, 1, 1, 0
		},
		{
			1, 1, 0, 0, 1, 1
		},
		{
			0, 1, 1, 1, 1, 0
		}
	};

	public final static int[][] layoutStep = new int[][]
	{
		{
			0, 0, 1, 1, 0, 0
		},
		{
			0, 1, 1, 1, 1, 0
		},
		{
			1, 1, 0, 0, 1, 1
		}
	};
	
	public final static int[][] layoutDiamond = new int[][]
	{
		{
			0, 0, 1, 1, 0, 0
		},
		{
			1, 1, 1, 1, 1, 1
		},
		{
			0, 0, 1, 1, 0, 0
		}
	};
	public final static int[][] layoutArrow = new int[][]
	{
		{
			0, 1, 0, 0, 1, 0
		},
		{
			1, 0, 1, 1, 0, 1
		},
		{
			1, 0, 1, 1, 0, 1
		}
	};
	public final static int[][] layoutZigzag = new int[][]
	{
		{
			0, 1, 1, 1, 0
		},
		{
			1, 1, 0, 1, 1
		},
		{
			1, 1, 0, 1, 1
		}
	};
	public final static int[][] layoutTriangle = new int[][]
	{
		{
			1, 1, 1, 0, 0
		},
		{
			0, 1, 1, 1, 0
		},
		{
			0, 0, 1, 1, 1
		}
	};
	public final static int[][] layoutBracket = new int[][]
	{
		{
			0, 0, 1, 1, 1
		},
		{
			0, 1, 1, 1, 0
		},
		{
			1, 1, 1, 0, 0
		}
	};
	public final static int[][] layoutBox = new int[][]
	{
		{
			1, 1, 0, 0, 1, 1
		},
		{
			1, 1, 0, 0, 1, 1
		},
		{
			0, 1, 1, 1, 1, 0
		}
	};
	public final static int[][] layoutSplit = new int[][]
	{
		{
			0, 1, 1, 1, 1, 0
		},
		{
			1, 1, 0, 0, 1, 1
		},
		{
			1, 1, 0, 0, 1, 1
		}
	};

	/**
	 * pieces[0] to pieces[pieceCount-1] form the range launchPiece chooses from, and a launched
	 * piece is swapped past its end.
	 */
	private static Coin[] pieces;
	private static int    pieceCount;
	/**
	 * placeTiles reads this layout, so it stays null until placePieces has run.
	 */
	private static int[][] activeLayout;
	
	public static void placePieces(Coin[] pieceList, int[][] layout, int pieceType)
	{
		int translationX = 0;
		int translationY = 0;

		int frameOffsetX = 150;
		int frameOffsetY =  90;
		int frameWidth   = 270;
		int frameHeight  = 170;

		translationX += frameOffsetX;
		translationY += frameOffsetY;

		// A 5 by 3 layout gives tiles of 54 by 56 pixels, both by integer division.
		int tileWidth  = frameWidth / layout[0].length;
		int tileHeight = frameHeight / layout.length;

		int pieceIndex = 0;

		
		activeLayout = layout;
		pieces = pieceList;
		
		for (int row = 0; row < layout.length; row++)
		{
			for (int col = 0; col < layout[0].length; col++)
			{
				if (layout[row][col] == 1)
				{
					// Positions are shifted back by half a tile. With 5 columns the first piece in
					// a row sits at x 123 and the next at 177, and the first row is at y 62.
					pieceList[pieceIndex].setPosition(translationX - tileWidth / 2, translationY - tileHeight / 2);
					
					pieceList[pieceIndex].setDirection(pieceType);	
					pieceList[pieceIndex].setAnimation(5);
					pieceList[pieceIndex].setVisible(true);

					pieceIndex++;
					if (pieceIndex >= pieceList.length)
						break;
				}

				translationX += tileWidth;
			}
			translationX = frameOffsetX;
			translationY += tileHeight;
		}

		// Pieces left over after the layout is filled are hidden, so only layout cells show.
		pieceCount = pieceIndex;
		
		for (int i = pieceIndex; i < pieceList.length; i++)
		{
			pieceList[i].setVisible(false);
		}
	}
	
	/**
	 * Hides every placed piece whose bounds intersect one of the given sprites.
	 * @param pieceList List of pieces to check
	 * @param coinList List of sprites to check against
	 */
	public static void removeCollidingPieces(Coin[] pieceList, ModeSprite[] coinList)
	{
		// Only the launchable range is tested, each piece against every sprite in coinList.
		for (int i=0;i<pieceCount;i++)
		{
			for (int j=0;j<coinList.length;j++)
			{
				if (pieceList[i].getItem().intersects(coinList[j].getItem()))
				{
					pieceList[i].setVisible(false);
				}
			}
		}
	}

	/**
	 * Moves a given sprite to the position of a randomly chosen piece,
	 * hides that piece and gives the sprite the given type.
	 */
	public static void launchPiece(ModeSprite sprite, int pieceType)
	{
		// The random pick comes from the launchable range, and the sprite takes over that piece's
		// spot and type.
		int rnd = Geometry.random(pieceCount);

		pieces[rnd].setVisible(false);
		sprite.setPosition(pieces[rnd].getX(), pieces[rnd].getY());
		sprite.setDirection(pieceType);
		sprite.setAnimation(5);

		//Move the chosen piece out of the range of launchable pieces
		Coin temp = pieces[rnd];
		// Example: with pieceCount 4 and rnd 1, pieces[1] and pieces[3] swap and pieceCount
		// becomes 3.
		pieces[rnd] = pieces[pieceCount-1];
		pieces[pieceCount-1] = temp;
		pieceCount--;
		// The floor of 1 keeps the range from emptying, so once one piece remains, later calls
		// choose it again.
		if (pieceCount<1)
			pieceCount=1;		
	}

	/**
	 * Places tiles at random slots of the active layout, skipping the disabled types.
	 */
	public static void placeTiles(CountdownSprite[] tiles, int[] types, int count, boolean noExtraGirl, boolean noBalloon, boolean noWheel)
	{
		int translationX = 0;
		int translationY = 0;

		int frameOffsetX = 150;
		int frameOffsetY = 90;
		int frameWidth   = 270;
		int frameHeight  = 170;

		translationX += frameOffsetX;
		translationY += frameOffsetY;
		
		int tileWidth  = frameWidth / activeLayout[0].length;
		int tileHeight = frameHeight / activeLayout.length;
		// Only cols-1 by rows-1 positions are used. A 5 by 3 layout gives 4 by 2, so maxTiles is
		// 8.
		int maxCols = activeLayout[0].length-1;
		int maxRows = activeLayout.length-1;
		
		int maxTiles = maxCols * maxRows;

		int index = 0;
		int k = 0;
		// The positions are split into count slots of equal width, and one position is picked at
		// random within each. With 8 positions and 4 tiles, each slot is 2 wide.
		int slot = maxTiles/count;
		for (int i=0;i<maxTiles;i+=slot)
		{
			k = i + Geometry.random(slot);
			// Positions run down each column first. With 2 rows, k 5 gives column 2 and row 1,
			// which is x 258 and y 146 in a 5 by 3 layout.
			translationX = (k/maxRows)*tileWidth+frameOffsetX;
			translationY = (k%maxRows)*tileHeight+frameOffsetY;
		
			int type = types[index];
			// A disabled type still uses up its index and this slot, so fewer tiles than count may
			// be placed.
			if (noExtraGirl && type == 3)
			{
				index++;
				if (index == count)
					return;
			}
			else if (noBalloon && type == 1)
			{
				index++;
				if (index == count)
					return;
			}
			else if (noWheel && type == 2)
			{
				index++;
				if (index == count)
					return;
			}
			else
			{
				tiles[index].setPosition(translationX,translationY);
				tiles[index].setDirection(type);
				tiles[index].setAnimation(5);
				// Each tile's delay grows by 25 per index: the first gets 25 and the third gets
				// 75.
				tiles[index].delay = (index+1)*25;
				tiles[index].initTimer();
				index++;
				if (index == count)
					return;
			}
		}
	}

	/**
	 * Picks one of 13 layouts, and any index from 12 up falls through to layoutSplit.
	 */
	public static int[][] randomLayout()
	{
		int layoutIndex = Geometry.random(13);

		if (layoutIndex == 0)
			return layoutFull;
		else if (layoutIndex == 1)
			return layoutWide;
		else if (layoutIndex == 2)
			return layoutTall;
		else if (layoutIndex == 3)
			return layoutCorner;
		else if (layoutIndex == 4)
			return layoutHollow;
		else if (layoutIndex == 5)
			return layoutStep;
		else if (layoutIndex == 6)
			return layoutDiamond;
		else if (layoutIndex == 7)
			return layoutArrow;
		else if (layoutIndex == 8)
			return layoutZigzag;
		else if (layoutIndex == 9)
			return layoutTriangle;
		else if (layoutIndex == 10)
			return layoutBracket;
		else if (layoutIndex == 11)
			return layoutBox;
		else
			return layoutSplit;
	}
	
	/**
	 * Only pieceCount is stored, as four bytes. The pieces array and the active layout are not
	 * part of this state.
	 */
	public static int writeState(byte[] data, int i)
	{
		System.arraycopy(ByteCodec.toBytes(pieceCount), 0, data, i, 4);
		i += 4;
		return i;
	}

	public static int readState(byte[] data, int i)
	{
		pieceCount = ByteCodec.toInt(data, i);
		i += 4;
		return i;
	}
	
}
