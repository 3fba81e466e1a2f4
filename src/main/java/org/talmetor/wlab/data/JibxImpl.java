/*
 * Keeps each model object in its own XML file and answers every query by reading those files back.
 * fileFor maps a class and id to a path, store marshals through the JiBX binding for the object's
 * class, and load unmarshals. getById and genericGetAll are built on load. The relation queries
 * load every file of one type and filter in memory, so their cost grows with the number of stored
 * objects. store, load and delete synchronize on the instance, so reads and writes through one
 * JibxImpl do not interleave.
 */
package org.talmetor.wlab.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.apache.commons.lang.time.DateUtils;
import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.talmetor.wlab.datamodel.Booking;
import org.talmetor.wlab.datamodel.Course;
import org.talmetor.wlab.datamodel.Lab;
import org.talmetor.wlab.datamodel.LabProgress;
import org.talmetor.wlab.datamodel.LabStage;
import org.talmetor.wlab.datamodel.Resource;
import org.talmetor.wlab.datamodel.StageProgress;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.datamodel.StudentAllocatedVM;
import org.talmetor.wlab.datamodel.Tutor;
import org.talmetor.wlab.datamodel.TutorVM;
import org.talmetor.wlab.datamodel.WLabObject;

/**
 * DataAccess that keeps each object as an XML document, written and read through the JiBX binding,
 * at dataFolder/ClassName/id.xml
 */
public class JibxImpl implements DataAccess
{
	/**
	 * Null until setDataFolder is called; a null parent makes new File resolve paths relative to
	 * the working directory.
	 */
	private File dataFolder;

	public void setDataFolder(String folder)
	{
		dataFolder = new File(folder);
	}

	private File fileFor(Class<?> type, String id)
	{
		try
		{
			// URL-encoding keeps separators in an id from creating subfolders: the id "a/b" of a
			// Student becomes Student/a%2Fb.xml.
			return new File(new File(dataFolder, type.getSimpleName()), URLEncoder.encode(id, "UTF-8") + ".xml");
		}
		catch (Exception e)
		{
			// UTF-8 is always supported, so this only wraps the checked exception that encode
			// declares.
			throw new IllegalStateException(e);
		}
	}

	private synchronized void store(WLabObject object)
	{
		File file = fileFor(object.getClass(), object.getId());
		// Creates the per-class folder the first time an object of that class is stored.
		file.getParentFile().mkdirs();
		try
		{
			IBindingFactory factory = BindingDirectory.getFactory(object.getClass());
			OutputStream out = new FileOutputStream(file);
			try
			{
				factory.createMarshallingContext().marshalDocument(object, "UTF-8", null, out);
			}
			finally
			{
				// Closing in finally releases the file even when marshalling throws.
				out.close();
			}
		}
		catch (Exception e)
		{
			// I/O and binding failures alike surface as unchecked exceptions, so the update
			// methods declare nothing.
			throw new IllegalStateException(e);
		}
	}

	private synchronized <T> T load(Class<T> type, File file)
	{
		try
		{
			InputStream in = new FileInputStream(file);
			try
			{
				// If the file holds a different bound type, the cast throws and is wrapped below
				// like any other failure.
				return type.cast(BindingDirectory.getFactory(type).createUnmarshallingContext().unmarshalDocument(in, null));
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	private <T> T getById(Class<T> type, String id)
	{
		// Returning early avoids passing null to URLEncoder.encode, which would throw.
		if (id == null)
		{
			return null;
		}
		File file = fileFor(type, id);
		// An absent file gives null, as the interface requires for unknown ids; a directory with
		// that name also gives null.
		return file.isFile() ? load(type, file) : null;
	}

	public <T> ArrayList<T> genericGetAll(Class<T> type)
	{
		ArrayList<T> all = new ArrayList<T>();
		// listFiles gives null when the class folder does not exist yet, that is, before any
		// object of the type is stored, and the result is then an empty list.
		File[] files = new File(dataFolder, type.getSimpleName()).listFiles();
		if (files != null)
		{
			// Sorting by path orders objects by encoded id as text, so "10.xml" comes before
			// "9.xml"; every query built on this inherits that order.
			Arrays.sort(files);
			for (File file : files)
			{
				// Every entry in the folder is unmarshalled, so it must hold only documents of
				// this type.
				all.add(load(type, file));
			}
		}
		return all;
	}

	public Student getStudentById(String id) { return getById(Student.class, id); }
	public Tutor getTutorById(String id) { return getById(Tutor.class, id); }
	public Course getCourseById(String id) { return getById(Course.class, id); }
	public Lab getLabById(String id) { return getById(Lab.class, id); }
	public LabStage getLabStageById(String id) { return getById(LabStage.class, id); }
	public LabProgress getLabProgressById(String id) { return getById(LabProgress.class, id); }
	public StageProgress getStageProgressById(String id) { return getById(StageProgress.class, id); }
	public Resource getResourceById(String id) { return getById(Resource.class, id); }
	public Booking getBookingById(String id) { return getById(Booking.class, id); }
	public TutorVM getTutorVMById(String id) { return getById(TutorVM.class, id); }
	public StudentAllocatedVM getStudentAllocatedVMById(String id) { return getById(StudentAllocatedVM.class, id); }

	public void updateTutor(Tutor tutor) { store(tutor); }
	public void updateStudent(Student student) { store(student); }
	public void updateCourse(Course course) { store(course); }
	public void updateLab(Lab lab) { store(lab); }
	public void updateLabStage(LabStage labStage) { store(labStage); }
	public void updateLabProgress(LabProgress labProgress) { store(labProgress); }
	public void updateStageProgress(StageProgress stageProgress) { store(stageProgress); }
	public void updateResource(Resource resource) { store(resource); }
	public void updateBooking(Booking booking) { store(booking); }
	public void updateTutorVM(TutorVM tutorVM) { store(tutorVM); }

	public synchronized void delete(WLabObject object)
	{
		// The boolean result of File.delete is ignored, so deleting an object that was never
		// stored does nothing.
		fileFor(object.getClass(), object.getId()).delete();
	}

	public ArrayList<Lab> getLabsByStudentId(String studentId)
	{
		ArrayList<Lab> labs = new ArrayList<Lab>();
		for (LabProgress lp : genericGetAll(LabProgress.class))
		{
			// A progress record whose lab no longer exists is skipped, and two records for the
			// same lab list that lab twice.
			Lab lab = studentId.equals(lp.getStudentId()) ? getLabById(lp.getLabId()) : null;
			if (lab != null)
			{
				labs.add(lab);
			}
		}
		return labs;
	}

	public ArrayList<StudentAllocatedVM> getStudentAllocatedVMByStudent(String studentId)
	{
		ArrayList<StudentAllocatedVM> vms = new ArrayList<StudentAllocatedVM>();
		// An unknown student id throws a NullPointerException here, and a VM id with no stored VM
		// adds a null entry.
		for (String vmId : getStudentById(studentId).getVmIds())
		{
			vms.add(getStudentAllocatedVMById(vmId));
		}
		return vms;
	}

	public ArrayList<Booking> getBookingsByStudentId(String studentId)
	{
		ArrayList<Booking> bookings = new ArrayList<Booking>();
		for (Booking booking : genericGetAll(Booking.class))
		{
			if (studentId.equals(booking.getStudentId()))
			{
				bookings.add(booking);
			}
		}
		return bookings;
	}

	public ArrayList<LabStage> getLabStagesByLabId(String labId)
	{
		ArrayList<LabStage> stages = new ArrayList<LabStage>();
		for (LabStage stage : genericGetAll(LabStage.class))
		{
			if (labId.equals(stage.getOwningLabId()))
			{
				stages.add(stage);
			}
		}
		return stages;
	}

	public ArrayList<LabProgress> getLabProgressByLabId(String labId)
	{
		ArrayList<LabProgress> progresses = new ArrayList<LabProgress>();
		for (LabProgress lp : genericGetAll(LabProgress.class))
		{
			if (labId.equals(lp.getLabId()))
			{
				progresses.add(lp);
			}
		}
		return progresses;
	}

	public ArrayList<StageProgress> getStageProgressByLabProgressId(String labProgressId)
	{
		ArrayList<StageProgress> progresses = new ArrayList<StageProgress>();
		// An unknown lab progress id throws here, and a missing stage progress adds a null entry
		// in its place.
		for (String spId : getLabProgressById(labProgressId).getStageProgressIds())
		{
			progresses.add(getStageProgressById(spId));
		}
		return progresses;
	}

	public LabProgress getLabProgressByLabIdAndStudentId(String labId, String studentId)
	{
		// Returns the first match in sorted file order if more than one record pairs this lab and
		// student.
		for (LabProgress lp : getLabProgressByLabId(labId))
		{
			if (studentId.equals(lp.getStudentId()))
			{
				return lp;
			}
		}
		return null;
	}

	public Resource getResourceByName(String name)
	{
		for (Resource resource : genericGetAll(Resource.class))
		{
			// Names are not checked for uniqueness, so the first resource in file order wins.
			if (name.equals(resource.getName()))
			{
				return resource;
			}
		}
		return null;
	}

	public LinkedHashMap<Date, Integer> getNoBookingsByDate()
	{
		LinkedHashMap<Date, Integer> counts = new LinkedHashMap<Date, Integer>();
		for (Booking booking : genericGetAll(Booking.class))
		{
			// Truncating to the hour groups bookings: 10:05 and 10:45 on the same day both count
			// under 10:00.
			Date hour = DateUtils.truncate(booking.getDate(), Calendar.HOUR_OF_DAY);
			Integer count = counts.get(hour);
			// Keys keep the order in which their hours first appear among the sorted booking
			// files, which need not be chronological.
			counts.put(hour, count == null ? 1 : count + 1);
		}
		return counts;
	}
}
