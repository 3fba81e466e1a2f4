/*
 * Tracks students whose virtual machines are running under a per-student runtime limit and
 * enforces it with a background thread that polls every pollingInterval seconds. studentStartedVM
 * adds a running entry, monitor suspends the machines of any student past their limit and turns
 * the entry into a blocked one, updateStudentSuspended turns a running entry into a shorter block
 * once all machines are suspended, and a blocked entry is dropped once its time passes. The web
 * layer reads the two deadlines through studentBlockTime and studentWillBeShutdown. All list
 * access goes through synchronized methods, so the poller and request threads never touch
 * studentsPlusBits at the same time.
 */
package org.talmetor.wlab.utilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.time.DateUtils;
import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.datamodel.StudentAllocatedVM;
import org.talmetor.wlab.virtualisation.VirtualisationAccess;

public class VmSuspender {
	
	/**
	 * Each entry is {Student, start time, next allowed start}; a running entry has a start time
	 * and a null next start, a blocked entry has a null start time and a set next start, and there
	 * is at most one entry per student.
	 */
	private ArrayList<Object[]> studentsPlusBits = new ArrayList<Object[]>();
	private int pollingInterval;
	private VirtualisationAccess virtualisationAccess;
	private DataAccess dataAccess;
	private Parameters parameters;
	private GeneralUtils generalUtils;
	private Strings strings;
	
	public VmSuspender(int pollingInterval) {
		this.pollingInterval = pollingInterval;
		// The thread starts before the setters run, so collaborators must be injected before any
		// student is added; with an empty list monitor dereferences none of them.
		Thread monitor = new Thread() {
			public void run() {
				while(true) {
					monitor();
					try {
						// The interval is in seconds, converted here to milliseconds.
						sleep(pollingInterval * 1000);
					} catch (InterruptedException e) { }
				}
			}
		};
		monitor.start();
	}
	
	@SuppressWarnings("deprecation")
	private synchronized void monitor() {
		Date now = new Date();
		// a copy: updateStudentSuspended may remove the student from the list
		Iterator<Object[]> it = new ArrayList<Object[]>(studentsPlusBits).iterator();
		while (it.hasNext()) {
			Object[] studentPlusBits = it.next();
			Student student = (Student) studentPlusBits[0];
			Date vmStartTime = (Date) studentPlusBits[1];
			Date vmNextStart = (Date) studentPlusBits[2];
			
			now = new Date();
			
			// A blocked entry whose block has expired is removed, which lets studentStartedVM add
			// the student again.
			if (vmNextStart != null && now.after(vmNextStart)) {
				System.out.println("Releasing " + student.getName() + " to start VMs");
				studentsPlusBits.remove(studentPlusBits);
				continue;
			}
			
			// The limit is start time plus getMaxRuntime minutes; for a blocked entry vmStartTime
			// is null, so no suspend point is computed.
			Date suspendPoint = null;
			if (vmStartTime != null)
				suspendPoint = DateUtils.addMinutes(vmStartTime, student.getMaxRuntime()); 
			if (suspendPoint != null && now.after(suspendPoint)) {
				System.out.println("Student " + student.getName() + " has timed out.");
				for (String vmId : student.getVmIds()) {
					StudentAllocatedVM vm = dataAccess.getStudentAllocatedVMById(vmId);
					// Only machines the backend reports as started are suspended; machines in
					// other states are left alone.
					if(virtualisationAccess.getVMStatus(vm.getBackendName()).equals(strings.m("vmStarted"))) {
						System.out.println("Suspending " + vm.getBackendName());
						virtualisationAccess.suspendVM(vm.getBackendName());
					}
				}
				// A timed-out student is blocked for the full getAutoSuspendPeriod minutes, unlike
				// the proportional block in updateStudentSuspended.
				vmNextStart = DateUtils.addMinutes(now, parameters.getAutoSuspendPeriod());
				Object[] newEntry = new Object[3];
				newEntry[0] = student;
				newEntry[1] = null;
				newEntry[2] = vmNextStart;
				// The entry is replaced in place at its current index rather than appended,
				// keeping one entry per student.
				studentsPlusBits.set(studentsPlusBits.indexOf(studentPlusBits), newEntry);
				System.out.println("Starting of VMs prohibited until " + vmNextStart);
			} else {
				// Check whether the student has manually suspended all of their VMs.
				updateStudentSuspended(student, true);
			}
		}
	}
	
	public synchronized void studentStartedVM(Student student) {
		// A zero runtime limit means the student is not tracked at all; updateStudentSuspended
		// makes the same check.
		if (student.getMaxRuntime() == 0) return;
		
		// An existing entry, running or blocked, is kept as is, so starting more machines does not
		// reset the clock.
		for (Object[] x : studentsPlusBits) {
			Student s = (Student) x[0];
			if (s.equals(student)) {
				// Student already exists
				return;
			}
		}
		
		Date startTime = new Date();
		if (generalUtils.studentHasBookingNow(student)) {
			// If student is in the middle of a booked slot, adjust their max runtime so
			// that their machines suspend at the end of their booked time.
			Date bookingEnd = generalUtils.studentBookingEndsAt(student);
			// Backdating the start so start plus maxRuntime equals the booking end: with a booking
			// ending at 14:00 and a 60-minute limit, the start becomes 13:00 and the machines
			// suspend at 14:00.
			startTime = DateUtils.addMinutes(bookingEnd, -student.getMaxRuntime());
			System.out.println("Start time adjusted due to booking - now " + bookingEnd);
		}
		
		// Slot 2 stays null, marking the entry as running.
		Object[] newEntry = new Object[3];
		newEntry[0] = student;
		newEntry[1] = startTime;
		System.out.println("Student " + student.getName() + " started VM");
		System.out.println("All VM's of theirs will auto suspend at " + DateUtils.addMinutes(startTime, student.getMaxRuntime()));

		studentsPlusBits.add(newEntry);
	}
	
	/**
	 * changingStateIsOn decides whether a machine still changing state counts as not suspended;
	 * monitor passes true, while the control servlet passes false right after asking for a
	 * suspend, when that machine may still be changing state.
	 */
	public synchronized void updateStudentSuspended(Student student, boolean changingStateIsOn) {
		if (student.getMaxRuntime() == 0) return;
		
		Date vmStartTime = null;
		Date vmNextStart = null;
		
		// count ends as the index of the student's entry, used to replace or remove it below.
		int count = 0;
		boolean found = false;
		for (Object[] o : studentsPlusBits) {
			Student s = (Student) o[0];
			if (s.equals(student)) {
				vmStartTime = (Date) o[1];
				vmNextStart = (Date) o[2];
				found = true;
				break;
			}
			count++;
		}
		if (!found)
			// Student doesn't exist
			return;
			

		if (vmNextStart != null) 
			// Student is already blocked from starting VMs
			return;
		
		boolean allSuspended = true;
		for (String vmIdIt : student.getVmIds()) {
			StudentAllocatedVM vm = dataAccess.getStudentAllocatedVMById(vmIdIt);
			String status = virtualisationAccess.getVMStatus(vm.getBackendName());
			if (status.equals(strings.m("vmStarted"))) {
				allSuspended = false;
			}
			if (status.equals(strings.m("vmChangingState")) && changingStateIsOn) {
				allSuspended = false;
			}
		}
		if (allSuspended && generalUtils.studentHasBookingNow(student)) {
			// If the student is in the middle of a booked period, then don't register their being suspended.
			System.out.println("Student has suspended their VMs, and has a booking running - suspender is leaving them alone and removing them.");
			// During a booking the entry is removed entirely rather than blocked, so the student
			// can restart freely.
			studentsPlusBits.remove(count);
		} else if (allSuspended) {
			// If there is no booked time in progress, then just allow them on the machines but
			// impose a suspension delay depending on the percentage of their VM runtime deemed
			// to have been used up.
			System.out.println(student.getName() + " has shut down all their VMs.");
			@SuppressWarnings("deprecation")
			Date now = new Date();
			// Work out delay as a percentage of their VM runtime that has been used up 
			long runtimeInMillis = (new Date().getTime() - vmStartTime.getTime());
			long maxTimeInMillis = (student.getMaxRuntime() * 60 * 1000);
			float multiplier = (float) runtimeInMillis / (float) maxTimeInMillis;
			float adjustedBlockTimeInMillis = (parameters.getAutoSuspendPeriod() * 60 * 1000 * multiplier);
			vmNextStart = DateUtils.addMilliseconds(now, (int) adjustedBlockTimeInMillis);
			Object[] newEntry = new Object[3];
			newEntry[0] = student;
			newEntry[1] = null;
			newEntry[2] = vmNextStart;
			studentsPlusBits.set(count, newEntry);
			System.out.println("Starting of VMs prohibited until " + vmNextStart);
		}
	}
	
	public synchronized Date studentBlockTime(Student student) {
		for (Object[] studentPlusBits : studentsPlusBits) {
			Student s = (Student) studentPlusBits[0];
			// Only blocked entries (null start time) report a block time.
			if (s.equals(student) && studentPlusBits[1] == null) {
				return (Date) studentPlusBits[2];
			}
		}
		return null;
	}
	
	public synchronized Date studentWillBeShutdown(Student student) {
		for (Object[] studentPlusBits : studentsPlusBits) {
			Student s = (Student) studentPlusBits[0];
			// Only running entries report a suspend time.
			if (s.equals(student) && studentPlusBits[1] != null) {
				Date vmStartTime = (Date) studentPlusBits[1];
				Date suspendPoint = DateUtils.addMinutes(vmStartTime, student.getMaxRuntime());
				return suspendPoint;
			}
		}
		return null;
	}
	
	public synchronized void removeStudent(Student student) {
		Iterator<Object[]> it = studentsPlusBits.iterator();
		while (it.hasNext()) {
			Object[] studentPlusBits = it.next();
			Student compStudent = (Student) studentPlusBits[0];
			if (student.equals(compStudent)) {
				it.remove();
				System.out.println("Releasing " + student.getName() + " to start VMs");
				break;
			}
		}
	}
	
	public int getPollingInterval() {
		return pollingInterval;
	}
	
	public void setVirtualisationAccess(VirtualisationAccess va) {
		virtualisationAccess = va;
	}
	
	public void setDataAccess(DataAccess da) {
		dataAccess = da;
	}
	
	public void setParameters(Parameters prefs) {
		parameters = prefs;
	}
	
	public void setGeneralUtils(GeneralUtils gu) {
		generalUtils = gu;
	}
	
	public void setStrings(Strings s) {
		strings = s;
	}

}
