/*
 * Gives every tracking provider a default onCreate that logs its runtime class name.
 */
package com.evtelin;

import android.os.Bundle;

import com.util.NativeLog;

public abstract class TrackingProviderBase implements ITrackingProvider
{
	@Override
	public void onCreate(Bundle bundle)
	{
		NativeLog.print(TAG, getClass().getName() + "created");
	}
}
