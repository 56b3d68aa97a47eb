/*
 * Gates info and error logging behind a static flag that starts off. enableDebugLog turns it on
 * for the rest of the process, and nothing turns it off again.
 */
package com.util;

import android.util.Log;

public class NativeLog 
{
	private static boolean SHOW_LOG = false;
	
	public static void print(String tag, String msg)
	{
		if(SHOW_LOG)
		{
			Log.i(tag, msg);
		}
	}
	
	public static void printError(String tag, String msg)
	{
		if(SHOW_LOG)
		{
			Log.e(tag, msg);
		}
	}

	public static void enableDebugLog()
	{
		SHOW_LOG = true;
	}
}
