/*
 * Saves and restores CacheManager's contents with Java serialization. storeCache writes the cache
 * map and then the config map as two objects, and restoreCache reads them back in the same order,
 * clears CacheManager and re-adds each entry with its config. Both methods are static
 * synchronized, so a store and a restore never run at the same time. Each reports success only as
 * a boolean.
 */
package com.nornetia.gameplus.local;

import com.nornetia.gameplus.local.cache.CacheConfig;
import com.nornetia.gameplus.local.cache.CacheManager;
import com.nornetia.gameplus.log.LogDebugger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Map;

public class CacheStorage
{
	@SuppressWarnings("unchecked")
	synchronized public static boolean storeCache(File file)
	{
		boolean isSucceed = false;
		
		// The parent directory is created when missing; if that fails, nothing is written and
		// false is returned.
		if (file.getParentFile().exists() || file.getParentFile().mkdirs())
		{
			ObjectOutputStream output = null;
			try
			{
				output = new ObjectOutputStream(new FileOutputStream(file));
				
				Map<String,String> caches = CacheManager.getCacheMap();
				
				Map<String,CacheConfig> cacheConfigs = CacheManager.getCacheConfigMap();
				
				// The order matters: restoreCache reads the first object as the cache map and the
				// second as the configs.
				output.writeObject(caches);
				output.writeObject(cacheConfigs);
				
				isSucceed = true;
			} catch (FileNotFoundException e)
			{
				LogDebugger.exception(e.getMessage());
			} catch (IOException e)
			{
				LogDebugger.exception(e.getMessage());
			}catch(Exception e)
			{
				//Do noting
			}finally
			{
				if (output != null)
				{
					try
					{
						output.close();
					} catch (IOException e)
					{
						
					}
				}
			}
		}
		
		return isSucceed;
	}
	
	@SuppressWarnings("unchecked")
	synchronized public static boolean restoreCache(File file)
	{
		boolean isSucceed = false;
		
		ObjectInputStream input = null;
		FileInputStream fileInput = null;
		
		try
		{
			fileInput = new FileInputStream(file);
			input = new ObjectInputStream(fileInput);
			
			Object obj = null;
			
			obj = input.readObject();
			// Unchecked casts; a file holding other types throws ClassCastException, which the
			// general catch turns into a false result.
			Map<String,String> caches = (Map<String,String>)(obj);
			
			obj = input.readObject();
			Map<String,CacheConfig> cacheConfigs = (Map<String,CacheConfig>)(obj);
			
			// The cache is cleared only after both objects have been read, so a corrupt or missing
			// file leaves the current cache in place.
			CacheManager.clearCache();
			
			Map.Entry<String, String> entry = null;
			
			String key = null;
			String value = null;
			
			CacheConfig config = null;
			
			Iterator<Map.Entry<String, String>> iterator = caches.entrySet().iterator();
			
			while(iterator.hasNext())
			{
				entry = iterator.next();
				
				key = entry.getKey();
				value = entry.getValue();
				
				// Entries with no matching config are dropped instead of being restored without
				// one.
				config = cacheConfigs.get(key);
				
				if (config != null)
				{
					CacheManager.addCache(key, value, config);
				}
			}
			
			isSucceed = true;
			
		} catch (FileNotFoundException e)
		{
			
		} catch (IOException e)
		{
			
		} catch (ClassNotFoundException e)
		{
			
		} catch (Exception e) 
		{
			
		}finally
		{
			// Closing the object stream also closes the file stream. The else branch covers the
			// case where the ObjectInputStream constructor failed, for example on a bad header,
			// and only the file stream was opened.
			if (input != null)
			{
				try
				{
					input.close();
				} catch (IOException e)
				{
					
				}
			} else if (fileInput != null)
			{
				try
				{
					fileInput.close();
				} catch (IOException e)
				{
					
				}
			}
		}
		
		return isSucceed;
	}
}
