/*
 * Holds VM states and snapshot counts in maps, guarded by the object's lock. Reverting to a
 * snapshot only marks the VM stopped, and cloning copies no snapshots, whereas Hyper-V restores
 * the saved VM state.
 */
package org.talmetor.wlab.virtualisation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.talmetor.wlab.utilities.Strings;

/**
 * STAND-IN for the Hyper-V host that W-LAB drives: it is not rebuilt here. This keeps
 * the VMs (from the vmNames setting), their states and snapshot counts in memory, so
 * that the project's code runs. A running VM answers a loopback address.
 */
public class InMemoryImpl implements VirtualisationAccess
{
	private final Map<String, String> states = new LinkedHashMap<String, String>();
	private final Map<String, Integer> snapshots = new LinkedHashMap<String, Integer>();
	private Strings strings;

	public synchronized void setVmNames(List<String> names)
	{
		for (String name : names)
		{
			states.put(name, "vmStopped");
		}
	}

	public void setStrings(Strings strings)
	{
		this.strings = strings;
	}

	private synchronized void setState(String vmName, String state)
	{
		if (states.containsKey(vmName))
		{
			states.put(vmName, state);
		}
	}

	public void startVM(String vmName) { setState(vmName, "vmStarted"); }
	public void suspendVM(String vmName) { setState(vmName, "vmSuspended"); }
	public void turnOffVM(String vmName) { setState(vmName, "vmStopped"); }

	public synchronized void deleteVM(String vmName)
	{
		states.remove(vmName);
		snapshots.remove(vmName);
	}

	public synchronized String cloneVM(String vmName, String cloneName)
	{
		if (!states.containsKey(vmName))
		{
			return null;
		}
		states.put(cloneName, "vmStopped");
		return cloneName;
	}

	public synchronized ArrayList<String> listVMs()
	{
		return new ArrayList<String>(states.keySet());
	}

	public synchronized String getVMStatus(String vmName)
	{
		String state = states.get(vmName);
		return strings.m(state == null ? "unknown" : state);
	}

	public String getVMIP(String vmName)
	{
		return isAlive(vmName) ? "127.0.0.1" : null;
	}

	public synchronized void snapshotVm(String vmName)
	{
		snapshots.put(vmName, numberOfSnapshots(vmName) + 1);
	}

	public synchronized void revertToSnapshot(String vmName, int index)
	{
		if (index < numberOfSnapshots(vmName))
		{
			setState(vmName, "vmStopped");
		}
	}

	public synchronized int numberOfSnapshots(String vmName)
	{
		Integer count = snapshots.get(vmName);
		return count == null ? 0 : count;
	}

	public synchronized void deleteSnapshot(String vmName, int snapshotIndex)
	{
		if (snapshotIndex < numberOfSnapshots(vmName))
		{
			snapshots.put(vmName, numberOfSnapshots(vmName) - 1);
		}
	}

	public synchronized int getNumberOfCurrentlyRunningVMs()
	{
		int count = 0;
		for (String state : states.values())
		{
			if (state.equals("vmStarted"))
			{
				count++;
			}
		}
		return count;
	}

	public synchronized boolean isAlive(String vmName)
	{
		return "vmStarted".equals(states.get(vmName));
	}
}
