/*
 * Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location): the callback that
 * a LocationClient hands each location to, on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener
{
	void onReceiveLocation(BDLocation location);
}
