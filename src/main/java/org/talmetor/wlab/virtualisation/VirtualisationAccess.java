/*
 * Declares the operations a virtualisation backend must offer to control virtual machines by name,
 * covering power state, cloning, listing, status and IP lookup, liveness checks and snapshots.
 */
package org.talmetor.wlab.virtualisation;

import java.util.ArrayList;

public interface VirtualisationAccess {
	
	public void startVM(String vmName);
	public void suspendVM(String vmName);
	public void turnOffVM(String vmName);
	public void deleteVM(String vmName);
	public String cloneVM(String vmName, String cloneName);
	public ArrayList<String> listVMs();
	public String getVMStatus(String vmName);
	public String getVMIP(String vmName);
	public void snapshotVm(String vmName);
	/**
	 * Snapshots are addressed by integer index, and numberOfSnapshots gives the count.
	 */
	public void revertToSnapshot(String vmName, int index);
	public int numberOfSnapshots(String vmName);
	public void deleteSnapshot(String vmName, int snapshotIndex);
	public int getNumberOfCurrentlyRunningVMs();
	public boolean isAlive(String vmName);
}
