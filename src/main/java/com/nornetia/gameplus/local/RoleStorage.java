/*
 * Saves the user id and sid held by GamePlus as two serialized objects in a file, and restoring
 * reads them and sets them back on GamePlus. Both methods are static synchronized, so a save and a
 * load never overlap on the class lock, and each returns only whether it succeeded.
 */
package com.nornetia.gameplus.local;

import com.nornetia.gameplus.GamePlus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class RoleStorage
{
	synchronized public static boolean storeRole(File file)
	{
		boolean isSucceed  = false;
		
		if (file.getParentFile().exists() || file.getParentFile().mkdirs())
		{
			ObjectOutputStream output = null;
			try
			{
				output = new ObjectOutputStream(new FileOutputStream(file));
				// The id comes first and the sid second; restoreRole reads them in the same order.
				output.writeObject(GamePlus.getUserId());
				output.writeObject(GamePlus.getUserSid());
				isSucceed = true;
			} catch (FileNotFoundException e)
			{
				
			} catch (IOException e)
			{
				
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
	
	synchronized public static boolean restoreRole(File file)
	{
		boolean isSucceed = false;
		ObjectInputStream input = null;
		FileInputStream fileInput = null;
		try {
			fileInput = new FileInputStream(file);
			input = new ObjectInputStream(fileInput);
			// If a stored value was null, readObject returns null and toString throws. The general
			// catch then returns false, and because the setters run only after both reads,
			// GamePlus is never left half-updated.
			String userId	 = input.readObject().toString();
			String userSid	 = input.readObject().toString();
			
			GamePlus.setUserId(userId);
			GamePlus.setUserSid(userSid);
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
