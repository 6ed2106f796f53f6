/*
 * Loads a binary sprite file into texture paths, per-texture region tables and sequences of frames
 * built from transformed parts, then fetches the textures through the resource cache. Parsing
 * computes bounds bottom-up: each part first, then each frame, then each sequence. drawElements
 * composes a position, an optional caller transform and each part's transform, and draws the
 * part's region on the OpenGL path, mixing part alpha with the sprite's color. The index-based
 * getters and setters read and change the parsed sequence data, and onUnload releases the
 * textures.
 */
package com.gartaro.engine.sprite;

import static com.gartaro.engine.AppConfig.RenderMode.RENDER_MODE_2D;
import static com.gartaro.engine.AppConfig.RenderMode.RENDER_MODE_OPENGL;

import android.graphics.Rect;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.io.ConnectionFactory;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.AtlasStore;
import com.gartaro.engine.render.ColorUtil;
import com.gartaro.engine.render.GLImage;
import com.gartaro.engine.render.Graphics;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.util.TextDrawer;
import com.gartaro.engine.res.AsyncTarget;
import com.gartaro.engine.res.ResAsynManager;
import com.gartaro.engine.res.ResAsynManager.LoadState;
import com.gartaro.engine.res.ResItem;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

public class Sprite extends ResItem implements AsyncTarget
{
  /**
   * Scratch objects shared by every sprite and overwritten on each part drawn in drawElements.
   */
  private static Rect tmpRect = new Rect();

  private static AffineTransform tmpTransform = new AffineTransform();

  private static float tmpVertices[] = { 0, 0, 0, 0, 0, 0, 0, 0 };

  private static float tmpUvs[] = { 0, 0, 0, 0, 0, 0, 0, 0 };

  /**
   * Overrides the folder used to resolve texture names for a single load. loadFile resets it to
   * empty in its finally block.
   */
  private String baseDir = "";

  private String[] texturePaths = null;

  private Image[] textures = null;

  private String path = "";

  private String dir = "";

  /**
   * One row per texture, with four shorts per region: left, top, width, height. FrameElement reads
   * this through its owner.
   */
  protected short[][] frameData = null;

  private Sequence[] sequences = null;

  /**
   * Holds the texture mode, source factor and destination factor for setBlendFunc. It is only
   * filled in OpenGL mode.
   */
  private int[] blendMode = null;

  private int color;

  /**
   * Only setQueued writes this.
   */
  private boolean released;

  public Object clone()
  {
    return copy();
  }

  private Sprite()
  {
  }

  /**
   * Parses the file but loads no textures, so the state stays PrepareLoad until loadTextures is
   * called.
   */
  public static Sprite loadLazy( String path )
  {
    Sprite s = new Sprite();
    s.loadFile( path );
    s.deferUnload = true;
    return s;
  }

  public static Sprite load( String path )
  {
    Sprite s = new Sprite();
    s.loadFile( path );
    s.loadTextures();
    return s;
  }

  /**
   * The base must be set before loadFile, because parse reads it and loadFile clears it
   * afterwards.
   */
  public static Sprite loadWithBase( String path, String basePath )
  {
    Sprite s = new Sprite();
    s.setBaseDir( basePath );
    s.loadFile( path );
    s.loadTextures();
    return s;
  }

  /**
   * Blend mode and color are rebuilt from the config rather than taken from this sprite, so values
   * from setBlendMode or setColor are not carried over.
   */
  public Sprite copy()
  {
    Sprite s = new Sprite();
    if ( RENDER_MODE_OPENGL == AppConfig.getRenderMode() )
    {
      if ( AppConfig.isEnabled() )
      {
        s.blendMode = new int[] { GL10.GL_MODULATE, GL10.GL_ONE,
            GL10.GL_ONE_MINUS_SRC_ALPHA };
      }
      else
      {
        s.blendMode = new int[] { GL10.GL_MODULATE, GL10.GL_SRC_ALPHA,
            GL10.GL_ONE_MINUS_SRC_ALPHA };
      }
      s.color = 0xffffffff;
    }
    s.path = path;
    int len = texturePaths.length;
    s.texturePaths = new String[len];
    for ( int i = 0; i < texturePaths.length; i++ )
    {
      s.texturePaths[i] = texturePaths[i];
    }

    s.textures = new Image[len];
    // After parse, frameData has one row per texture, so len covers every row. The shallow row
    // copy is then replaced by a fresh array per row.
    s.frameData = new short[frameData.length][];
    System.arraycopy( frameData, 0, s.frameData, 0, frameData.length );
    for ( int i = 0; i < len; i++ )
    {
      s.frameData[i] = new short[frameData[i].length];
      System.arraycopy( frameData[i], 0, s.frameData[i], 0,
          frameData[i].length );
    }
    int size = sequences.length;
    s.sequences = new Sequence[size];
    for ( int i = 0; i < size; i++ )
    {
      s.sequences[i] = sequences[i].copy();
    }
    // The new texture array is all null, so every texture is requested again from the cache.
    for ( int i = 0; i < s.textures.length; i++ )
    {
      if ( ( s.textures[i] == null )
          || ( LoadState.PrepareLoad == s.textures[i].getState() ) )
      {

        Image texture = AppConfig.getResCache().loadTexture( texturePaths[i] );
        // Locks the source sprite, not the copy.
        synchronized ( this )
        {
          s.textures[i] = texture;
        }
      }
    }
    return s;
  }

  private void loadFile( String path )
  {
    if ( RENDER_MODE_OPENGL == AppConfig.getRenderMode() )
    {
      // When enabled, the source factor is GL_ONE; otherwise it is GL_SRC_ALPHA. Both use
      // GL_ONE_MINUS_SRC_ALPHA for the destination and start from opaque white.
      if ( AppConfig.isEnabled() )
      {
        blendMode = new int[] { GL10.GL_MODULATE, GL10.GL_ONE,
            GL10.GL_ONE_MINUS_SRC_ALPHA };
      }
      else
      {
        blendMode = new int[] { GL10.GL_MODULATE, GL10.GL_SRC_ALPHA,
            GL10.GL_ONE_MINUS_SRC_ALPHA };
      }
      color = 0xffffffff;
    }
    this.path = path;
    try
    {
      DataInputStream in = ConnectionFactory.openDataInput( this.path );
      parse( in );
      in.close();
    }
    catch ( IOException ex )
    {
      ex.printStackTrace();
      // Leaves empty arrays so that later loops run zero times.
      clearData();
    }
    finally
    {
      baseDir = "";
    }
    // Reached even after an IOException, which is printed and leaves the sprite empty.
    setState( LoadState.PrepareLoad );
  }

  /**
   * Empty arrays rather than null make getSequenceCount return 0 and keep loops over textures
   * safe.
   */
  private void clearData()
  {
    texturePaths = new String[0];
    textures = new Image[0];
    frameData = new short[0][];
    sequences = new Sequence[0];
  }

  private void setBaseDir( String base )
  {
    baseDir = base;
  }

  /**
   * The file holds a texture count, then for each texture a UTF name, a region count and four
   * shorts per region. Next comes a sequence count, then for each sequence a frame count, then per
   * frame a part count, a duration and the parts.
   */
  private void parse( DataInputStream in )
  {
    String path = this.path;
    // Keeps everything up to and including the last slash, so "a/b/c.spr" gives "a/b/". With no
    // slash, lastIndexOf gives -1 and the result is "".
    String basePath = path.substring( 0, path.lastIndexOf( "/" ) + 1 );
    if ( "".equals( baseDir ) )
    {
      dir = basePath;
    }
    else
    {
      dir = baseDir;
    }
    try
    {
      byte numTextures = in.readByte();
      texturePaths = new String[numTextures];
      textures = new Image[numTextures];
      frameData = new short[numTextures][];

      // read textures
      for ( int i = 0; i < numTextures; i++ )
      {
        String t = in.readUTF();
        t = dir + t;
        texturePaths[i] = t;

        // read frames
        byte numFrames = in.readByte();
        // Four shorts per region, so 3 regions need 12 entries.
        frameData[i] = new short[numFrames << 2];
        int j = 0;
        for ( int k = 0; k < numFrames; k++ )
        {
          frameData[i][j++] = in.readShort();
          frameData[i][j++] = in.readShort();
          frameData[i][j++] = in.readShort();
          frameData[i][j++] = in.readShort();
        }
      }

      // All texture and region data is read before any sequence, so part bounds can look it up.
      Byte sCount = in.readByte();
      sequences = new Sequence[sCount.byteValue()];
      for ( int i = 0; i < sCount.byteValue(); i++ )
      {
        sequences[i] = new Sequence();
        byte sequenceSize = in.readByte();
        sequences[i].frames = new Frame[sequenceSize];
        for ( int j = 0; j < sequenceSize; j++ )
        {

          byte partSize = in.readByte();
          // The duration is stored in Frame.scale, and getFrameDuration returns it.
          byte duration = in.readByte();
          Frame frame = new Frame();
          frame.scale = duration;
          frame.parts = new FrameElement[partSize];
          for ( int p = 0; p < partSize; p++ )
          {
            FrameElement part = new FrameElement();
            part.owner = this;
            // dataOffset picks a region inside the frameData row chosen by dataIndex.
            part.dataOffset = in.readByte();
            part.dataIndex = in.readByte();
            
            float tx, ty, r1, r2, sx, sy;

            // The file stores the six values in this order; setTransform takes them reordered as
            // tx, r2, ty, sx, r1, sy.
            tx = in.readFloat();
            ty = in.readFloat();
            r1 = in.readFloat();
            r2 = in.readFloat();
            sx = in.readFloat();
            sy = in.readFloat();

            part.transform.setTransform( tx, r2, ty, sx, r1, sy );
            // This must follow setting owner, both indexes and the transform, because it reads all
            // of them.
            part.computeBounds();
            // The part's alpha is read as an unsigned byte, so it ranges from 0 to 255.
            part.alpha = in.readUnsignedByte();
            frame.parts[p] = part;
          }

          // The frame and then the sequence compute their bounds only after all their children are
          // built, so each union covers every child.
          frame.computeBounds();

          sequences[i].frames[j] = frame;
        }
        sequences[i].computeBounds();
      }
    }
    catch ( IOException ex )
    {
      ex.printStackTrace();
      // A read failure part way through drops everything parsed so far.
      clearData();
    }
  }

  public String getPath()
  {
    return path;
  }

  /**
   * Only null or not-yet-loaded entries are fetched; the state is set to LoadOK after the loop
   * whatever each texture returned.
   */
  public void loadTextures()
  {
    for ( int i = 0; i < textures.length; i++ )
    {
      if ( ( textures[i] == null )
          || ( LoadState.PrepareLoad == textures[i].getState() ) )
      {
        Image texture = AppConfig.getResCache().loadTexture( texturePaths[i] );
        synchronized ( this )
        {
          textures[i] = texture;
        }
      }
    }
    setState( LoadState.LoadOK );
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Graphic
  // ///////////////////////////////////////////////////////////////////////////
  public void setBlendMode( int mode, int source, int target )
  {
    // Outside OpenGL the mode is cleared; in OpenGL the existing three-entry array is overwritten
    // in place.
    if ( RENDER_MODE_OPENGL != AppConfig.getRenderMode() )
      blendMode = null;
    else
    {
      blendMode[0] = mode;
      blendMode[1] = source;
      blendMode[2] = target;
    }
  }

  /**
   * ARGB<br>
   * 这个是图片的叠加计算，无法对部件做独立设置
   */
  public void setColor( int c )
  {
    if ( color != c )
      color = c;
  }

  /**
   * @return ARGB
   */
  public int getColor()
  {
    return color;
  }

  /**
   * 设置透明度范围为0-255<br>
   * 这个方法是 setColor 的变种
   * 
   * @param alpha
   * @return 新的ARGB颜色
   */
  public int setAlpha( int alpha )
  {
    // Keeps the current red, green and blue and replaces only alpha. For example, 0xff336699 with
    // alpha 128 becomes 0x80336699.
    int c = ColorUtil.argb( alpha, ColorUtil.getRed( color ),
        ColorUtil.getGreen( color ), ColorUtil.getBlue( color ) );
    setColor( c );
    return color;
  }

  public int getAlpha()
  {
    return ColorUtil.getAlpha( color );
  }

  public Image getTexture( int index )
  {
    // Returns null after onUnload, which nulls the array.
    return textures != null ? textures[index] : null;
  }

  public int getSequenceCount()
  {
    return sequences == null ? 0 : sequences.length;
  }

  public int getFrameWidth( int sequenceIdx, int frameIdx )
  {
    // The first argument selects a frameData row, which is a texture. For example, frameIdx 2
    // gives offset 8, with width at 10 and height at 11.
    int off = frameIdx << 2;
    return frameData[sequenceIdx][off + 2];
  }

  public int getFrameHeight( int sequenceIdx, int frameIdx )
  {
    int off = frameIdx << 2;
    return frameData[sequenceIdx][off + 3];
  }

  public void drawFrame( Graphics g, int index, int frame, int x, int y,
      int anchor )
  {
    // This covers a sprite emptied by clearData as well as a texture with no regions.
    if ( ( frameData.length <= 0 ) || ( frameData[index].length <= 0 ) )
    {
      return;
    }
    Image texture = textures[index];
    // Nothing is drawn until the texture reports LoadOK.
    if ( ( texture != null )
        && ( texture.getState() == ResAsynManager.LoadState.LoadOK ) )
    {
      int off = frame << 2;
      g.drawImageRegion( texture, frameData[index][off + 0],
          frameData[index][off + 1], frameData[index][off + 2],
          frameData[index][off + 3], 0, x, y, anchor );
    }
  }

  public void drawElements( Graphics g, int x, int y, int sequenceIndex,
      int frameIndex, AffineTransform t )
  {
    if ( ( sequenceIndex < 0 ) || ( frameIndex < 0 )
        || ( sequenceIndex >= getSequenceCount() )
        || ( frameIndex >= getFrameCount( sequenceIndex ) ) )
    {
      return;
    }

    int count = sequences[sequenceIndex].frames[frameIndex].parts.length;
    FrameElement[] data = sequences[sequenceIndex].frames[frameIndex].parts;
    // Needs g to be an AtlasStore, and needs blendMode to be set, as it is in OpenGL mode.
    AtlasStore g1 = (AtlasStore) g;
    g1.setDrawMode( 0 );
    g1.setBlendFunc( blendMode[0], blendMode[1], blendMode[2] );
    float a = 1;
    int ca_int = getAlpha();
    // Turns the sprite's alpha into a 0 to 1 factor applied to each part's alpha.
    if ( ca_int != 255 )
    {
      a = ca_int / 255f;
    }
    for ( int i = 0; i < count; i++ )
    {
      FrameElement part = data[i];
      int dataIndex = part.dataIndex;
      Image texture = textures[dataIndex];
      int off = part.dataOffset << 2;
      int color = 0;

      // 部件透明度与整体透明度叠加
      if ( part.alpha != 255 )
      {
        color = part.alpha;
        color = (int) ( color * a );
        color = ColorUtil.argb( color, ColorUtil.getRed( this.color ),
            ColorUtil.getGreen( this.color ), ColorUtil.getBlue( this.color ) );
      }
      else
      {
        color = this.color;
      }

      // The color is worked out first, but a part whose texture is missing or not yet loaded is
      // skipped.
      if ( ( texture == null )
          || ( texture.getState() != ResAsynManager.LoadState.LoadOK ) )
      {
        continue;
      }
      if ( RENDER_MODE_2D == AppConfig.getRenderMode() )
      {

      }
      else if ( RENDER_MODE_OPENGL == AppConfig.getRenderMode() )
      {
        g1.setColor( color );
        // The region's left, top, width and height in the texture; the UVs are computed from
        // these.
        short left = frameData[dataIndex][off + 0];
        short top = frameData[dataIndex][off + 1];
        short width = frameData[dataIndex][off + 2];
        short height = frameData[dataIndex][off + 3];
        tmpRect.set( left, top, left + width, top + height );
        // The quad in part-local space, whose corners are transformed below.
        TextDrawer.setCorners( tmpVertices, 0, height, width, height, width, 0, 0, 0 );
        // Built in this order: translation to (x, y), then the caller's transform if there is one,
        // then the part's own transform.
        tmpTransform.setToTranslation( x, y );
        if ( t != null )
        {
          tmpTransform.concatenate( t );
        }
        tmpTransform.concatenate( part.transform );
        GLImage t2 = (GLImage) texture;
        // Needs the texture to be a GLImage, because UVs divide the region by the full texture
        // size.
        AtlasStore.computeUvs( tmpRect, t2.getTexWidth(), t2.getTexHeight(), tmpUvs );
        tmpTransform.transform( tmpVertices, 0, tmpVertices, 0, 4 );
        g1.drawTexture( texture, tmpUvs, tmpVertices );
      }
    }
  }

  public int getFrameDuration( int sequenceIndex, int frameIndex )
  {
    // Returns -1 for an out-of-range index and 0 for a null entry; otherwise it returns the
    // duration byte read from the file.
    if ( ( sequenceIndex < 0 ) || ( sequenceIndex >= getSequenceCount() )
        || ( frameIndex < 0 ) || ( frameIndex >= getFrameCount( sequenceIndex ) ) )
    {
      return -1;
    }
    if ( sequences[sequenceIndex] == null
        || sequences[sequenceIndex].frames[frameIndex] == null )
    {
      return 0;
    }
    return sequences[sequenceIndex].frames[frameIndex].scale;
  }

  public int getFrameCount( int sequenceIndex )
  {
    // Returns -1 for an out-of-range index, and 0 for a null sequence.
    if ( ( sequenceIndex < 0 ) || ( sequenceIndex >= getSequenceCount() ) )
    {
      return -1;
    }
    if ( sequences[sequenceIndex] == null )
    {
      return 0;
    }
    return sequences[sequenceIndex].frames.length;
  }

  public int getElementCount( int sequenceIndex, int frameIndex )
  {
    if ( ( sequenceIndex < 0 ) || ( frameIndex < 0 )
        || ( sequenceIndex >= getSequenceCount() )
        || ( frameIndex >= getFrameCount( sequenceIndex ) ) )
    {
      return -1;
    }
    return sequences[sequenceIndex].frames[frameIndex].parts.length;
  }

  public int getElementIndex( int sequenceIndex, int frameIndex, int partIndex )
  {
    if ( ( sequenceIndex < 0 ) || ( frameIndex < 0 )
        || ( sequenceIndex >= getSequenceCount() )
        || ( frameIndex >= getFrameCount( sequenceIndex ) )
        || ( partIndex >= getElementCount( sequenceIndex, frameIndex ) ) )
    {
      return -1;
    }
    // Returns the region index inside the part's texture row.
    return sequences[sequenceIndex].frames[frameIndex].parts[partIndex].dataOffset;
  }

  public void setElementIndex( int sequenceIndex, int frameIndex,
      int partIndex, int value )
  {
    if ( ( sequenceIndex < 0 ) || ( frameIndex < 0 )
        || ( sequenceIndex >= getSequenceCount() )
        || ( frameIndex >= getFrameCount( sequenceIndex ) )
        || ( partIndex >= getElementCount( sequenceIndex, frameIndex ) ) )
    {
      return;
    }
    // Changes which region the part shows. The bounds computed at load stay as they were.
    sequences[sequenceIndex].frames[frameIndex].parts[partIndex].dataOffset = value;
  }

  /**
   * 得到该frame的坐标范围
   * 
   * @param index
   * @param frameIndex
   * @param affineTransform
   *          null 表示不转换
   * @param out
   *          接收坐标范围
   */
  public void getFrameBounds( int index, int frameIndex,
      AffineTransform affineTransform, float[] out )
  {
    // A negative index yields an all-zero box.
    if ( index < 0 )
    {
      TextDrawer.fill( out, 0 );
      return;
    }
    sequences[index].frames[frameIndex].getBounds( affineTransform, out );
  }

  /**
   * 得到动画序列的坐标范围
   * 
   * @param index
   * @param affineTransform
   *          null 表示不转换
   * @param out
   *          接收坐标范围
   */
  public void getSequenceBounds( int index, AffineTransform affineTransform,
      float[] out )
  {
    if ( index < 0 )
    {
      TextDrawer.fill( out, 0 );
      return;
    }
    sequences[index].getBounds( affineTransform, out );
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Asset
  // ///////////////////////////////////////////////////////////////////////////

  @Override
  protected void onUnload()
  {
    // Releases each texture and nulls the array, so getTexture then returns null. blendMode is
    // cleared as well.
    if ( textures != null )
    {
      for ( int i = 0; i < textures.length; i++ )
      {
        if ( textures[i] != null )
        {
          textures[i].release();
        }
        textures[i] = null;
      }
      textures = null;
    }
    blendMode = null;
  }

  @Override
  public synchronized void setQueued( boolean value )
  {
    released = value;
  }

}
