/*
 * Keeps three user strings in the fixed file StorageConfig.STORAGE_USERPROMPT_FILE as serialized
 * objects. restore rebuilds a UserPrompt or returns null on any failure, and delete removes the
 * file. Every method is static synchronized, and store(UserPrompt) calling the three-string store
 * just takes the same lock again.
 */
package com.nornetia.gameplus.local;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class UserPromptStorage
{
	synchronized public static boolean store(UserPrompt userPrompt)
	{
		return store(userPrompt.firstUser, userPrompt.secondUser, userPrompt.thirdUser);
	}
	synchronized public static boolean store(String firstUser, String secondUser, String thirdUser)
	{
		boolean isSucceed  = false;
		File file = StorageConfig.STORAGE_USERPROMPT_FILE;
		if (file.getParentFile().exists() || file.getParentFile().mkdirs())
		{
			ObjectOutputStream output = null;
			try
			{
				output = new ObjectOutputStream(new FileOutputStream(file));
				
				// The write order must match the read order in restore.
				output.writeObject(firstUser);
				output.writeObject(secondUser);
				output.writeObject(thirdUser);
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
	
	synchronized public static UserPrompt restore()
	{
		UserPrompt userPrompt = new UserPrompt();
		
		ObjectInputStream input = null;
		FileInputStream fileInput = null;
		try {
			File file = StorageConfig.STORAGE_USERPROMPT_FILE;
			fileInput = new FileInputStream(file);
			input = new ObjectInputStream(fileInput);
			// A stored null makes toString throw, and the catch below returns null. The fields are
			// set only after all three reads succeed.
			String firstUser	 = input.readObject().toString();
			String secondUser	 = input.readObject().toString();
			String thirdUser	 = input.readObject().toString();
			userPrompt.firstUser = firstUser;
			userPrompt.secondUser = secondUser;
			userPrompt.thirdUser = thirdUser;
		} catch (FileNotFoundException e)
		{
			// Returning from a catch still runs the finally block, so the streams are closed on
			// every path.
			return null;
		} catch (IOException e)
		{
			return null;
		} catch (ClassNotFoundException e)
		{
			return null;
		} catch (Exception e) 
		{
			return null;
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
		
		return userPrompt;
	}
	
	synchronized public static boolean delete()
	{
		File file = StorageConfig.STORAGE_USERPROMPT_FILE;
		// Returns false when there is no regular file at the path; otherwise it returns delete's
		// result.
		if (file.isFile() && file.exists())
		{
			return file.delete();
		}
		else
			return false;
	}
	
	public static class UserPrompt
	{
		/**
		 * restore either fills all three fields or returns null, so these empty defaults only
		 * apply to prompts built by callers.
		 */
		public String firstUser = "";
		
		public String secondUser = "";
		
		public String thirdUser = "";
	}
}
