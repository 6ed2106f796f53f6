/*
 * Loads a map description whose first byte is the layer count, then each layer's data read in turn
 * from the same stream by TileLayer.load, with atlas paths taken relative to the description's
 * folder. The map's pixel size comes from layer 0. When TileLayer.batchingEnabled is set, layer 0
 * is built into vertex batches and drawn through AtlasStore while the other layers draw tile by
 * tile; otherwise every layer draws tile by tile, and the tile-by-tile path skips the collision
 * layer.
 */
package com.gartaro.engine.map;

import com.gartaro.engine.log.Logger;
import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.engine.render.AtlasStore;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.VertexBuffer;

import java.io.DataInputStream;
import java.io.InputStream;

public class TileMap
{
  public short width = 0;
  public short height = 0;
  private int collisionLayerId = -1;
  public TileLayer[] layers = null;
  private String path = "";

  public void setCollisionLayerId(int id)
  {
	// An out-of-range id is only logged and still stored; layers must be loaded first.
	if (id >= layers.length) {
		Logger.error("setCollisionLayerId", "collsion layId invalided!!!!!!!!");
	}
    collisionLayerId = id;
  }

  public void load(String descPath)
  {
    InputStream stream = null;
    try
    {
      path = descPath;

      // Keeps everything up to the last slash: "maps/town/desc" gives "maps/town/", and a path
      // without one gives an empty prefix.
      String folder = path.substring(0, path.lastIndexOf("/") + 1);

      stream = ConnectionFactory.openInput(descPath);
      DataInputStream data = new DataInputStream(stream);

      // readByte is signed, so a count above 127 is negative, the allocation throws, and the catch
      // below logs it.
      byte layerCount = data.readByte();
      layers = new TileLayer[layerCount];
      for (int i = 0; i < layerCount; i++)
      {
        layers[i] = new TileLayer();
        layers[i].setPathPrefix(folder);
        layers[i].load(data);
      }

      stream.close();
      data.close();
    }
    catch (Exception e)
    {
    	Logger.error("LoadingMap", "descInfo: " + e.toString());
    }
    finally
    {
      try
      {
        if (stream != null)
        {
          stream.close();
        }
      }
      catch (Exception e)
      {
      }
    }

    if (layers == null || layers.length == 0)
    {
      return;
    }

    if (layers[0] != null)
    {
      // The pixel size is cast to short, so values above 32767 wrap.
      width = (short)layers[0].getPixelWidth();
      height = (short)layers[0].getPixelHeight();
    }
    
    try
    {
      // releaseEnabled mirrors batchingEnabled on each load; both are static, so this applies to
      // every layer of every map.
      if (TileLayer.batchingEnabled)
      {
        TileLayer.releaseEnabled = true;
      }
      else
      {
        TileLayer.releaseEnabled = false;
      }

      if(TileLayer.releaseEnabled)
      {
    	  this.rebuildBatches();
      }
    }
    catch(OutOfMemoryError e)
    {
      if(Logger.isDebugEnabled())
      {
        e.printStackTrace();
      }
      
      if(layers != null && layers[0] != null)
      {
        // Layer 0's batches are released before releaseEnabled is cleared, because releaseBatches
        // does nothing once it is false; draw then falls back to tile by tile for all layers.
        layers[0].releaseBatches();
      }
      TileLayer.releaseEnabled = false;
    }
  }

  public void disposeLayers()
  {
    for (int i = 0; i < layers.length; i++)
    {
      if (layers[i] == null)
      {
        continue;
      }

      layers[i].dispose();
      // Slots are nulled after disposal while the array keeps its length.
      layers[i] = null;
    }
  }

  public void draw(Graphics g, int x, int y, int vpX, int vpY, int vpWidth, int vpHeight, int[] clip)
  {
    if (TileLayer.releaseEnabled)
    {
      for (int i = 0; i < layers.length; i++)
      {
    	    if(i == 0)
        {
          // the first layer is drawn from its prebuilt vertex batches
    		AtlasStore gl = (AtlasStore) g;
          for (int b = 0; b < layers[i].getBatches().size(); b++)
          {
        	  gl.drawBatch((VertexBuffer)layers[i].getBatches().get(b), -vpX, -vpY);
          }
        }
        else
        {
          if (i != collisionLayerId)
          {
            layers[i].drawTiles(g, x, y, vpX, vpY, vpWidth, vpHeight, clip);
          }
        }
      }
    }
    else
    {
      for (int i = 0; i < layers.length; i++)
      {
      	if (i != collisionLayerId)
      	{
      		layers[i].drawTiles(g, x, y, vpX, vpY, vpWidth, vpHeight, clip);
      	}
      }
    }
  }

  public void rebuildBatches()
  {
  	if(layers != null && layers[0] != null)
  	{
  		layers[0].rebuildBatches();
  	}
  }

  public int countVisibleTiles(int x, int y, int vpX, int vpY, int vpWidth, int vpHeight, int[] clip)
  {
    int count = 0;

    for (int i = 0; i < layers.length; i++)
    {
      // Counting stops at the collision layer, so only layers before it are summed; with the
      // default -1 every non-null layer counts.
      if (i == collisionLayerId)
      {
        break;
      }
      count = layers[i] != null ? count + layers[i].countVisibleTiles(x, y, vpX, vpY, vpWidth, vpHeight, clip) : count;
    }
    return count;
  }
  
  
}
