/*
 * Caches ResItems under a key, usually a file name, with reference counting. get adds a reference
 * to any entry it returns and evicts entries that no one holds. A static running estimate of
 * texture bytes, 4 per pixel for keys containing .png or .jpg, is what the async loader compares
 * with its memory threshold.
 */
package com.gartaro.engine.res;

import com.gartaro.engine.render.Image;
import com.gartaro.engine.sprite.Sprite;

import java.util.ArrayList;
import java.util.HashMap;

public class ResCache {
	private static long textureBytes = 0L;
    private final HashMap cache;
    public ResCache() {
        this.cache = new HashMap();
    }
    
    public Sprite loadAsync(String filename)
    {
        // The new lazy sprite is cached at once and loaded by the worker through a one-message
        // batch, so callers get it before its textures exist.
        Sprite sprite = (Sprite) get(filename);
        if(sprite==null)
        {
            sprite = Sprite.loadLazy(filename);
            put(filename, sprite);

            ArrayList messageBatch = new ArrayList();
            ResAsynManager.getInstance().collectLoad(sprite, AsyncMessage.TYPE_ASYNC_LOAD_SPRITE, messageBatch);
            ResAsynManager.getInstance().postBatch(messageBatch);
            
            
        }       
        return sprite;
    }

    public Sprite load(String filename) {
        // A path with no file name (a blank name after its folder) is no sprite.
        if (filename.endsWith("/")) {
            return null;
        }
        Sprite sprite = (Sprite) get(filename);
        if (sprite == null) {
        	sprite = Sprite.load(filename);
            put(filename, sprite);
        }

        return sprite;
    }

    public Sprite loadWithKey(String filename, String imageName) {
        // Cached under filename alone, so a hit returns the first sprite made, whatever imageName
        // is passed.
        Sprite sprite = (Sprite) get(filename);
        if (sprite == null) {
        	sprite = Sprite.loadWithBase(filename, imageName);
            put(filename, sprite);
        }

        return sprite;
    }
	
    public synchronized Image loadTexture(String filename) {
        Image tex = (Image) get(filename);
        if (tex == null&&(filename!=null)) {
            // A load failure is printed and leaves tex null, which put ignores.
            try {
            	tex = Image.loadImage(filename);
            } catch (Exception e) {
                e.printStackTrace();
            }
                
            put(filename, tex);
        }
        return tex;
    }
    
    public synchronized ResItem get(final Object key) {
        ResItem res = null;
        if (key != null) {
            res = (ResItem) this.cache.get(key);
            if (res != null) {
                // An entry with no references and no deferred unload is evicted here and reported
                // missing, so the caller loads it again.
                if (res.getRefCount() <= 0 && !res.deferUnload) {
                    this.evict(res);
                    res = null;
                } else {
                    res.addRef();
                }
            }
        }
        return res;
    }
    
    protected synchronized void evict(final ResItem res) {
        if (res != null && this.cache.containsValue(res)) {
            // Removes the entry by userData, so userData must still hold the key; a 512x512
            // texture subtracts 1,048,576 bytes.
            this.cache.remove(res.getUserData());
            String filename = (String) res.getUserData();
            if(filename.indexOf(".png")!=-1 || filename.indexOf(".jpg")!=-1) {
            	Image img = (Image)res;
            	synchronized (ResCache.class) {
            		textureBytes -= img.getWidth()*img.getHeight()*4;
            	}
            }
        }
    }
    
    public synchronized void put(final Object key, final ResItem res) {
        if (res != null) {
            res.setUserData(key);
            if (key != null) {
                this.cache.put(key, res);
                String filename = (String) key;
                // Any key containing .png or .jpg must map to an Image, because the item is cast
                // to one.
                if(filename.indexOf(".png")!=-1 || filename.indexOf(".jpg")!=-1) {
                	Image img = (Image)res;
                	synchronized (ResCache.class) {
                		textureBytes += img.getWidth()*img.getHeight()*4;
                	}
                }
            }
        }
    }
    
    public long getTextureBytes() {
    	return textureBytes;
    }
}
