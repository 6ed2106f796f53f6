/*
 * Holds one map layer, a grid of tile codes read from a stream plus the atlas texture they point
 * into, and draws the part of the grid a viewport covers. Each code is a short: a negative value
 * marks an empty cell, bit 13 flips horizontally, bit 14 vertically, and the low 13 bits pick an
 * atlas tile stored at a stride of the tile size plus two pixels. drawTiles and drawTile issue one
 * draw per visible cell. rebuildBatches and appendTileMesh instead turn the whole grid into
 * textured quads held in VertexBuffer batches, which TileMap draws directly. The static flags are
 * shared by every layer and set by TileMap.
 */
package com.gartaro.engine.map;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.AppConfig.RenderMode;
import com.gartaro.engine.render.AtlasStore;
import com.gartaro.engine.render.GLHelper;
import com.gartaro.engine.render.GLImage;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.render.TileFactory;
import com.gartaro.engine.render.VertexBuffer;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class TileLayer
{
	public static boolean batchingEnabled = true;
	/**
	 * While false, releaseBatches does nothing and TileMap draws every layer tile by tile.
	 */
	public static boolean releaseEnabled = true;
  /**
   * Scratch corner arrays shared by all layers: AtlasStore writes four x,y pairs for one tile, and
   * they are copied into the current batch before the next tile reuses them.
   */
  private static float[] vertexScratch = { 0, 0, 0, 0, 0 , 0, 0, 0};
  private static float[] uvScratch = { 0, 0, 0, 0, 0 , 0, 0, 0};
  public byte tileWidth = 16;
  public byte tileHeight = 16;
  public short columns = 0;
  public short rows = 0;

  public short sheetColumns = 1;
  public short sheetRows = 1;
  public short[][] tileIndices = null;
  private String imagePath = "";
  public Image texture = null;

  /**
   * Flipped tile images built in 2D mode, keyed by image path, atlas index and flip code; dispose
   * releases them.
   */
  private HashMap tileCache = new HashMap();

  /**
   * Batches filled in order by appendTileMesh; currentBatch is the last one and still receives
   * quads, and releaseBatches leaves both null.
   */
  private ArrayList batches = new ArrayList();
  private VertexBuffer currentBatch = null;

  private String pathPrefix = "";

  public int getPixelWidth()
  {
    // Tile sizes come from readByte and are signed; 16-pixel tiles over 40 columns give 640
    // pixels.
    return tileWidth * columns;
  }

  public int getPixelHeight()
  {
    return tileHeight * rows;
  }

  public void setPathPrefix(String prefix)
  {
    pathPrefix = prefix;
  }

  public void load(DataInputStream data)
  {
    try
    {
  	 short width, height;

      // Stream order: image name, rows, columns, tile height, tile width, sheet height, sheet
      // width, then rows×columns tile codes row by row.
      imagePath = data.readUTF();
      
      imagePath = pathPrefix + imagePath;
      

      rows = data.readShort();
      columns = data.readShort();
      tileHeight = data.readByte();
      tileWidth = data.readByte();

      height = data.readShort();
      width = data.readShort();
      // Integer division: a 256-pixel sheet of 16-pixel tiles gives 16 columns, and a tile size of
      // zero throws ArithmeticException.
      sheetColumns = (short) (width / tileWidth);
      sheetRows = (short) (height / tileHeight);
      
      // The name must contain ".png", and "_overlap" goes before its first occurrence, so
      // "maps/a.png" becomes "maps/a_overlap.png"; without it substring throws
      // StringIndexOutOfBoundsException, which this method does not catch.
      int pos = imagePath.indexOf(".png");
      String prevName = imagePath.substring(0, pos);
      String endName = ".png";
      imagePath = prevName + "_overlap" + endName;
      
      texture = AppConfig.getResCache().loadTexture(imagePath);

      tileIndices = new short[rows][];
      for (int row = 0; row < rows; row++)
      {
        tileIndices[row] = new short[columns];
        for (int col = 0; col < columns; col++)
        {
          tileIndices[row][col] = data.readShort();
        }
      }
    }
    catch (IOException e)
    {
      // A read error leaves the layer partly filled.
      e.printStackTrace();
    }
  }

  public void releaseBatches()
  {
    if(!releaseEnabled)
    {
    	return;
    }
    if (batches != null)
    {
      for (int i = 0; i < batches.size(); i++)
      {
        ((VertexBuffer)batches.get(i)).release();
      }
    }
    // With batches null, getBatches returns null from here on.
    batches = null;
    currentBatch = null;
  }

  public void dispose()
  {
    imagePath = null;
    // texture must be set, so a layer whose load stopped before the texture was loaded throws
    // here.
    texture .release();
    texture = null;

    tileIndices = null;

    Collection values = tileCache.values();
    Iterator iter = values.iterator();
    while (iter.hasNext())
    {
      Image tile = (Image)iter.next();
      tile.release();
    }
    values.clear();
    tileCache.clear();
    tileCache = null;
    
    releaseBatches();
  }

  public int countVisibleTiles(int x, int y, int vpX, int vpY, int vpWidth, int vpHeight, int[] clip)
  {
    // The range starts at the cell under the viewport's top-left corner and rounds the far edge
    // up, clamped to the grid: vpX 20, width 100 and 16-pixel tiles cover columns 1 to 7.
    int col = vpX / tileWidth;
    int row = vpY / tileHeight;
    int endCol = (vpX + vpWidth) / tileWidth;

    if ((vpX + vpWidth) % tileWidth != 0)
    {
      endCol++;
    }
    endCol = endCol > columns ? columns : endCol;

    int endRow = (vpY + vpHeight) / tileHeight;

    if ((vpY + vpHeight) % tileHeight != 0)
    {
      endRow++;
    }
    endRow = endRow > rows ? rows : endRow;

    int drawX = tileWidth * col - vpX;
    int drawY = tileHeight * row - vpY;

			int count = 0;
			for (int destY = row; destY < endRow; destY++) {
				drawX = tileWidth * col - vpX;
				for (int destX = col; destX < endCol; destX++) {
					boolean drawThis = true;
					int drawOffX = x + drawX;
					int drawOffY = y + drawY;
					// clip is x, y, width, height and must not be null; a cell counts only when
					// its rectangle is not wholly inside the clip and its code is not negative.
					drawThis = drawOffX >= clip[0]
							&& drawOffX + tileWidth <= clip[0] + clip[2]
							&& drawOffY >= clip[1]
							&& drawOffY + tileHeight <= clip[1] + clip[3] ? false : true;
					if (drawThis) {
						if (tileIndices[destY][destX] >= 0) {
							count++;
						}
					}
					drawX += tileWidth;
				}

				drawY += tileHeight;
			}
			return count;
  }
  
  public void drawTiles(Graphics g, int x, int y, int vpX, int vpY, int vpWidth, int vpHeight, int[] clip)
  {
		// The viewport area is filled first, then each covered cell is drawn over it.
		g.fillRect(x, y, x + vpWidth, y + vpHeight);
		int drawX, drawY, col, row;

		col = vpX / tileWidth;
		row = vpY / tileHeight;
		int endCol = (vpX + vpWidth) / tileWidth;
		if ((vpX + vpWidth) % tileWidth != 0)
			endCol++;
		endCol = endCol > columns ? columns : endCol;
		int endRow = (vpY + vpHeight) / tileHeight;
		if ((vpY + vpHeight) % tileHeight != 0)
			endRow++;
		endRow = endRow > rows ? rows : endRow;
		int srcX = tileWidth * col;
		int srcY = tileHeight * row;
		drawY = srcY - vpY;
		srcY = tileHeight * row;		
		for (int destY = row; destY < endRow; destY++) {
			srcX = tileWidth * col;			
			drawX = srcX - vpX;
			for (int destX = col; destX < endCol; destX++) {
				final int drawOffX = x + drawX;
				final int drawOffY = y + drawY;
				// Without a clip every covered cell is drawn; with one, cells lying wholly inside
				// the clip rectangle are skipped.
				if (clip == null) {
					drawTile(destY, destX, g, drawOffX, drawOffY);
				} else {
					boolean drawThis = true;
					drawThis = drawOffX >= clip[0]
							&& drawOffX + tileWidth <= clip[0] + clip[2]
							&& drawOffY >= clip[1]
							&& drawOffY + tileHeight <= clip[1] + clip[3] ? false: true;
					if (drawThis) {
						drawTile(destY, destX, g, drawOffX, drawOffY);
					}
				}
				drawX += tileWidth;
				srcX += tileWidth;				
			}
			drawY += tileHeight;
			srcY += tileHeight;			
		}		
  }

  public void drawTile(int row, int col, Graphics g, int x, int y)
  {
    if (tileIndices[row][col] < 0)
    {
      return;
    }

    short numCols = sheetColumns;

    // bits 13 and 14 hold the flip flags, the low 13 bits the atlas index
    boolean flipX = (tileIndices[row][col] & 0x2000) != 0;
    boolean flipY = (tileIndices[row][col] & 0x4000) != 0;

    // Flip code: 0 none, 1 horizontal, 2 vertical, 3 both.
    int flip = 0;

    if ((flipX) && (flipY))
    {
      flip = 3;
    }
    else if (flipX)
    {
      flip = 1;
    }
    else if (flipY)
    {
      flip = 2;
    }

    int index = tileIndices[row][col] & 0x1FFF;

    if (index < 0)
    {
      return;
    }

    // atlas tiles are padded by one pixel on every side
    int srcX = 1 + (index % numCols) * (tileWidth + 2);
    int srcY = 1 + (index / numCols) * (tileHeight + 2);

    if(RenderMode.RENDER_MODE_2D == AppConfig.getRenderMode())
    {
	    // Unflipped tiles are drawn straight from the atlas; flipped ones are built once by
	    // TileFactory, stored in both the resource cache and tileCache, and reused on later
	    // frames.
	    switch (flip)
	    {
	      case 0:
	        g.drawImageRegion(texture, srcX, srcY, tileWidth, tileHeight, 0, x, y,20);
	        break;
	      case 1:
	      case 2:
	      case 3:
	    	  int temp = flip;
	        index = tileIndices[row][col] & 0x1FFF;
	        if(RenderMode.RENDER_MODE_2D == AppConfig.getRenderMode())
	        {
		        String key = imagePath + index + temp;
		
		        Image tile = (Image)tileCache.get(key);
		        if (tile == null)
		        {
		          tile = TileFactory.createTile(texture, srcX, srcY, tileWidth, tileHeight, temp);
		
		          AppConfig.getResCache().put(key, tile);
		
		          tileCache.put(key, tile);
		        }
		        g.drawImage(tile, x, y, 20);
	        }
	        break;
	    }
    }
    else if(RenderMode.RENDER_MODE_OPENGL == AppConfig.getRenderMode())
    {
    	// OpenGL mode passes the flip as a transform code with 1 and 2 swapped, the same mapping
    	// appendTileMesh uses for its angle.
    	int temp = flip;
	    if(flip == 1)
		{
			temp = 2;
		}
		else if(flip == 2)
		{
			temp = 1;
		}
		else if(flip == 3)
		{
			temp = 3;
		}
            g.drawImageRegion(texture, srcX, srcY, tileWidth, tileHeight,
                    temp, x, y, 20);
    }
  }

  public ArrayList getBatches()
  {
    return batches;
  }

  public void rebuildBatches()
  {
    // Every cell is appended in row order at its pixel position, so the batches cover the whole
    // layer whatever the viewport.
    for (int i = 0; i < rows; i++)
    {
      for (int j = 0; j < columns; j++)
      {
        float rectColumn = tileWidth * j;
        float rectRow = tileHeight * i;

        appendTileMesh(i, j, (int)rectColumn, (int)rectRow);
      }
    }

    // Batches uploaded when they filled already have a VBO id, and only the rest, such as the last
    // one, are uploaded here; the texture must be a GLImage.
    for(int i = 0; i < batches.size(); i++)
    {
      VertexBuffer buffer = (VertexBuffer) batches.get(i);

      if (buffer.getVboId() != 0)
      {
        continue;
      }

      buffer.setTexture(((GLImage)texture).getTextureId());
      // The slot is the index buffer's position, that is the number of indices written.
      buffer.setSlot(buffer.getIndexBuffer().position());
      buffer.upload(GLHelper.getGL());
    }
  }

  public void appendTileMesh(int i, int j, int rectColumn, int rectRow)
  {
    short tileIndex = tileIndices[i][j];

    if (tileIndex < 0)
    {
      return;
    }

   short numCols = sheetColumns;

    // bits 13 and 14 hold the flip flags, the low 13 bits the atlas index
    boolean flipX = (tileIndices[i][j] & 0x2000) != 0;
    boolean flipY = (tileIndices[i][j] & 0x4000) != 0;

   int flip = 0;

    if ((flipX) && (flipY))
    {
      flip = 3;
    }
    else if (flipX)
    {
      flip = 1;
    }
    else if (flipY)
    {
      flip = 2;
    }

    int index = tileIndices[i][j] & 0x1FFF;

    if (index < 0)
    {
      return;
    }

    int col = index % numCols;
    int row = index / numCols;
    int rectX = col * (tileWidth + 2) + 1;
    int rectY = row * (tileHeight + 2) + 1;
    int angle = 0;
    if (flip == 1)
    {
      angle = 2;
    }
    else if (flip == 2)
    {
      angle = 1;
    }
    else if (flip == 3)
    {
      angle = 3;
    }
      int placeZ = 20;
    if(currentBatch == null)
    {
      currentBatch = new VertexBuffer();
      batches.add(currentBatch);
    }

		boolean isBatchFull = false;
	     // The check runs before a quad is added and tests equality; each quad advances the float
	     // position by 16, so it fires only when capacity/4 is a multiple of 16.
	     if(currentBatch.getVertexBuffer().position() == currentBatch.getVertexBuffer().capacity() / 4)
	     {
	    	 isBatchFull = true;
	     }

	    if (isBatchFull)
	    {
	      // A full batch is uploaded unless it already is, then a fresh batch receives this tile.
	      if(currentBatch.getVboId() == 0)
	      {
	        currentBatch.setTexture(((GLImage)texture).getTextureId());
	        currentBatch.setSlot(currentBatch.getIndexBuffer().position());
	        currentBatch.upload(GLHelper.getGL());
	      }
	      currentBatch = new VertexBuffer();
	      batches.add(currentBatch);
	    }
      
    GLImage glimage = (GLImage)texture;

	    AtlasStore.computeTexCoords(rectX, rectY, tileWidth, tileHeight, angle, glimage.getTexWidth(),
	      glimage.getTexHeight(), uvScratch);

    AtlasStore.computeVertices(tileWidth, tileHeight, angle, rectColumn, rectRow, placeZ, vertexScratch);

	    FloatBuffer vb = currentBatch.getVertexBuffer();
	   // Each vertex takes four floats (x, y, u, v), so position/4 is the vertex count: after
	   // three quads position is 48 and this tile's vertices are 12 to 15.
	   int startIndex = vb.position() / 4;

	   for(short t = 0; t < 8; t+=2)
	   {
	     vb.put(vertexScratch[t]);
	     vb.put(vertexScratch[t + 1]);
	     vb.put(uvScratch[t]);
	     vb.put(uvScratch[t + 1]);
	   }

	    ShortBuffer ib = currentBatch.getIndexBuffer();
	   //order vertex 0, 1, 2, 2, 3, 0
	    ib.put((short) (startIndex + 0));
	    ib.put((short) (startIndex + 1));
	    ib.put((short) (startIndex + 2));
	    ib.put((short) (startIndex + 2));
	    ib.put((short) (startIndex + 3));
	    ib.put((short) (startIndex + 0));
  }
}
