/*
 * Tests JibxImpl, a store that keeps records in a data folder. Each record type is saved and read
 * back field by field, the queries are checked on a few records, and two abstract JiBX mappings
 * are run directly through marshal and unmarshal. setUp points a fresh store at a new temporary
 * folder for each test, so no test sees another's records.
 */
package org.talmetor.wlab.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.talmetor.wlab.datamodel.Booking;
import org.talmetor.wlab.datamodel.Course;
import org.talmetor.wlab.datamodel.ItemProgress;
import org.talmetor.wlab.datamodel.Lab;
import org.talmetor.wlab.datamodel.LabProgress;
import org.talmetor.wlab.datamodel.LabStage;
import org.talmetor.wlab.datamodel.Resource;
import org.talmetor.wlab.datamodel.StageProgress;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.datamodel.StudentAllocatedVM;
import org.talmetor.wlab.datamodel.Tutor;
import org.talmetor.wlab.datamodel.TutorVM;

public class JibxImplTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private JibxImpl da;

	@Before
	public void setUp()
	{
		da = new JibxImpl();
		// The TemporaryFolder rule creates the folder before each test and deletes it afterwards,
		// so the store starts empty every time.
		da.setDataFolder(folder.getRoot().getPath());
	}

	private static ArrayList<String> list(String... items)
	{
		// Wraps the items in an ArrayList; list equality compares element by element in order, so
		// the read-back lists must keep their order.
		return new ArrayList<String>(Arrays.asList(items));
	}

	@Test
	public void eachRecordTypeReadsBackWhole() throws Exception
	{
		Student student = new Student();
		student.setId("s1");
		student.setName("Sam");
		student.setMaxRuntime(60);
		student.setMaxBookings(3);
		student.setMaxConcurrentVMs(2);
		student.setVmIds(list("vm1", "vm2"));
		student.setBookingIds(list("b1"));
		student.setLabProgressIds(list("lp1"));
		da.updateStudent(student);
		Student s = da.getStudentById("s1");
		assertEquals("Sam", s.getName());
		assertEquals(60, s.getMaxRuntime());
		assertEquals(3, s.getMaxBookings());
		assertEquals(2, s.getMaxConcurrentVMs());
		// The id lists must come back in the same order they were set.
		assertEquals(list("vm1", "vm2"), s.getVmIds());
		assertEquals(list("b1"), s.getBookingIds());
		assertEquals(list("lp1"), s.getLabProgressIds());

		Tutor tutor = new Tutor();
		tutor.setId("t1");
		tutor.setName("Tess");
		tutor.setSuperUser(true);
		da.updateTutor(tutor);
		assertTrue(da.getTutorById("t1").isSuperUser());
		assertEquals("Tess", da.getTutorById("t1").getName());

		Course course = new Course();
		course.setId("CS101");
		course.setName("Networks");
		course.setOwningTutorId("t1");
		da.updateCourse(course);
		assertEquals("t1", da.getCourseById("CS101").getOwningTutorId());

		Lab lab = new Lab();
		lab.setName("Lab one");
		lab.setCourseId("CS101");
		lab.setOwningTutorId("t1");
		lab.setLabStageIds(list("ls1", "ls2"));
		lab.setLabProgressIds(list("lp1"));
		da.updateLab(lab);
		Lab l = da.getLabById(lab.getId());
		assertEquals("CS101", l.getCourseId());
		assertEquals("t1", l.getOwningTutorId());
		assertEquals(list("ls1", "ls2"), l.getLabStageIds());
		assertEquals(list("lp1"), l.getLabProgressIds());

		LabStage stage = new LabStage();
		stage.setName("Stage");
		stage.setVmId("BASE-1");
		stage.setEndPointVmId("BASE-2");
		stage.setOwningLabId(lab.getId());
		stage.setResourceIds(list("r1", "r2"));
		da.updateLabStage(stage);
		LabStage ls = da.getLabStageById(stage.getId());
		assertEquals("BASE-1", ls.getVmId());
		assertEquals("BASE-2", ls.getEndPointVmId());
		assertEquals(lab.getId(), ls.getOwningLabId());
		assertEquals(list("r1", "r2"), ls.getResourceIds());

		LabProgress lp = new LabProgress();
		lp.setLabId(lab.getId());
		lp.setStudentId("s1");
		lp.setStageProgressIds(list("sp1", "sp2"));
		da.updateLabProgress(lp);
		LabProgress p = da.getLabProgressById(lp.getId());
		assertEquals(list("sp1", "sp2"), p.getStageProgressIds());
		assertEquals("s1", p.getStudentId());

		StageProgress sp = new StageProgress();
		sp.setProgress(ItemProgress.Finished);
		sp.setLabProgressId(lp.getId());
		sp.setLabStageId(stage.getId());
		da.updateStageProgress(sp);
		assertEquals(ItemProgress.Finished, da.getStageProgressById(sp.getId()).getProgress());
		assertEquals(stage.getId(), da.getStageProgressById(sp.getId()).getLabStageId());

		Resource resource = new Resource();
		resource.setName("notes");
		resource.setUrl("http://localhost/notes");
		da.updateResource(resource);
		assertEquals("http://localhost/notes", da.getResourceById(resource.getId()).getUrl());

		Booking booking = new Booking();
		// A fixed millisecond value; Date.equals compares milliseconds, so the assert below needs
		// the stored date to keep full precision.
		Date date = new Date(1700000000000L);
		booking.setDate(date);
		booking.setStudentId("s1");
		da.updateBooking(booking);
		assertEquals(date, da.getBookingById(booking.getId()).getDate());

		TutorVM tvm = new TutorVM();
		tvm.setId("BASE-1");
		tvm.setBackendName("BASE-1");
		tvm.setScreenSizeX(1024);
		tvm.setScreenSizeY(768);
		tvm.setOwningTutorId("t1");
		// rebootAfterCloning is a String property, so it is set and compared as the text "true".
		tvm.setRebootAfterCloning("true");
		tvm.setLabStageId(stage.getId());
		da.updateTutorVM(tvm);
		TutorVM t = da.getTutorVMById("BASE-1");
		assertEquals(1024, t.getScreenSizeX());
		assertEquals(768, t.getScreenSizeY());
		assertEquals("true", t.getRebootAfterCloning());
		assertEquals(stage.getId(), t.getLabStageId());

		// no page writes a StudentAllocatedVM: the data set lays them as documents
		File vmFolder = new File(folder.getRoot(), "StudentAllocatedVM");
		vmFolder.mkdirs();
		// The record is written by hand as UTF-8 into a folder named after the class, in a file
		// named after its id, and the read that follows finds it there; the screen sizes are
		// attributes and the other fields are child elements.
		Files.write(new File(vmFolder, "svm1.xml").toPath(), ("<studentAllocatedVM xmlns=\"http://wlab.example/datamodel\""
				+ " screenSizeX=\"800\" screenSizeY=\"600\"><id>svm1</id><backendName>S1-VM</backendName>"
				+ "<originalVmId>BASE-1</originalVmId></studentAllocatedVM>").getBytes("UTF-8"));
		StudentAllocatedVM svm = da.getStudentAllocatedVMById("svm1");
		assertEquals("S1-VM", svm.getBackendName());
		assertEquals(600, svm.getScreenSizeY());
		assertEquals("BASE-1", svm.getOriginalVmId());
	}

	@Test
	public void queries()
	{
		// On an empty store a missing id reads as null, and genericGetAll gives an empty
		// collection rather than null.
		assertNull(da.getStudentById("nobody"));
		assertTrue(da.genericGetAll(Lab.class).isEmpty());

		LabProgress lp = new LabProgress();
		lp.setLabId("lab");
		lp.setStudentId("s1");
		StageProgress first = new StageProgress();
		StageProgress second = new StageProgress();
		for (StageProgress sp : new StageProgress[] {first, second})
		{
			sp.setProgress(ItemProgress.NotStarted);
			sp.setLabProgressId(lp.getId());
			sp.setLabStageId("stage");
		}
		da.updateStageProgress(first);
		da.updateStageProgress(second);
		// The ids are listed in the reverse of the order the records were stored, and the asserts
		// below show the query returns them in the LabProgress's list order: second, then first.
		lp.setStageProgressIds(list(second.getId(), first.getId()));
		da.updateLabProgress(lp);
		ArrayList<StageProgress> sps = da.getStageProgressByLabProgressId(lp.getId());
		assertEquals(second.getId(), sps.get(0).getId());
		assertEquals(first.getId(), sps.get(1).getId());
		assertEquals(lp.getId(), da.getLabProgressByLabIdAndStudentId("lab", "s1").getId());
		// No record for that lab and student pair gives null.
		assertNull(da.getLabProgressByLabIdAndStudentId("lab", "s2"));

		da.delete(first);
		assertNull(da.getStageProgressById(first.getId()));
		// delete removes the record from the store: reading its id gives null, and the two
		// StageProgress records become one.
		assertEquals(1, da.genericGetAll(StageProgress.class).size());

		Date hour = new Date(1700002800000L);
		for (String studentId : new String[] {"s1", "s2"})
		{
			Booking booking = new Booking();
			booking.setDate(hour);
			booking.setStudentId(studentId);
			da.updateBooking(booking);
		}
		// Both bookings share one Date, so the count for that key is 2, while the key one hour
		// later (3600000 ms) is absent rather than mapped to 0.
		assertEquals(Integer.valueOf(2), da.getNoBookingsByDate().get(hour));
		assertEquals(1, da.getBookingsByStudentId("s2").size());
		assertFalse(da.getNoBookingsByDate().containsKey(new Date(hour.getTime() + 3600000L)));
	}

	@Test
	public void recordsWithValuesNotSetReadBack()
	{
		Booking booking = new Booking();
		booking.setStudentId("s1");
		da.updateBooking(booking);
		// A Booking saved with no date reads back with a null date, not a default.
		assertNull(da.getBookingById(booking.getId()).getDate());

		StageProgress sp = new StageProgress();
		sp.setLabProgressId("lp1");
		sp.setLabStageId("ls1");
		da.updateStageProgress(sp);
		// The unset progress also reads back as null, while the set fields keep their values.
		assertNull(da.getStageProgressById(sp.getId()).getProgress());
		assertEquals("ls1", da.getStageProgressById(sp.getId()).getLabStageId());
	}

	/// marshals the object through the named mapping, then reads that into a fresh object through it
	private static <T> T throughMapping(String mapping, T object, T fresh) throws Exception
	{
		// The factory comes from the object's runtime class, so the binding must cover that class.
		IBindingFactory factory = BindingDirectory.getFactory(object.getClass());
		IMarshallingContext out = factory.createMarshallingContext();
		StringWriter xml = new StringWriter();
		out.setOutput(xml);
		// The marshaller is looked up by mapping name rather than by class, so the output holds
		// the fields of that mapping.
		out.getMarshaller(mapping).marshal(object, out);
		// Flushing puts the whole document into the StringWriter before it is read back.
		out.getXmlWriter().flush();
		IUnmarshallingContext in = factory.createUnmarshallingContext();
		in.setDocument(new StringReader(xml.toString()));
		((UnmarshallingContext) in).toStart();
		@SuppressWarnings("unchecked")
		T read = (T) in.getUnmarshaller(mapping).unmarshal(fresh, in);
		return read;
	}

	@Test
	public void abstractMappingsWriteAndReadIntoAnExistingObject() throws Exception
	{
		TutorVM vm = new TutorVM();
		vm.setId("BASE-1");
		vm.setBackendName("BASE-1");
		vm.setScreenSizeX(800);
		// The VM mapping carries backendName and screenSizeX, which come back in the new TutorVM.
		TutorVM readVm = throughMapping("org.talmetor.wlab.datamodel.VM", vm, new TutorVM());
		assertEquals("BASE-1", readVm.getBackendName());
		assertEquals(800, readVm.getScreenSizeX());

		Course course = new Course();
		course.setId("CS101");
		course.setName("Networks");
		// The WLabObject mapping carries the name, as the Course read back through it shows.
		assertEquals("Networks", throughMapping("org.talmetor.wlab.datamodel.WLabObject", course, new Course()).getName());
	}
}
