/*
 * Callback carrying an action code, a state, a result and extra arguments.
 */
package com.fenneLin.listener;

public interface DataListener
{
	boolean OnNewDataArrived(int action, int state, Object result, Object... args);
}
