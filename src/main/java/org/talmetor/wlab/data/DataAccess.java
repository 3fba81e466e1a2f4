/*
 * Declares the operations the W-LAB model needs from storage: typed lookup by id for each model
 * class, one save method per class, a single delete for any WLabObject, and queries that follow
 * the id links between students, labs, lab and stage progress, bookings, virtual machines and
 * resources. The lookups and queries return model objects, and the update methods take them back
 * to be persisted.
 */
package org.talmetor.wlab.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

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
 * Storage of the W-LAB data model. An unknown id gives null.
 */
public interface DataAccess
{
	/**
	 * Every stored object of the given model class, in an order the implementation chooses.
	 */
	public <T> ArrayList<T> genericGetAll(Class<T> type);

	/**
	 * Each single lookup takes the object's own id and returns one object of that class.
	 */
	public Student getStudentById(String id);
	public Tutor getTutorById(String id);
	public Course getCourseById(String id);
	public Lab getLabById(String id);
	public LabStage getLabStageById(String id);
	public LabProgress getLabProgressById(String id);
	public StageProgress getStageProgressById(String id);
	public Resource getResourceById(String id);
	public Booking getBookingById(String id);
	public TutorVM getTutorVMById(String id);
	public StudentAllocatedVM getStudentAllocatedVMById(String id);

	/**
	 * Persists the object under its own id, so saving an object whose id is already stored
	 * replaces the stored copy.
	 */
	public void updateTutor(Tutor tutor);
	public void updateStudent(Student student);
	public void updateCourse(Course course);
	public void updateLab(Lab lab);
	public void updateLabStage(LabStage labStage);
	public void updateLabProgress(LabProgress labProgress);
	public void updateStageProgress(StageProgress stageProgress);
	public void updateResource(Resource resource);
	public void updateBooking(Booking booking);
	public void updateTutorVM(TutorVM tutorVM);

	/**
	 * One delete serves every model class, with the object's class and id choosing what is
	 * removed.
	 */
	public void delete(WLabObject object);

	/**
	 * Labs reached through the student's lab progress records.
	 */
	public ArrayList<Lab> getLabsByStudentId(String studentId);
	/**
	 * Virtual machines listed in the student's own VM ids.
	 */
	public ArrayList<StudentAllocatedVM> getStudentAllocatedVMByStudent(String studentId);
	public ArrayList<Booking> getBookingsByStudentId(String studentId);
	/**
	 * Stages whose owning lab id matches, not read through any list kept on the lab.
	 */
	public ArrayList<LabStage> getLabStagesByLabId(String labId);
	public ArrayList<LabProgress> getLabProgressByLabId(String labId);
	/// in the order of the lab progress's stage progress ids
	public ArrayList<StageProgress> getStageProgressByLabProgressId(String labProgressId);
	/**
	 * The progress record that ties one student to one lab.
	 */
	public LabProgress getLabProgressByLabIdAndStudentId(String labId, String studentId);
	/**
	 * Lookup by the resource's name rather than by its id.
	 */
	public Resource getResourceByName(String name);
	/// number of bookings (of all students) in each booked hour
	public LinkedHashMap<Date, Integer> getNoBookingsByDate();
}
